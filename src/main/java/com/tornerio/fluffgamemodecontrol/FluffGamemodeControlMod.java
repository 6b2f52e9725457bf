/*
 * Adds player commands that change a player's own game mode: /gm takes a one-word mode argument
 * with tab completion, and /gms, /gmc, /gma and /gmsp each set one fixed mode. The commands are
 * registered when the RegisterCommandsEvent fires. Each command path first rejects sources that
 * are not a ServerPlayer, then maps the request to a GameType and a permission node such as
 * "gm.creative". It asks PermissionChecker about that node, changes the mode only if the check
 * passes, and sends feedback. Tab completion uses the same nodes, so a player is only offered the
 * modes they are allowed to switch to.
 */
package com.tornerio.fluffgamemodecontrol;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(FluffGamemodeControlMod.MODID)
public class FluffGamemodeControlMod {

    public static final String MODID = "fluffgamemodecontrol";
    private static final Logger LOGGER = LoggerFactory.getLogger(FluffGamemodeControlMod.class);

    // Suggestion Provider für Tab-Completion
    private static final SuggestionProvider<CommandSourceStack> GAMEMODE_SUGGESTIONS = (context, builder) -> {
        ServerPlayer player = context.getSource().m_230896_();

        // Keine Vorschläge, wenn die Quelle kein Spieler ist
        if (player == null) {
            return builder.buildFuture();
        }

        // Each granted mode adds its full name and short alias, so an operator sees all eight
        // entries. The digits 0 to 3, which executeGamemodeChange also accepts, are never
        // suggested.
        if (PermissionChecker.hasPermission(player, "gm.survival")) {
            builder.suggest("survival");
            builder.suggest("s");
        }
        if (PermissionChecker.hasPermission(player, "gm.creative")) {
            builder.suggest("creative");
            builder.suggest("c");
        }
        if (PermissionChecker.hasPermission(player, "gm.adventure")) {
            builder.suggest("adventure");
            builder.suggest("a");
        }
        if (PermissionChecker.hasPermission(player, "gm.spectator")) {
            builder.suggest("spectator");
            builder.suggest("sp");
        }

        return builder.buildFuture();
    };

    public FluffGamemodeControlMod() {
        // Register ourselves for server and other game events
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("FluffGamemodeControl Mod wurde geladen (Server-Only)!");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // All five commands go onto the dispatcher supplied by the event, so they exist only after
        // this handler has run.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Hauptbefehl /gm <gamemode>
        dispatcher.register(Commands.m_82127_("gm")
            .then(Commands.m_82129_("gamemode", StringArgumentType.word())
                .suggests(GAMEMODE_SUGGESTIONS)
                .executes(this::executeGamemodeChange)
            )
        );

        // Direkte Befehle: /gms, /gmc, /gma, /gmsp
        dispatcher.register(Commands.m_82127_("gms")
            .executes(ctx -> executeDirectGamemodeChange(ctx, GameType.SURVIVAL, "gm.survival", "Survival"))
        );

        dispatcher.register(Commands.m_82127_("gmc")
            .executes(ctx -> executeDirectGamemodeChange(ctx, GameType.CREATIVE, "gm.creative", "Creative"))
        );

        dispatcher.register(Commands.m_82127_("gma")
            .executes(ctx -> executeDirectGamemodeChange(ctx, GameType.ADVENTURE, "gm.adventure", "Adventure"))
        );

        dispatcher.register(Commands.m_82127_("gmsp")
            .executes(ctx -> executeDirectGamemodeChange(ctx, GameType.SPECTATOR, "gm.spectator", "Spectator"))
        );

        LOGGER.info("Gamemode-Befehle wurden registriert: /gm, /gms, /gmc, /gma, /gmsp");
    }

