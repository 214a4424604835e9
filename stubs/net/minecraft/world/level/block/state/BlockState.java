// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState, not the real class.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    @Override
    protected BlockState create(Block owner, Map<Property<?>, Comparable<?>> values) { return new BlockState(owner, values); }
}
