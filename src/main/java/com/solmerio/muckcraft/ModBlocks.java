/*
 * Declares three blocks in a DeferredRegister for the muckcraft namespace. Each supplier builds
 * its block only once register(bus) has hooked BLOCKS to an event bus and registration runs. All
 * three share m_60913_(50f, 1200f). RUBI_BLOCK and RUBI_BLOCK_OPEN start from copies of vanilla
 * block properties, while ESTATUA starts from m_284310_() and adds m_60955_().
 */
package com.solmerio.muckcraft;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "muckcraft");

    /**
     * m_60926_ copies the settings of Blocks.f_50080_ first, and the calls after it override the
     * MapColor, the m_60913_ values and the sound type.
     */
    public static final RegistryObject<Block> RUBI_BLOCK =
            BLOCKS.register(
                    "rubi_block",
                    () -> new RubiBlock(
                            BlockBehaviour.Properties
                                    .m_60926_(Blocks.f_50080_)
                                    .m_284180_(MapColor.f_283913_)
                                    .m_60913_(50f, 1200f)
                                    .m_60918_(SoundType.f_56742_)
                    )
            );
    public static final RegistryObject<Block> ESTATUA = BLOCKS.register(
            "estatua",
            () -> new EstatuaBlock(
                    BlockBehaviour.Properties
                            .m_284310_()
                            .m_60913_(50f, 1200f)
                            .m_60955_() // sin oclusión
            )
    );

    public static final RegistryObject<Block> RUBI_BLOCK_OPEN =
            BLOCKS.register(
                    "rubi_block_open",
                    () -> new RubiBlockOpen(
                            BlockBehaviour.Properties
                                    .m_60926_(Blocks.f_50087_)
                                    .m_60913_(50f, 1200f)
                    )
            );
    /**
     * Call this once during setup; until then the RegistryObject fields above hold no block.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
