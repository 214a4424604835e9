/*
 * Raises difficulty over in-game days through Forge event handlers that share one `day` value,
 * computed as level time divided by 24000. Every 200 ticks of the server counter, onServerTick
 * spawns extra monsters and "statue" monsters around each player in the overworld and Nether, and
 * on even days one boss per dimension. prepareSpawnedMob positions each spawned mob and equips it.
 * onEntityJoin later raises the attributes of every monster or boss that enters a server level,
 * once per entity, with bigger bonuses for mobs carrying STATUE_MOB_TAG. onEnemyDrops adds a RUBI
 * stack that grows with day, looting and mob kind. onServerTickParticles draws particles at statue
 * positions stored as player data keys.
 */
package com.solmerio.muckcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Every handler is a static method, so Forge can register this class on the event bus without an
 * instance.
 */
@Mod.EventBusSubscriber(modid = "muckcraft")
public class WorldDifficultyEvents {

    /**
     * Flag in an entity's persistent data that marks it as already buffed, so onEntityJoin adds
     * its bonuses at most once even when the same entity joins a level again.
     */
    private static final String BUFFED_TAG = "muckcraft_buffed";
    /**
     * Set by spawnStatueMonsters and read by onEntityJoin and onEnemyDrops to give these mobs
     * larger stat bonuses and five extra drops.
     */
    private static final String STATUE_MOB_TAG = "muckcraft_statue_mob";

    /**
     * Last day a boss was spawned in each dimension; -1 means none yet. These static fields stop
     * repeated 200-tick checks on the same even day from spawning more bosses.
     */
    private static long lastBossDayOverworld = -1;
    private static long lastBossDayNether = -1;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase runs, so this work happens once per server tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;

        // Spawning is throttled to one pass every 200 counter values; every rate below is per pass
        // and per player.
        if (event.getServer().m_129921_() % 200 != 0) return;

