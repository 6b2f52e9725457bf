package com.tornerio.fluffgamemodecontrol;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility-Klasse für Berechtigungsprüfungen mit LuckPerms
 */
public class PermissionChecker {

    private static final Logger LOGGER = LoggerFactory.getLogger(PermissionChecker.class);
    /**
     * Stays null until the first non-OP check. If LuckPerms is absent, it stays null and every
     * later non-OP check fails again.
     */
    private static LuckPerms luckPerms = null;

    /**
     * Prüft, ob ein Spieler eine bestimmte Berechtigung hat
     *
     * @param player Der zu prüfende Spieler
     * @param permission Die Berechtigung (z.B. "gm.survival")
     * @return true wenn der Spieler die Berechtigung hat oder OP ist, false sonst
     */
    public static boolean hasPermission(ServerPlayer player, String permission) {
        // OPs haben immer alle Berechtigungen
        if (player.m_20310_(2)) {
            LOGGER.debug("Spieler {} ist OP und hat automatisch Zugriff auf {}",
                player.m_7755_().getString(), permission);
            return true;
        }

        try {
            // LuckPerms Instanz holen
            if (luckPerms == null) {
                // LuckPermsProvider.get throws IllegalStateException while the API is not loaded.
                // That case is handled by the first catch.
                luckPerms = LuckPermsProvider.get();
                LOGGER.info("LuckPerms API erfolgreich geladen!");
            }

            // User von LuckPerms holen
            User user = luckPerms.getUserManager().getUser(player.m_20148_());

            if (user == null) {
                LOGGER.warn("Konnte LuckPerms User für {} nicht finden!", player.m_7755_().getString());
                return false;
            }

            // Berechtigung prüfen
            boolean hasPermission = user.getCachedData()
                .getPermissionData()
                .checkPermission(permission)
                .asBoolean();

            LOGGER.debug("Berechtigungsprüfung für {}: {} = {}",
                player.m_7755_().getString(), permission, hasPermission);

            return hasPermission;

        } catch (IllegalStateException e) {
            // LuckPerms ist nicht verfügbar
            LOGGER.warn("LuckPerms ist nicht auf dem Server installiert oder geladen!");
            LOGGER.warn("Nur OPs können Gamemode-Befehle nutzen. Installiere LuckPerms für erweiterte Berechtigungen: https://luckperms.net/download");
            return false;

        } catch (Exception e) {
            LOGGER.error("Fehler beim Prüfen der Berechtigung {} für Spieler {}",
                permission, player.m_7755_().getString(), e);
            return false;
        }
    }
}
