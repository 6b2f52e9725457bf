/*
 * Unlike Minecraft's server, it takes players as arguments (name, name:op for operator level 4, or
 * name:node,node) and reads name /command lines from standard input. Console has no player, and a
 * trailing ? asks for completions.
 */
package net.minecraft.server.dedicated;

// Stand-in for a Forge dedicated server: loads the mod, then runs typed commands (format in README.md).
import com.mojang.brigadier.CommandDispatcher;
import com.tornerio.fluffgamemodecontrol.FluffGamemodeControlMod;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.luckperms.api.LuckPermsMod;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class DedicatedServer {
    public static void main(String[] args) throws Exception {
        Map<String, ServerPlayer> players = new HashMap<>();
        for (String arg : args) {
            String[] parts = arg.split(":", 2);
            boolean op = arg.endsWith(":op");
            ServerPlayer player = new ServerPlayer(parts[0], op ? 4 : 0);
            players.put(parts[0], player);
            LuckPermsMod.NODES.put(player.m_20148_(), op || parts.length < 2 ? Set.of() : Set.of(parts[1].split(",")));
        }
        LuckPermsMod.load();
        new FluffGamemodeControlMod();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.split(" /", 2);
            ServerPlayer player = players.get(parts[0]);
            if (parts.length < 2 || player == null && !parts[0].equals("console")) {
                System.out.println("Unbekannter Spieler: " + line);
            } else if (parts[1].endsWith("?")) {
                String partial = parts[1].substring(0, parts[1].length() - 1);
                System.out.println("Vorschläge: " + dispatcher.complete(partial, new CommandSourceStack(player)));
            } else {
                try {
                    int result = dispatcher.execute(parts[1], new CommandSourceStack(player));
                    System.out.println("Ergebnis: " + result + (player == null ? "" : ", Gamemode: " + player.gameMode));
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}
