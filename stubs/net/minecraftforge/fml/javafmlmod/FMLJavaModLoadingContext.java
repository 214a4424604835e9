// Stand-in for Forge 47's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext, not the real class.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) { this.modEventBus = modEventBus; }

    public IEventBus getModEventBus() { return modEventBus; }
}