        for (ServerLevel level : event.getServer().m_129785_()) {

            boolean isOverworld = level.m_46472_() == Level.f_46428_;
            boolean isNether = level.m_46472_() == Level.f_46429_;

            // Levels other than the overworld and the Nether are skipped entirely.
            if (!isOverworld && !isNether) continue;

            long day = level.m_46468_() / 24000L;

            // The Nether's 5.0 factor scales both the mob count and the spawn chance in
            // spawnExtraNightMonsters, and both are capped there.
            double multiplier = isNether ? 5.0 : 1.0;

            boolean isNight = !level.m_46461_();

            for (ServerPlayer player : level.m_6907_()) {

                // Overworld extras spawn only while isNight is true, but Nether extras spawn on
                // every pass. Statue mobs spawn in both dimensions regardless of time.
                if (isOverworld && isNight) {
                    spawnExtraNightMonsters(level, player, day, multiplier);
                }

                if (isNether) {
                    spawnExtraNightMonsters(level, player, day, multiplier);
                }

                spawnStatueMonsters(level, player, day);
            }

            // Runs once per level after the player loop, not once per player; the day guard inside
            // keeps it to one boss per even day.
            spawnBossEverySecondDay(level, day);
        }
    }

    private static void spawnExtraNightMonsters(ServerLevel level, ServerPlayer player, long day, double multiplier) {

        // Worked example: day 10 in the overworld gives (4 + 10/2) * 1.0 = 9 attempts. In the
        // Nether, 9 * 5.0 = 45 is capped to 32. day / 2 is long division, so day 5 adds 2, not
        // 2.5.
        int extraMobs = (int) Math.min((4 + (day / 2)) * multiplier, 32);

        for (int i = 0; i < extraMobs; i++) {

            // Per-attempt chance is 45 on day 0 in the overworld and reaches the 95 cap on day 25.
            // In the Nether even day 0 gives 45 * 5.0 = 225, so the chance there is always 95.
            int chance = (int) Math.min((45 + (day * 2)) * multiplier, 95);

            if (level.f_46441_.m_188503_(100) < chance) {

                BlockPos pos;

                if (level.m_46472_() == Level.f_46429_) {
                    pos = getRandomNetherPos(level, player, 20, 45);
                } else {
                    pos = getRandomSurfacePosAroundPlayer(level, player, 20, 45);
                }

                // The mob type is drawn separately from the position, so a Nether-only type can be
                // placed by either position helper depending on the dimension.
                EntityType<? extends Mob> type = getRandomNightMob(level);

                Mob mob = type.m_20615_(level);

                if (mob != null) {

                    // Piglin and PiglinBrute are checked separately, and each gets m_34670_(true)
                    // before it is prepared and added.
                    if (mob instanceof Piglin piglin) {
                        piglin.m_34670_(true);
                    }

                    if (mob instanceof PiglinBrute piglinBrute) {
                        piglinBrute.m_34670_(true);
                    }

                    prepareSpawnedMob(level, mob, pos, false, day);

                    // The entity is added only after prepareSpawnedMob, so it enters the level
                    // already placed and equipped.
                    level.m_7967_(mob);
                }
            }
        }
    }

    private static void spawnStatueMonsters(ServerLevel level, ServerPlayer player, long day) {

        // One attempt on days 0 to 3, one more every four days, capped at 5 from day 16 on.
        int statueMobs = (int) Math.min(1 + (day / 4), 5);

        for (int i = 0; i < statueMobs; i++) {

            // Chance starts at 10 and grows by one per day up to 45, reached on day 35.
            int chance = (int) Math.min(10 + day, 45);

            if (level.f_46441_.m_188503_(100) < chance) {

                BlockPos pos;

                if (level.m_46472_() == Level.f_46429_) {
                    pos = getRandomNetherPos(level, player, 20, 45);
                } else {
                    pos = getRandomSurfacePosAroundPlayer(level, player, 20, 45);
                }

                EntityType<? extends Mob> type = getRandomStatueMob(level);

                Mob mob = type.m_20615_(level);

                if (mob != null) {

                    // Written before m_7967_ adds the mob, so the tag is already present when
                    // onEntityJoin and onEnemyDrops read it.
                    mob.getPersistentData().m_128379_(STATUE_MOB_TAG, true);

                    // Passing true makes prepareSpawnedMob always try armor and gives higher
                    // weapon and armor tiers.
                    prepareSpawnedMob(level, mob, pos, true, day);

                    level.m_7967_(mob);
                }
            }
        }
    }

    private static EntityType<? extends Mob> getRandomNightMob(ServerLevel level) {

        if (level.m_46472_() == Level.f_46429_) {

            // Values 0 and 1 out of 50 each return one of the two boss types also used by
            // spawnBossEverySecondDay. Otherwise a second roll of 2 out of 100 picks f_20518_.
            int bossChance = level.f_46441_.m_188503_(50);

            if (bossChance == 0) return EntityType.f_20496_;
            if (bossChance == 1) return EntityType.f_217015_;

            if (level.f_46441_.m_188503_(100) < 2) return EntityType.f_20518_;

            // Sixteen cases, with default covering value 15, so each listed type has an equal
            // share of the remaining rolls.
            return switch (level.f_46441_.m_188503_(16)) {
                case 0 -> EntityType.f_20497_;
                case 1 -> EntityType.f_20511_;
                case 2 -> EntityType.f_20512_;
                case 3 -> EntityType.f_20551_;
                case 4 -> EntityType.f_20468_;
                case 5 -> EntityType.f_20456_;
                case 6 -> EntityType.f_20524_;
                case 7 -> EntityType.f_20558_;
                case 8 -> EntityType.f_20513_;
                case 9 -> EntityType.f_20493_;
                case 10 -> EntityType.f_20495_;
                case 11 -> EntityType.f_20481_;
                case 12 -> EntityType.f_20521_;
                case 13 -> EntityType.f_20458_;
                case 14 -> EntityType.f_20453_;
                default -> EntityType.f_20531_;
            };
        }

        // Two independent rolls: first exactly 0 out of 100, then below 3 out of a fresh 100,
        // before the 14-way pick where default covers value 13.
        if (level.f_46441_.m_188503_(100) == 0) {
            return EntityType.f_20518_;
        }

        if (level.f_46441_.m_188503_(100) < 3) {
            return EntityType.f_20566_;
        }

        return switch (level.f_46441_.m_188503_(14)) {
            case 0 -> EntityType.f_20501_;
            case 1 -> EntityType.f_20524_;
            case 2 -> EntityType.f_20479_;
            case 3 -> EntityType.f_20558_;
            case 4 -> EntityType.f_20458_;
            case 5 -> EntityType.f_20497_;
            case 6 -> EntityType.f_20511_;
            case 7 -> EntityType.f_20551_;
            case 8 -> EntityType.f_20513_;
            case 9 -> EntityType.f_20493_;
            case 10 -> EntityType.f_20495_;
            case 11 -> EntityType.f_20481_;
            case 12 -> EntityType.f_20521_;
            default -> EntityType.f_20512_;
        };
    }

    private static EntityType<? extends Mob> getRandomStatueMob(ServerLevel level) {

        // 3 out of 100 rolls give f_20518_; otherwise nine types share the rest equally, with
        // default covering value 8.
        if (level.f_46441_.m_188503_(100) < 3) {
            return EntityType.f_20518_;
        }

        return switch (level.f_46441_.m_188503_(9)) {
            case 0 -> EntityType.f_20497_;
            case 1 -> EntityType.f_20512_;
            case 2 -> EntityType.f_20521_;
            case 3 -> EntityType.f_20551_;
            case 4 -> EntityType.f_20513_;
            case 5 -> EntityType.f_20493_;
            case 6 -> EntityType.f_20495_;
            case 7 -> EntityType.f_20481_;
            default -> EntityType.f_20458_;
        };
    }

    private static BlockPos getRandomSurfacePosAroundPlayer(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {

        // A random angle places the point on a ring around the player. The int casts truncate
        // toward zero, so negative coordinates shift by up to one block toward the origin.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;

        // maxDistance - minDistance is used as the roll bound and must be positive. With the 20
        // and 45 passed here, the bound is 25, added onto 20.
        int distance = minDistance + level.f_46441_.m_188503_(maxDistance - minDistance);

        int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
        int z = (int) (player.m_20189_() + Math.sin(angle) * distance);

        // y comes from the WORLD_SURFACE heightmap at (x, z), so the mob is placed at the top of
        // that column.
        int y = level.m_6924_(
                Heightmap.Types.WORLD_SURFACE,
                x,
                z
        );

        return new BlockPos(x, y, z);
    }

    private static void prepareSpawnedMob(ServerLevel level, Mob mob, BlockPos pos, boolean statueMob, long day) {

        // Position and a random yaw from 0 to 360 are set before m_6518_, so the spawn setup sees
        // the final position.
        mob.m_20035_(pos, level.f_46441_.m_188501_() * 360.0F, 0.0F);

        mob.m_6518_(
                level,
                level.m_6436_(pos),
                MobSpawnType.NATURAL,
                null,
                null
        );

        // The weapon step comes before armor. Both only fill equipment slots and do not change
        // attributes; the stat bonuses come later from onEntityJoin.
        giveDefaultWeaponIfNeeded(level, mob, day, statueMob);

        // Ordinary mobs get no armor roll on days 0 and 1.
        if (statueMob || day >= 2) {
            giveRandomArmor(level, mob, day, statueMob);
        }
    }

    private static void giveRandomArmor(
            ServerLevel level,
            Mob mob,
            long day,
            boolean statueMob
    ) {

        int chance;

        if (statueMob) {
            chance = 80;
        } else {
            // Example: day 2 gives 24, and day 23 gives 66, capped to 65. Statue mobs use a flat
            // 80.
            chance = (int) Math.min(20 + (day * 2), 65);
        }

        // One roll decides all four pieces: either the full set is equipped or nothing is.
        if (level.f_46441_.m_188503_(100) >= chance) return;

        boolean iron = day >= 3;
        // Statue mobs always take the diamond branch. Otherwise iron runs from day 3 to 7 and
        // diamond from day 8; before day 3 the last item in each choice is used.
        boolean diamond = day >= 8 || statueMob;

        ItemStack helmet = new ItemStack(
                diamond ? Items.f_42472_ :
                        iron ? Items.f_42468_ :
                                Items.f_42407_
        );

        ItemStack chest = new ItemStack(
                diamond ? Items.f_42473_ :
                        iron ? Items.f_42469_ :
                                Items.f_42408_
        );

        ItemStack legs = new ItemStack(
                diamond ? Items.f_42474_ :
                        iron ? Items.f_42470_ :
                                Items.f_42462_
        );

        ItemStack boots = new ItemStack(
                diamond ? Items.f_42475_ :
                        iron ? Items.f_42471_ :
                                Items.f_42463_
        );

        mob.m_8061_(EquipmentSlot.HEAD, helmet);
        mob.m_8061_(EquipmentSlot.CHEST, chest);
        mob.m_8061_(EquipmentSlot.LEGS, legs);
        mob.m_8061_(EquipmentSlot.FEET, boots);

        // The same 0.08f is passed to m_21409_ for each armor slot, independent of tier.
        mob.m_21409_(EquipmentSlot.HEAD, 0.08f);
        mob.m_21409_(EquipmentSlot.CHEST, 0.08f);
        mob.m_21409_(EquipmentSlot.LEGS, 0.08f);
        mob.m_21409_(EquipmentSlot.FEET, 0.08f);
    }

    private static void spawnBossEverySecondDay(ServerLevel level, long day) {

        // Day 0 and odd days return early, so the first boss can appear on day 2.
        if (day <= 0) return;

        if (day % 2 != 0) return;

        boolean isOverworld = level.m_46472_() == Level.f_46428_;
        boolean isNether = level.m_46472_() == Level.f_46429_;

        if (!isOverworld && !isNether) return;

        if (isOverworld) {

            // The guard and the update happen before the player check, so each dimension gets at
            // most one attempt per even day.
            if (lastBossDayOverworld == day) return;

            lastBossDayOverworld = day;
        }

        if (isNether) {

            if (lastBossDayNether == day) return;

            lastBossDayNether = day;
        }

        if (level.m_6907_().isEmpty()) return;

        // Only the first player in the level's list is used as the anchor.
        ServerPlayer player = level.m_6907_().get(0);

        // The offset is a roll below 40 minus 20, so it ranges from -20 to 19 on each axis.
        int x = (int) player.m_20185_() + level.f_46441_.m_188503_(40) - 20;
        int z = (int) player.m_20189_() + level.f_46441_.m_188503_(40) - 20;

        int y = level.m_6924_(
                Heightmap.Types.WORLD_SURFACE,
                x,
                z
        );

        // En el Nether el heightmap da el techo de bedrock: buscar aire con suelo debajo, como getRandomNetherPos
        if (isNether) {
            // 64 is the fallback when the scan from 110 down to 21 finds no matching spot, the
            // same fallback as getRandomNetherPos.
            y = 64;
            for (int ny = 110; ny > 20; ny--) {
                BlockPos pos = new BlockPos(x, ny, z);
                if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_() && !level.m_8055_(pos.m_7495_()).m_60795_()) {
                    y = ny;
                    break;
                }
            }
        }

        Entity boss;

        // A random boolean picks between the two boss types with equal weight.
        if (level.f_46441_.m_188499_()) {
            boss = EntityType.f_217015_.m_20615_(level);
        } else {
            boss = EntityType.f_20496_.m_20615_(level);
        }

        if (boss != null) {

            // Unlike prepareSpawnedMob, only the position is set here, with zero rotation and no
            // equipment. The boss is still buffed by onEntityJoin with the boss multipliers.
            boss.m_7678_(
                    x,
                    y,
                    z,
                    0.0F,
                    0.0F
            );

            level.m_7967_(boss);
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {

        // Client-side joins and non-living entities are ignored; all stat changes happen on the
        // server.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        if (!(event.getEntity() instanceof LivingEntity entity)) return;

        boolean isMonster =
                entity.m_6095_().m_20674_() == MobCategory.MONSTER;

        boolean isBoss =
                entity instanceof WitherBoss || entity instanceof Warden;

        // Only the MONSTER category, plus WitherBoss and Warden, qualify.
        if (!isMonster && !isBoss) return;

        if (entity.getPersistentData().m_128471_(BUFFED_TAG)) return;

        // The flag is written before the attributes change, so any later join of this entity
        // returns at the check above.
        entity.getPersistentData().m_128379_(BUFFED_TAG, true);

        long day =
                level.m_46468_() / 24000L;

        // The run-wide enemy multiplier is folded into dimensionMultiplier, so it scales all three
        // bonuses along with the Nether's 2.0.
        double difficultyMultiplier =
                MuckCraftRunData.getEnemyMultiplier();

        double dimensionMultiplier = 1.0;

        if (level.m_46472_() == Level.f_46429_) {
            dimensionMultiplier = 2.0;
        }

        dimensionMultiplier *= difficultyMultiplier;

        boolean isStatueMob =
                entity.getPersistentData().m_128471_(STATUE_MOB_TAG);

        double baseHealthBonus = isStatueMob ? 35.0 : 18.0;
        double baseDamageBonus = isStatueMob ? 5.0 : 2.5;
        double baseArmorBonus = isStatueMob ? 6.0 : 3.0;

        // Example: an ordinary monster on day 4 in the overworld with a multiplier of 1.0 gets
        // health (18 + 4*5) = 38, damage 2.5 + 2.6 = 5.1 and armor 3 + 1.2 = 4.2. A statue mob on
        // day 4 in the Nether gets health (35 + 32) * 2 = 134.
        double healthBonus =
                (baseHealthBonus + (day * (isStatueMob ? 8.0 : 5.0))) * dimensionMultiplier;

        double damageBonus =
                (baseDamageBonus + (day * (isStatueMob ? 1.0 : 0.65))) * dimensionMultiplier;

        double armorBonus =
                (baseArmorBonus + (day * (isStatueMob ? 0.45 : 0.3))) * dimensionMultiplier;

        // Bosses get these factors on top of the dimension and difficulty scaling. Their statue
        // flag is normally unset, so they use the ordinary bases.
        if (isBoss) {

            healthBonus *= 2.5;
            damageBonus *= 2.0;
            armorBonus *= 2.0;
        }

        // Each attribute is changed only if the entity has it. A mob without one of them still
        // receives the other bonuses.
        if (entity.m_21051_(Attributes.f_22276_) != null) {

            double newHealth =
                    entity.m_21051_(Attributes.f_22276_).m_22115_()
                            + healthBonus;

            entity.m_21051_(Attributes.f_22276_)
                    .m_22100_(newHealth);

            // m_21153_ is given the same newHealth, so the entity starts at the raised total.
            entity.m_21153_((float) newHealth);
        }

        if (entity.m_21051_(Attributes.f_22281_) != null) {

            entity.m_21051_(Attributes.f_22281_)
                    .m_22100_(
                            entity.m_21051_(Attributes.f_22281_)
                                    .m_22115_() + damageBonus
                    );
        }

        if (entity.m_21051_(Attributes.f_22284_) != null) {

            entity.m_21051_(Attributes.f_22284_)
                    .m_22100_(
                            entity.m_21051_(Attributes.f_22284_)
                                    .m_22115_() + armorBonus
                    );
        }
    }

    @SubscribeEvent
    public static void onEnemyDrops(LivingDropsEvent event) {

        // Only server-side deaths add drops.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;

        boolean isMonster =
                event.getEntity().m_6095_().m_20674_() == MobCategory.MONSTER;

        boolean isBoss =
                event.getEntity() instanceof WitherBoss ||
                        event.getEntity() instanceof Warden;

        if (!isMonster && !isBoss) return;

        long day =
                level.m_46468_() / 24000L;

        int looting = 0;

        // Looting counts only when m_7639_ of the damage source is a ServerPlayer; other kills add
        // 0.
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {

            looting =
                    PlayerStats.getLooting(player);
        }

        // Worked example: a boss killed on day 6 by a player with looting 2, with a base roll of
        // 2, gets 2 + 3 + 2 + (20 + 6) = 33 RUBI.
        int cantidad = 1 + level.f_46441_.m_188503_(3);

        cantidad += (int) (day / 2);

        cantidad += looting;

        if (event.getEntity()
                .getPersistentData()
                .m_128471_(STATUE_MOB_TAG)) {

            cantidad += 5;
        }

        if (isBoss) {

            cantidad += (20 + day);
        }

        // The stack is created at the dying entity's position and appended to the event's drop
        // list rather than spawned directly.
        ItemEntity rubiDrop =
                new ItemEntity(
                        level,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        new ItemStack(
                                ModItems.RUBI.get(),
                                cantidad
                        )
                );

        event.getDrops().add(rubiDrop);
    }

    @SubscribeEvent
    public static void onServerTickParticles(TickEvent.ServerTickEvent event) {

        // Runs every tick, not every 200, and only for players in the single level returned by
        // m_129783_.
        if (event.phase != TickEvent.Phase.END) return;

        ServerLevel level =
                event.getServer()
                        .m_129783_();

        for (ServerPlayer player :
                level.m_6907_()) {

            CompoundTag data =
                    player.getPersistentData();

            for (String key :
                    data.m_128431_()) {

                // Only keys with the statue prefix and a true boolean value produce particles.
                if (!key.startsWith("estatua_activada_")) continue;

                if (!data.m_128471_(key)) continue;

                // Key format: estatua_activada_<x>_<y>_<z>
                try {

                    // Negative coordinates survive the split: "estatua_activada_-5_64_10" becomes
                    // "-5_64_10" and splits into "-5", "64" and "10".
                    String[] partes =
                            key.replace(
                                            "estatua_activada_",
                                            ""
                                    )
                                    .split("_");

                    int x =
                            Integer.parseInt(
                                    partes[0]
                            );

                    int y =
                            Integer.parseInt(
                                    partes[1]
                            );

                    int z =
                            Integer.parseInt(
                                    partes[2]
                            );

                    // Four particles are centred on the block, 1.2 above its base, with 0.25
                    // spread on each axis and speed 0.01.
                    level.m_8767_(
                            ParticleTypes.f_123745_,
                            x + 0.5,
                            y + 1.2,
                            z + 0.5,
                            4,
                            0.25,
                            0.25,
                            0.25,
                            0.01
                    );

                } catch (Exception ignored) {}
            }
        }
    }

    private static BlockPos getRandomNetherPos(
            ServerLevel level,
            ServerPlayer player,
            int minDistance,
            int maxDistance
    ) {

        double angle =
                level.f_46441_.m_188500_() * Math.PI * 2;

        int distance =
                minDistance +
                        level.f_46441_.m_188503_(
                                maxDistance - minDistance
                        );

        int x =
                (int) (player.m_20185_() +
                        Math.cos(angle) * distance);

        int z =
                (int) (player.m_20189_() +
                        Math.sin(angle) * distance);

        // Scans downward from y 110 to 21 and returns the first y where the block and the one
        // above pass m_60795_ and the block below does not.
        for (int y = 110;
             y > 20;
             y--) {

            BlockPos pos =
                    new BlockPos(x, y, z);

            if (level.m_8055_(pos).m_60795_() &&
                    level.m_8055_(pos.m_7494_()).m_60795_() &&
                    !level.m_8055_(
                            pos.m_7495_()
                    ).m_60795_()) {

                return pos;
            }
        }

        // When no column position matches, the mob is placed at y 64 at the same x and z.
        return new BlockPos(
                x,
                64,
                z
        );
    }

    private static void giveDefaultWeaponIfNeeded(
            ServerLevel level,
            Mob mob,
            long day,
            boolean statueMob
    ) {

        // Mobs that already hold something in the main hand, for example from m_6518_, keep it.
        if (!mob.m_21205_().m_41619_()) return;

        EntityType<?> type =
                mob.m_6095_();

        ItemStack weapon =
                ItemStack.f_41583_;

        boolean ironTier =
                day >= 3;

        boolean diamondTier =
                day >= 8;

        boolean netheriteTier =
                day >= 15;

        // Statue mobs skip straight to the diamond tier and reach netherite from day 10 instead of
        // day 15.
        if (statueMob) {

            diamondTier = true;

            if (day >= 10) {
                netheriteTier = true;
            }
        }

        // Each if compares the same type, so at most one branch sets the weapon. Types with no
        // branch keep the empty stack and get nothing.
        if (type == EntityType.f_20524_ ||
                type == EntityType.f_20481_) {

            weapon =
                    new ItemStack(
                            Items.f_42411_
                    );
        }

        // Example: an ordinary f_20497_ on day 5 has only ironTier true, so it gets f_42383_. On
        // day 15 it gets f_42393_.
        if (type == EntityType.f_20497_) {

            weapon =
                    new ItemStack(
                            netheriteTier ?
                                    Items.f_42393_ :
                                    diamondTier ?
                                            Items.f_42388_ :
                                            ironTier ?
                                                    Items.f_42383_ :
                                                    Items.f_42425_
                    );
        }

        if (type == EntityType.f_20511_) {

            weapon =
                    new ItemStack(
                            netheriteTier ?
                                    Items.f_42393_ :
                                    diamondTier ?
                                            Items.f_42388_ :
                                            ironTier ?
                                                    Items.f_42383_ :
                                                    Items.f_42430_
                    );
        }

        if (type == EntityType.f_20512_) {

            weapon =
                    new ItemStack(
                            netheriteTier ?
                                    Items.f_42396_ :
                                    diamondTier ?
                                            Items.f_42391_ :
                                            ironTier ?
                                                    Items.f_42386_ :
                                                    Items.f_42433_
                    );
        }

        if (type == EntityType.f_20513_) {

            weapon =
                    new ItemStack(
                            Items.f_42717_
                    );
        }

        // This type has no low tier: before diamondTier it already gets f_42386_.
        if (type == EntityType.f_20493_) {

            weapon =
                    new ItemStack(
                            netheriteTier ?
                                    Items.f_42396_ :
                                    diamondTier ?
                                            Items.f_42391_ :
                                            Items.f_42386_
                    );
        }

        if (!weapon.m_41619_()) {

            mob.m_8061_(
                    EquipmentSlot.MAINHAND,
                    weapon
            );

            // The slot is given 0.08f for statue mobs and 0.03f for ordinary ones.
            mob.m_21409_(
                    EquipmentSlot.MAINHAND,
                    statueMob ? 0.08f : 0.03f
            );
        }
    }
}
