// Stand-in for Forge 47's net.minecraftforge.common.MinecraftForge, not the real class.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
