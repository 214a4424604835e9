// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour, not the real class.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) { return Shapes.m_83144_(); }
    public boolean m_6104_(BlockState state, BlockState adjacent, Direction side) { return false; }
    public boolean m_7923_(BlockState state) { return false; }
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return !f_60439_.canOcclude; }
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) { return f_60439_.canOcclude ? 15 : 0; }

    public static class Properties {
        MapColor mapColor;
        float destroyTime, explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        boolean canOcclude = true;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Copies only these five fields; the real copy also carries light emission, friction,
         * collision and the other settings.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(), from = block.f_60439_;
            p.mapColor = from.mapColor;
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.soundType = from.soundType;
            p.canOcclude = from.canOcclude;
            return p;
        }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = resistance; return this; }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        public Block m_60734_() { return f_61112_; }
        public boolean m_60713_(Block block) { return f_61112_ == block; }
        public boolean m_204336_(TagKey<Block> tag) { return tag.m_203656_(f_61112_.m_204297_().m_205785_().m_135782_()); }
        /**
         * Only the one air block counts here; the real check reads a flag that cave and void air
         * also set.
         */
        public boolean m_60795_() { return f_61112_ == Blocks.f_50016_; }
        public boolean m_60804_(BlockGetter level, BlockPos pos) { return !m_60795_() && f_61112_.f_60439_.canOcclude; }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return f_61112_.m_6227_((BlockState) this, level, hit.blockPos(), player, hand, hit);
        }

        @Override
        public String toString() { return f_61112_.toString(); }
    }
}
