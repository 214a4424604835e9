/*
 * Moves a server-side player between the dimensions keyed Level.f_46428_ and Level.f_46429_,
 * dividing X and Z by 8 on the way to the second and multiplying by 8 on the way back. The handler
 * picks the target level and coordinates and asks findSafePos for a landing block. Only when one
 * is found does it play effects at the origin, call m_8999_, repeat the effects at the destination
 * and call m_41524_ with 200. findSafePos scans a single column in Level.f_46429_ and otherwise
 * uses the heightmap plus a nearby search; both are judged by isSafe.
 */
package com.solmerio.muckcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

public class DimensionOrbItem extends Item {

    public DimensionOrbItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // With f_46443_ set, the stack comes back unchanged and nothing moves, so every step below
        // runs on the server side.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        if (player instanceof ServerPlayer serverPlayer) {
            final ServerLevel targetLevel;
            final double targetX;
            final double targetZ;

            // Worked trip: X 800, Z -165 in Level.f_46428_ targets 100, -20.625, and the reverse
            // trip from 100 gives 800. Y is not carried over; findSafePos picks it.
            if (level.m_46472_() == Level.f_46428_) {
                targetLevel = serverPlayer.f_8924_.m_129880_(Level.f_46429_);
                targetX = serverPlayer.m_20185_() / 8.0;
                targetZ = serverPlayer.m_20189_() / 8.0;
            } else if (level.m_46472_() == Level.f_46429_) {
                targetLevel = serverPlayer.f_8924_.m_129880_(Level.f_46428_);
                targetX = serverPlayer.m_20185_() * 8.0;
                targetZ = serverPlayer.m_20189_() * 8.0;
            } else {
                serverPlayer.m_213846_(Component.m_237113_("Solo puedes usarlo en Overworld o Nether."));
                return InteractionResultHolder.m_19090_(stack);
            }

            if (targetLevel == null) {
                return InteractionResultHolder.m_19090_(stack);
            }
            // The int casts truncate toward zero, so -20.625 becomes -20, not -21.
            BlockPos safePos = findSafePos(targetLevel, (int) targetX, (int) targetZ);
            // This refusal and the ones above return before m_41524_, so a failed use can be
            // retried at once.
            if (safePos == null) {
                serverPlayer.m_213846_(Component.m_237113_("No hay un lugar seguro en el Nether aquí."));
                return InteractionResultHolder.m_19090_(stack);
            }
            // The 0.5 offsets centre the player on the block, while Y stays at the block's lower
            // face, just above the floor that isSafe checked.
            double finalX = safePos.m_123341_() + 0.5;
            double finalY = safePos.m_123342_();
            double finalZ = safePos.m_123343_() + 0.5;

            // partículas en origen
            ((ServerLevel) level).m_8767_(
                    ParticleTypes.f_123760_,
                    serverPlayer.m_20185_(),
                    serverPlayer.m_20186_() + 1.0,
                    serverPlayer.m_20189_(),
                    80,
                    0.8, 1.0, 0.8,
                    0.2
            );

            // The origin effects read the player's current position, so they must run before
            // m_8999_ moves the player.
            level.m_5594_(
                    null,
                    serverPlayer.m_20183_(),
                    SoundEvents.f_12287_,
                    SoundSource.PLAYERS,
                    0.7F,
                    1.2F
            );

            // teleport entre dimensiones
            serverPlayer.m_8999_(
                    targetLevel,
                    finalX,
                    finalY,
                    finalZ,
                    serverPlayer.m_146908_(),
                    serverPlayer.m_146909_()
            );

            // partículas en destino (misma posición)
            targetLevel.m_8767_(
                    ParticleTypes.f_123789_,
                    finalX,
                    finalY + 1.0,
                    finalZ,
                    80,
                    0.8, 1.0, 0.8,
                    0.2
            );

            targetLevel.m_5594_(
                    null,
                    BlockPos.m_274561_(finalX, finalY, finalZ),
                    SoundEvents.f_12287_,
                    SoundSource.PLAYERS,
                    0.7F,
                    1.2F
            );
            serverPlayer.m_36335_().m_41524_(this, 200);

            // The stack is handed back unchanged on every path, so nothing is consumed.
            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * If the heightmap column fails, it tries the 17 by 17 square around it: 289 columns, dx outer
     * and dz inner, starting from -8, -8, and the first match wins. If all of them fail, it
     * returns level.m_220360_() without an isSafe check.
     */
    private BlockPos findSafePos(ServerLevel level, int x, int z) {
        // Nether: buscar aire con suelo válido (sin lava)
        if (level.m_46472_() == Level.f_46429_) {
            return findSafeNetherPos(level, x, z);
        }

        // Overworld
        int y = level.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                x,
                z
        );

        BlockPos pos = new BlockPos(x, y, z);
        if (isSafe(level, pos)) {
            return pos;
        }

        // fallback: buscar tierra cercana en el Overworld
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                int newX = x + dx;
                int newZ = z + dz;
                int newY = level.m_6924_(
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        newX,
                        newZ
                );

                BlockPos newPos = new BlockPos(newX, newY, newZ);
                if (isSafe(level, newPos)) {
                    return newPos;
                }
            }
        }

        // fallback final: punto default del mundo
        return level.m_220360_();
    }

    /**
     * A position needs m_60795_ at pos and at the block above, m_60804_ on the block below, and
     * that floor must be neither Blocks.f_49991_ nor Blocks.f_50752_.
     */
    private boolean isSafe(ServerLevel level, BlockPos pos) {
        BlockPos below = pos.m_7495_();

        return level.m_8055_(pos).m_60795_()
                && level.m_8055_(pos.m_7494_()).m_60795_()
                && level.m_8055_(below).m_60804_(level, below)
                && !level.m_8055_(below).m_60713_(Blocks.f_49991_) // lava
                && !level.m_8055_(below).m_60713_(Blocks.f_50752_);
    }

    /**
     * Checks only this x, z column, from y 100 down to 33 (68 positions), and returns the highest
     * match; it returns null when none fits.
     */
    private BlockPos findSafeNetherPos(ServerLevel level, int x, int z) {
        for (int y = 100; y > 32; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (isSafe(level, pos)) {
                return pos;
            }
        }

        // sin suelo seguro (p. ej. un mar de lava): no se teletransporta
        return null;
    }
}
