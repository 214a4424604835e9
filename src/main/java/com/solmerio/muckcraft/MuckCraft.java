/*
 * Mod entry point for the muckcraft id: Forge constructs it with the loading context, and the
 * constructor wires the deferred registers and listener to the mod event bus. Blocks, items and
 * features register first, then the packet channel, then a listener that fills a creative tab.
 */
package com.solmerio.muckcraft;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MuckCraft.MODID)
public class MuckCraft {

    public static final String MODID = "muckcraft";

    public MuckCraft(FMLJavaModLoadingContext context) {
        // Deferred registers and the creative tab listener attach to this mod bus, not the game's
        // Forge bus.
        IEventBus modEventBus = context.getModEventBus();

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModFeatures.register(modEventBus);

        // REGISTRO DE PAQUETES
        ModMessages.register();

        // addCreative is called as tab contents are built; it filters by tab key itself.
        modEventBus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab whose key is CreativeModeTabs.f_256968_ receives these items; other tabs
        // pass through untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            // Entries appear in accept order: RUBI, the 20 crystals, then ALMA and DIMENSION_ORB;
            // RUBI_BLOCK_ITEM and ESTATUA_ITEM are not added here.
            event.accept(ModItems.RUBI);

            // ===== CRISTALES =====
            event.accept(ModItems.AURA_CRISTAL);
            event.accept(ModItems.FUERZA_CRISTAL);
            event.accept(ModItems.DEFENSA_CRISTAL);
            event.accept(ModItems.FORTUNA_CRISTAL);
            event.accept(ModItems.SALTO_CRISTAL);
            event.accept(ModItems.SUERTE_CRISTAL);
            event.accept(ModItems.VAMPIRISMO_CRISTAL);
            event.accept(ModItems.VELOCIDAD_CRISTAL);
            event.accept(ModItems.VELOCIDADATAQUE_CRISTAL);
            event.accept(ModItems.VIDA_CRISTAL);
            event.accept(ModItems.CADENA_CRISTAL);
            event.accept(ModItems.CRIPOR_CRISTAL);
            event.accept(ModItems.CRITDA_CRISTAL);
            event.accept(ModItems.EXPLOSION_CRISTAL);
            event.accept(ModItems.NUTRICION_CRISTAL);
            event.accept(ModItems.RAYO_CRISTAL);
            event.accept(ModItems.CONGELACION_CRISTAL);
            event.accept(ModItems.ESQUIVAR_CRISTAL);
            event.accept(ModItems.TERREMOTO_CRISTAL);
            event.accept(ModItems.ALCANCE_CRISTAL);

            event.accept(ModItems.ALMA);
            event.accept(ModItems.DIMENSION_ORB);
        }
    }
}
