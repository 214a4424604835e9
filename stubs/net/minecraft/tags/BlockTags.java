// Stand-in for Minecraft 1.20.1's net.minecraft.tags.BlockTags, not the real class.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    /**
     * A fixed set here; the real tag gets its members from data packs.
     */
    public static final TagKey<Block> f_13035_ = new TagKey<>(ResourceLocation.parse("leaves"), Set.of(
            "minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves", "minecraft:jungle_leaves",
            "minecraft:acacia_leaves", "minecraft:dark_oak_leaves", "minecraft:mangrove_leaves", "minecraft:cherry_leaves"));
}
