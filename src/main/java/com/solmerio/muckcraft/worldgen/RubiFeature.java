/*
 * Places one block, either ModBlocks.ESTATUA or ModBlocks.RUBI_BLOCK, in a randomly shifted column
 * near the feature origin. In a level whose key equals Level.f_46429_, the target height comes
 * from random sampling in getNetherSurface; in any other level it comes from the WORLD_SURFACE_WG
 * heightmap. The return value is true only when a block was written.
 */
package com.solmerio.muckcraft.worldgen;

import com.mojang.serialization.Codec;
import com.solmerio.muckcraft.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class RubiFeature extends Feature<NoneFeatureConfiguration> {

    public RubiFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // x and z each get their own random draw, so the column is shifted independently on both
        // axes.
        int x = origin.m_123341_() + random.m_188503_(16);
        int z = origin.m_123343_() + random.m_188503_(16);
        BlockPos surface;

        // The level key picks how the height is found; the sampling branch can fail and end the
        // feature early.
        if (world.m_6018_().m_46472_() == Level.f_46429_) {
            surface = getNetherSurface(world, x, z, random);
            // A null surface means all 30 sampled heights failed, so nothing is placed.
            if (surface == null) return false;
        } else {
            int y = world.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
            surface = new BlockPos(x, y, z);
        }

        // Do not place on water or on any kind of leaves
        BlockState below = world.m_8055_(surface.m_7495_());
        // This check reads the block under the target, so it applies to both height branches.
        if (below.m_60713_(Blocks.f_49990_) ||
                below.m_60713_(Blocks.f_50050_) ||
                below.m_60713_(Blocks.f_50052_) ||
                below.m_60713_(Blocks.f_50051_) ||
                below.m_60713_(Blocks.f_50053_) ||
                below.m_60713_(Blocks.f_50054_) ||
                below.m_60713_(Blocks.f_50055_) ||
                below.m_60713_(Blocks.f_220838_) ||
                below.m_60713_(Blocks.f_271115_)) {
            return false;
        }

        // The target itself must pass m_60795_, so an occupied spot ends placement.
        if (!world.m_8055_(surface).m_60795_()) return false;

        // 10% chance of a statue instead of a ruby block
        if (random.m_188503_(100) < 10) {
            world.m_7731_(surface, ModBlocks.ESTATUA.get().m_49966_(), 2);
        } else {
            world.m_7731_(surface, ModBlocks.RUBI_BLOCK.get().m_49966_(), 2);
        }

        return true;
    }

    // Tries random heights for two free blocks above a solid, non-lava floor
    private BlockPos getNetherSurface(WorldGenLevel world, int x, int z, RandomSource random) {
        // The loop is capped at 30 tries and returns the first height that matches, so higher
        // candidates are not preferred.
        for (int intento = 0; intento < 30; intento++) {
            // Each try draws a new y from a base of 25, so y is never below 25.
            int y = 25 + random.m_188503_(75);
            BlockPos pos = new BlockPos(x, y, z);

            if (world.m_8055_(pos).m_60795_()
                    && world.m_8055_(pos.m_7494_()).m_60795_()
                    && !world.m_8055_(pos.m_7495_()).m_60795_()
                    && !world.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49991_)) {
                return pos;
            }
        }
        // Reaching here means all 30 tries failed.
        return null;
    }
}
