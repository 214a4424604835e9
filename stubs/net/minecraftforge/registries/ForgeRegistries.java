// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistries, not the real class.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Only the block, item and feature registries exist here.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>("block");
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>("item");
    public static final IForgeRegistry<Feature<?>> FEATURES = new IForgeRegistry<>("worldgen/feature");
}
