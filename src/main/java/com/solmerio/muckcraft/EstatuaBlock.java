/*
 * Makes a block a one-time trigger per player. On a server-side interaction it flags the block's
 * coordinates in the player's persistent data, notifies MuckAdvancements and plays two sounds. It
 * then spawns 5, 7 or 9 enemies around the block according to MuckCraftRunData difficulty. Each
 * enemy's type comes from weighted rolls, and it is placed on a floor found by a
 * dimension-specific Y search. If its hand is empty it is armed according to the day count, and it
 * is tagged with the statue's coordinates before it enters the level.
 */
package com.solmerio.muckcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;

public class EstatuaBlock extends Block {

    public EstatuaBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction direction) {
        return false;
    }
    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client calls report success with no effect, so all state changes and spawning stay on
        // the server.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        ServerLevel serverLevel = (ServerLevel) level;

        // A statue at 10, 64, -3 gives estatua_activada_10_64_-3. The key holds no dimension, so
        // the same coordinates in two dimensions count as one statue for a player, while each
        // player keeps a separate flag.
        String key =
                "estatua_activada_" + pos.m_123341_() + "_" + pos.m_123342_() + "_" + pos.m_123343_();

        // This returns before the flag is written, so a click refused here can still activate the
        // statue later.
        if (level.m_7654_().m_129783_().m_8895_() == null) {
            return InteractionResult.SUCCESS;
        }

        CompoundTag playerData = player.getPersistentData();

        if (playerData.m_128471_(key)) {
            return InteractionResult.SUCCESS;
        }

        // The flag is set before any spawning, so the statue stays spent even if some enemies fail
        // to appear.
        playerData.m_128379_(key, true);
        if (player instanceof ServerPlayer serverPlayer) {
            MuckAdvancements.onStatueActivated(serverPlayer);
        }
        // sonido de activación
        level.m_5594_(null, pos, SoundEvents.f_12355_.m_203334_(), SoundSource.BLOCKS, 1.2F, 0.8F);
        level.m_5594_(null, pos, SoundEvents.f_11867_, SoundSource.BLOCKS, 1.0F, 1.0F);

        // spawnear enemigos
        int enemigos = 5;
        switch (MuckCraftRunData.getDifficulty()) {
            case HARD -> enemigos += 2;
            case IMPOSSIBLE -> enemigos += 4;
            default -> {}
        }

        for (int i = 0; i < enemigos; i++) {
            spawnRandomEnemy(serverLevel, pos);
        }

        // mensaje

        player.m_213846_(Component.m_237115_("message.muckcraft.statue_awakened"));

        return InteractionResult.SUCCESS;
    }

    /**
     * The first roll is 0-999: 0-4 gives f_20496_ and 5-9 gives f_217015_. Otherwise a second 0-99
     * roll below 2 gives f_20518_, about 1.98% overall (990/1000 × 2/100). The remaining 97.02%
     * splits evenly over 14 common types, about 6.93% each.
     */
    private void spawnRandomEnemy(ServerLevel level, BlockPos statuePos) {
        int chance = level.f_46441_.m_188503_(1000);

        EntityType<? extends Mob> type;

        // raro (0.5%)
        if (chance < 5) {
            type = EntityType.f_20496_;
        }
        // poco frecuente (0.5%)
        else if (chance < 10) {
            type = EntityType.f_217015_;
        }
        // muy raro: MiniBoss (~2%)
        else if (level.f_46441_.m_188503_(100) < 2) {
            type = EntityType.f_20518_;
        }

        // resto: enemigos comunes
        else {
            type = switch (level.f_46441_.m_188503_(14)) {
                case 0 -> EntityType.f_20501_;
                case 1 -> EntityType.f_20524_;
                case 2 -> EntityType.f_20479_;
                case 3 -> EntityType.f_20558_;
                case 4 -> EntityType.f_20497_;
                case 5 -> EntityType.f_20511_;
                case 6 -> EntityType.f_20512_;
                case 7 -> EntityType.f_20458_;
                case 8 -> EntityType.f_20521_;
                case 9 -> EntityType.f_20551_;
                case 10 -> EntityType.f_20513_;
                case 11 -> EntityType.f_20493_;
                case 12 -> EntityType.f_20481_;
                default -> EntityType.f_20495_;
            };
        }

        Mob mob = type.m_20615_(level);
        if (mob == null) return;

        // X and Z each take a roll of 0-8 minus 4, so a roll of 0 gives -4 and 8 gives +4, keeping
        // the mob within 4 blocks of the statue.
        int x = statuePos.m_123341_()
                + level.f_46441_.m_188503_(9) - 4;

        int z = statuePos.m_123343_()
                + level.f_46441_.m_188503_(9) - 4;

        int y;

        // Only the Level.f_46429_ search can skip a spawn by returning -1; the other search always
        // returns a height.
        if (level.m_46472_() == Level.f_46429_) {
            // NETHER: evitar lava y encima de lava
            y = getValidNetherY(level, x, z);
            if (y == -1) return; // no spawnea si no hay lugar seguro
        } else {
            // OVERWORLD: normal
            y = getValidOverworldY(level, x, z);
        }

        BlockPos spawnPos = new BlockPos(x, y, z);
        mob.m_7678_(
                x + 0.5,
                y,
                z + 0.5,
                level.f_46441_.m_188501_() * 360F,
                0F
        );

        mob.m_6518_(
                level,
                level.m_6436_(spawnPos),
                MobSpawnType.TRIGGERED,
                null,
                null
        );
        // This runs after m_6518_, so any hand item present by then is kept, because
        // giveStatueWeaponIfNeeded leaves a non-empty hand alone.
        giveStatueWeaponIfNeeded(level, mob);
        CompoundTag tag = mob.getPersistentData();
        // The mob is marked under two keys and stores the statue's block coordinates alongside
        // them.
        tag.m_128379_("muckcraft_statue_mob", true);
        tag.m_128379_("estatua_enemy", true);

        tag.m_128405_("estatua_x", statuePos.m_123341_());
        tag.m_128405_("estatua_y", statuePos.m_123342_());
        tag.m_128405_("estatua_z", statuePos.m_123343_());
        if (mob instanceof Piglin piglin) {
            piglin.m_34670_(true);
        }

        if (mob instanceof PiglinBrute brute) {
            brute.m_34670_(true);
        }
        mob.m_146915_(true);

        if (mob.m_6095_() == EntityType.f_20518_) {
            mob.getPersistentData().m_128379_("muckcraft_miniboss", true);
        }

        level.m_7967_(mob);
    }

    /**
     * Scans Y from 110 down to 21 and returns the highest spot with two m_60795_ blocks over a
     * floor that fails m_60795_ and is neither f_49991_ nor f_50752_. It returns -1 when none
     * fits. Unlike getValidOverworldY, it does not test the floor with m_60804_.
     */
    private int getValidNetherY(ServerLevel level, int x, int z) {
        for (int y = 110; y > 20; y--) { // empieza alto y baja
            BlockPos pos = new BlockPos(x, y, z);

            boolean espacioLibre =
                    level.m_8055_(pos).m_60795_() &&
                            level.m_8055_(pos.m_7494_()).m_60795_();

            boolean sueloValido =
                    !level.m_8055_(pos.m_7495_()).m_60795_() &&
                            !level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49991_) &&
                            !level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50752_);

            if (espacioLibre && sueloValido) {
                return y;
            }
        }

        return -1; // no hay lugar válido
    }

    /**
     * The day is m_46468_() / 24000 with integer division, so 239999 gives day 9, while 240000
     * gives day 10 and the higher items. Seven types are matched, each by a distinct check, so at
     * most one assignment applies. Every other type keeps the empty stack and is not equipped.
     */
    private void giveStatueWeaponIfNeeded(ServerLevel level, Mob mob) {
        if (!mob.m_21205_().m_41619_()) return;

        long day = level.m_46468_() / 24000L;

        boolean isNetheriteTier = day >= 10;  // 10+

        EntityType<?> type = mob.m_6095_();
        ItemStack weapon = ItemStack.f_41583_;

        if (type == EntityType.f_20524_ || type == EntityType.f_20481_) {
            weapon = new ItemStack(Items.f_42411_);
        }

        if (type == EntityType.f_20497_) {
            weapon = new ItemStack(isNetheriteTier ? Items.f_42393_ : Items.f_42388_);
        }
        if (type == EntityType.f_20511_) {
            weapon = new ItemStack(isNetheriteTier ? Items.f_42393_ : Items.f_42388_);
        }
        if (type == EntityType.f_20512_) {
            weapon = new ItemStack(isNetheriteTier ? Items.f_42396_ : Items.f_42391_);
        }
        if (type == EntityType.f_20513_) {
            weapon = new ItemStack(Items.f_42717_);
        }
        if (type == EntityType.f_20493_) {
            weapon = new ItemStack(isNetheriteTier ? Items.f_42396_: Items.f_42391_);
        }

        // Equipar
        if (!weapon.m_41619_()) {
            mob.m_8061_(EquipmentSlot.MAINHAND, weapon);
            mob.m_21409_(EquipmentSlot.MAINHAND, 0.08F);
        }
    }

    /**
     * Tries surfaceY+3 down to surfaceY-3, seven heights, with the same room test plus m_60804_
     * and a BlockTags.f_13035_ exclusion on the floor. With a surface of 64 it checks 67 down to
     * 61; if none fits, it returns 65 without further checks.
     */
    private int getValidOverworldY(ServerLevel level, int x, int z) {
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

        for (int y = surfaceY + 3; y >= surfaceY - 3; y--) {
            BlockPos pos = new BlockPos(x, y, z);

            BlockPos below = pos.m_7495_();

            boolean espacioLibre =
                    level.m_8055_(pos).m_60795_() &&
                            level.m_8055_(pos.m_7494_()).m_60795_();

            boolean sueloValido =
                    level.m_8055_(below).m_60804_(level, below) &&
                            !level.m_8055_(below).m_60713_(Blocks.f_49991_) && // lava
                            !level.m_8055_(below).m_60713_(Blocks.f_50752_) &&
                            !level.m_8055_(below).m_204336_(BlockTags.f_13035_);

            if (espacioLibre && sueloValido) {
                return y;
            }
        }

        return surfaceY + 1; // fallback
    }
}
