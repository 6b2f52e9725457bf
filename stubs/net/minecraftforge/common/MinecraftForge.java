package net.minecraftforge.common;

// Stand-in for Forge's MinecraftForge: the game event bus.
import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
