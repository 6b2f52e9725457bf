/*
 * Runs the mod's gamemode commands on a dispatcher that is filled once. For each command line it
 * checks the result code, the player's game mode afterwards and what the source was told. Players
 * get an operator level and LuckPerms nodes, stored in the static LuckPermsMod.NODES map under
 * their random UUID. LuckPerms is present only after a test calls LuckPermsMod.load().
 */
package com.tornerio.fluffgamemodecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import java.util.List;
import java.util.Set;
import net.luckperms.api.LuckPermsMod;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// PermissionChecker keeps the first LuckPerms it finds, so the test without LuckPerms runs first.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FluffGamemodeControlModTest {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    @BeforeAll
    static void load() throws Exception {
        new FluffGamemodeControlMod();
        // The mod is built first so the posted event reaches any listener it registered, and that
        // listener fills DISPATCHER with its commands.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    private static ServerPlayer player(int opLevel, String... nodes) {
        ServerPlayer player = new ServerPlayer("Alex", opLevel);
        // Every player made here is known to LuckPerms, even with no nodes, unlike Bob below.
        LuckPermsMod.NODES.put(player.m_20148_(), Set.of(nodes));
        return player;
    }

    private static List<String> run(ServerPlayer player, String line, int result, GameType mode) {
        CommandSourceStack source = new CommandSourceStack(player);
        // The command line doubles as the message of both assertions.
        assertEquals(result, DISPATCHER.execute(line, source), line);
        assertEquals(mode, player.gameMode, line);
        return source.told;
    }

    @Test
    void modIdIsTheOneInModsToml() throws Exception {
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        // The mods.toml text must hold modId="…" with no spaces around the equals sign for
        // contains to match.
        assertTrue(modsToml.contains("modId=\"" + FluffGamemodeControlMod.class.getAnnotation(Mod.class).value() + "\""));
    }

    @Test
    @Order(1)
    void withoutLuckPermsOnlyOperatorsPass() {
        // Holding gm.creative does nothing before LuckPerms is loaded, while operator level 2 is
        // enough.
        run(player(0, "gm.creative"), "gmc", 0, GameType.SURVIVAL);
        run(player(2), "gmc", 1, GameType.CREATIVE);
    }

    @Test
    void gmSwitchesByNameAliasAndNumberInAnyCase() {
        ServerPlayer operator = player(2);
        // Names match in any case, and a letter or a number also picks a mode, here 3 for
        // spectator.
        run(operator, "gm Creative", 1, GameType.CREATIVE);
        run(operator, "gm A", 1, GameType.ADVENTURE);
        run(operator, "gm 3", 1, GameType.SPECTATOR);
        run(operator, "gm survival", 1, GameType.SURVIVAL);
    }

    @Test
    void directCommandsSwitch() {
        ServerPlayer operator = player(2);
        run(operator, "gmc", 1, GameType.CREATIVE);
        run(operator, "gma", 1, GameType.ADVENTURE);
        run(operator, "gmsp", 1, GameType.SPECTATOR);
        run(operator, "gms", 1, GameType.SURVIVAL);
    }

    @Test
    void completionOffersOnlyHeldModes() {
        // LuckPerms is loaded per test, since @Order only makes the test without LuckPerms run
        // first.
        LuckPermsMod.load();
        CommandSourceStack source = new CommandSourceStack(player(0, "gm.creative", "gm.spectator"));
        // Name then alias for each held mode, and nothing for modes without a node.
        assertEquals(List.of("creative", "c", "spectator", "sp"), DISPATCHER.complete("gm ", source));
    }

    @Test
    void playerPassesOnlyForItsNodes() {
        LuckPermsMod.load();
        ServerPlayer player = player(0, "gm.creative");
        run(player, "gm c", 1, GameType.CREATIVE);
        // Refused commands leave the creative mode set by the first line.
        run(player, "gms", 0, GameType.CREATIVE);
        run(player, "gm s", 0, GameType.CREATIVE);
    }

    @Test
    void unknownModeIsRejected() {
        assertTrue(run(player(2), "gm x", 0, GameType.SURVIVAL).get(0).startsWith("§cUngültiger Gamemode!"));
    }

    @Test
    void consoleIsRefusedAndGetsNoCompletions() {
        CommandSourceStack console = new CommandSourceStack(null);
        assertEquals(0, DISPATCHER.execute("gm c", console) + DISPATCHER.execute("gmc", console));
        assertEquals(2, console.told.size());
        assertEquals(List.of(), DISPATCHER.complete("gm ", console));
    }

    @Test
    void playerUnknownToLuckPermsIsRefused() {
        LuckPermsMod.load();
        // Bob is built directly, so he has no NODES entry and LuckPerms has no user for him.
        run(new ServerPlayer("Bob", 0), "gmc", 0, GameType.SURVIVAL);
    }
}