    /**
     * Führt direkten Gamemode-Wechsel durch (für /gms, /gmc, etc.)
     */
    private int executeDirectGamemodeChange(CommandContext<CommandSourceStack> context, GameType gameType, String permission, String gamemodeName) {
        // Mirrors executeGamemodeChange without parsing an argument, because each shortcut command
        // passes its fixed GameType, permission node and display name directly.
        CommandSourceStack source = context.getSource();

        // The pattern-binding instanceof fails for any source whose entity is not a ServerPlayer,
        // and returning 0 reports that the command did not succeed.
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("Dieser Befehl kann nur von Spielern ausgeführt werden!"));
            return 0;
        }

        // Berechtigung prüfen
        if (!PermissionChecker.hasPermission(player, permission)) {
            source.m_81352_(Component.m_237113_("§cDu hast keine Berechtigung für diesen Gamemode!"));
            // A denied attempt is logged at info level with the player's name, while the player
            // only receives the generic refusal.
            LOGGER.info("Spieler {} hat versucht zu {} zu wechseln, aber hat keine Berechtigung",
                player.m_7755_().getString(), gamemodeName);
            return 0;
        }

        // Gamemode wechseln
        player.m_143403_(gameType);
        source.m_288197_(() -> Component.m_237113_("§aDein Gamemode wurde zu §e" + gamemodeName + "§a geändert!"), false);
        LOGGER.info("Spieler {} hat erfolgreich zu {} gewechselt", player.m_7755_().getString(), gamemodeName);

        // Returning 1 marks a successful run as the command result.
        return 1;
    }

    /**
     * Führt den Gamemode-Wechsel mit Berechtigungsprüfung durch
     */
    private int executeGamemodeChange(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("Dieser Befehl kann nur von Spielern ausgeführt werden!"));
            return 0;
        }

        // Lowercasing makes matching case-insensitive, so "SP" becomes "sp" and selects Spectator.
        // StringArgumentType.word() already limits the input to a single unquoted word.
        String gamemodeArg = StringArgumentType.getString(context, "gamemode").toLowerCase();
        GameType targetGamemode;
        String requiredPermission;
        String gamemodeName;

        // Gamemode und benötigte Berechtigung bestimmen
        switch (gamemodeArg) {
            // Every mode accepts three spellings: the full name, a short alias, or a digit, for
            // example "s", "survival" or "0".
            case "survival", "s", "0" -> {
                targetGamemode = GameType.SURVIVAL;
                requiredPermission = "gm.survival";
                gamemodeName = "Survival";
            }
            case "creative", "c", "1" -> {
                targetGamemode = GameType.CREATIVE;
                requiredPermission = "gm.creative";
                gamemodeName = "Creative";
            }
            case "adventure", "a", "2" -> {
                targetGamemode = GameType.ADVENTURE;
                requiredPermission = "gm.adventure";
                gamemodeName = "Adventure";
            }
            case "spectator", "sp", "3" -> {
                targetGamemode = GameType.SPECTATOR;
                requiredPermission = "gm.spectator";
                gamemodeName = "Spectator";
            }
            // An unknown word returns here, before any permission lookup. Every path that
            // continues has therefore assigned all three locals declared above the switch.
            default -> {
                source.m_81352_(Component.m_237113_("§cUngültiger Gamemode! Nutze: survival (s), creative (c), adventure (a) oder spectator (sp)"));
                return 0;
            }
        }

        // Berechtigung prüfen
        if (!PermissionChecker.hasPermission(player, requiredPermission)) {
            source.m_81352_(Component.m_237113_("§cDu hast keine Berechtigung für diesen Gamemode!"));
            // Unlike the shortcut path, this log line also records which permission node was
            // missing.
            LOGGER.info("Spieler {} hat versucht zu {} zu wechseln, aber hat keine Berechtigung {}",
                player.m_7755_().getString(), gamemodeName, requiredPermission);
            return 0;
        }

        // Gamemode wechseln
        player.m_143403_(targetGamemode);
        // The success message is passed as a supplier, so the text is only built if the feedback
        // is actually sent.
        source.m_288197_(() -> Component.m_237113_("§aDein Gamemode wurde zu §e" + gamemodeName + "§a geändert!"), false);
        LOGGER.info("Spieler {} hat erfolgreich zu {} gewechselt", player.m_7755_().getString(), gamemodeName);

        return 1;
    }
}
