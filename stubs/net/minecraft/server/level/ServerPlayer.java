package net.minecraft.server.level;

// Stand-in for Minecraft's ServerPlayer: a name, a UUID, an operator level and a game mode.
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameType;

public class ServerPlayer {
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final int opLevel;
    public GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(String name, int opLevel) {
        this.name = name;
        this.opLevel = opLevel;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public UUID m_20148_() {
        return uuid;
    }

    /** Holds operator level {@code level} or higher. */
    public boolean m_20310_(int level) {
        return opLevel >= level;
    }

    public void m_143403_(GameType gameType) {
        gameMode = gameType;
    }
}
