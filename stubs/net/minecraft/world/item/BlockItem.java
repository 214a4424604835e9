// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.BlockItem, not the real class.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
        Block.BY_BLOCK.put(block, this);
    }
}
