// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor, not the real interface.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelAccessor extends BlockGetter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    int m_6924_(Heightmap.Types type, int x, int z);
}
