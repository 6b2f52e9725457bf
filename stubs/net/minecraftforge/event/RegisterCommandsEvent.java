package net.minecraftforge.event;

// Stand-in for Forge's RegisterCommandsEvent: posted with the server's command dispatcher.
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;

public record RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }
}
