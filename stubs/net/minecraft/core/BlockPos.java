// Stand-in for Minecraft 1.20.1's net.minecraft.core.BlockPos, not the real class.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public BlockPos m_7494_() { return new BlockPos(m_123341_(), m_123342_() + 1, m_123343_()); }

    @Override
    public BlockPos m_7495_() { return new BlockPos(m_123341_(), m_123342_() - 1, m_123343_()); }
}
