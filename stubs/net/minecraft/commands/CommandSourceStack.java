package net.minecraft.commands;

// Stand-in for Minecraft's CommandSourceStack: a player, or null for the console; what it is told is printed.
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    public final List<String> told = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    /** The entity behind the source. */
    public Object m_81373_() {
        return player;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public void m_81352_(Component message) {
        told.add(message.getString());
        System.out.println(message.getString());
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        m_81352_(message.get());
    }
}
