/*
 * Runs a player's active abilities on the server. useAbility rejects an empty id, a locked ability
 * or one still cooling down, then passes the level from AbilityData to one effect method chosen by
 * id. Each effect method applies its effect, stores a cooldown through setCooldown and only then
 * calls AbilitySync.syncAbility, so the sync sees the new deadline. Cooldowns are kept in the
 * player's persistent data as an absolute tick under "muckcraft_cd_" plus the id, and canUse and
 * getCooldownSeconds compare that tick with the same counter. The earthquake ultimate only
 * prepares state here; ActiveAbilityEvents deals its damage on landing.
 */
package com.solmerio.muckcraft;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class ActiveAbilities {
    /**
     * The checks run in order, and each failure reports a message and returns, so a rejected use
     * never sets a cooldown. An id that passes all three checks but matches no case falls into the
     * empty default and does nothing.
     */
    public static void useAbility(ServerPlayer player, String abilityId) {
        if (abilityId == null || abilityId.isEmpty()) {
            player.m_213846_(Component.m_237115_("message.muckcraft.no_ability_equipped"));
            return;
        }

        if (!AbilityData.isUnlocked(player, abilityId)) {
            player.m_213846_(Component.m_237115_("message.muckcraft.ability_not_unlocked"));
            return;
        }

        if (!canUse(player, abilityId)) {
            player.m_213846_(Component.m_237115_("message.muckcraft.ability_cooldown"));
            return;
        }

        // This level scales the range, damage, duration and cooldown inside each effect method
        // below.
        int level = AbilityData.getLevel(player, abilityId);
        
        switch (abilityId) {
            case "shield" -> useShield(player, level);
            case "shockwave" -> useShockwave(player, level);
            case "tornado" -> useTornado(player, level);
            case "storm" -> useStorm(player, level);
            case "ghost" -> useGhost(player, level);
            case "total_freeze" -> useTotalFreeze(player, level);
            case "earthquake_ultimate" -> useEarthquakeUltimate(player, level);
            default -> {
            }
        }
    }

    /**
     * An ability that was never used has no stored key, and a missing long reads as 0, so any
     * current tick passes the check.
     */
    private static boolean canUse(ServerPlayer player, String abilityId) {
        long now = player.f_8924_.m_129921_();
        long until = player.getPersistentData().m_128454_("muckcraft_cd_" + abilityId);
        return now >= until;
    }

    /**
     * Stores a deadline rather than a remaining count, so nothing has to tick it down. Seconds
     * become ticks at 20 each, so 29 seconds set the deadline to now plus 580.
     */
    private static void setCooldown(ServerPlayer player, String abilityId, int seconds) {
        long now = player.f_8924_.m_129921_();
        player.getPersistentData().m_128356_("muckcraft_cd_" + abilityId, now + seconds * 20L);
    }

    /**
     * Deals no damage itself. It sets the ready flag and the level that ActiveAbilityEvents.onFall
     * reads on the next fall, and launches the player upward so that a fall follows. Vertical
     * speed is 1.1 plus 0.03 per level, and horizontal speed is kept. The cooldown is 28 minus the
     * level with a floor of 12, so level 16 and above all get 12 seconds.
     */
    private static void useEarthquakeUltimate(ServerPlayer player, int lvl) {
        player.getPersistentData().m_128379_("muckcraft_earthquake_ultimate_ready", true);
        player.getPersistentData().m_128405_("muckcraft_earthquake_ultimate_level", lvl);
        player.m_20334_(player.m_20184_().f_82479_, 1.1 + lvl * 0.03, player.m_20184_().f_82481_);
        player.f_19864_ = true;
        setCooldown(player, "earthquake_ultimate", Math.max(12, 28 - lvl));
        AbilitySync.syncAbility(player, "earthquake_ultimate");
    }

    /**
     * Strikes up to maxTargets living entities inside a cube of half-width range around the
     * player. Each target gets a lightning bolt, direct damage and particles. At level 3 the range
     * is 15, damage is 26, there are up to 7 targets and the cooldown is 29 seconds. Targets are
     * taken in the order the query returns them, with no sorting done here.
     */
    private static void useStorm(ServerPlayer player, int lvl) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        double range = 12.0 + lvl;
        float damage = 14.0f + lvl * 4.0f;
        // The cap reaches 20 at level 16, so higher levels add no more targets.
        int maxTargets = Math.min(4 + lvl, 20); // Max targets limit

        List<LivingEntity> targets = level.m_6443_(
            LivingEntity.class,
            new AABB(player.m_20185_() - range, player.m_20186_() - range, player.m_20189_() - range,
                player.m_20185_() + range, player.m_20186_() + range, player.m_20189_() + range),
            e -> e != player && e.m_6084_()
        );

        for (int i = 0; i < targets.size() && i < maxTargets; i++) {
            LivingEntity target = targets.get(i);
            // If bolt creation returns null, the target still takes the damage and the particles.
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            if (bolt != null) {
                bolt.m_6027_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                bolt.m_20879_(player);
                level.m_7967_(bolt);
            }
            target.m_6469_(player.m_269291_().m_269425_(), damage);
            level.m_8767_(
                ParticleTypes.f_175830_,
                target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0f, target.m_20189_(),
                60, 0.5, 0.8, 0.5, 0.2
            );
            level.m_8767_(
                ParticleTypes.f_123747_,
                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                1, 0.0, 0.0, 0.0, 0.0
            );
        }

        setCooldown(player, "storm", Math.max(10, 32 - lvl));
        AbilitySync.syncAbility(player, "storm");
    }

    /**
     * Hits every living entity in the cube with no target cap. Each target's frozen value is
     * increased by freezeTicks on top of what it already has, so repeated casts stack. At level 2
     * the range is 10, freeze is 140 ticks, damage is 4 and the cooldown is 26 seconds.
     */
    private static void useTotalFreeze(ServerPlayer player, int lvl) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        double range = 8.0 + lvl;
        int freezeTicks = 80 + lvl * 30;

        List<LivingEntity> targets = level.m_6443_(
            LivingEntity.class,
            new AABB(player.m_20185_() - range, player.m_20186_() - range, player.m_20189_() - range,
                player.m_20185_() + range, player.m_20186_() + range, player.m_20189_() + range),
            e -> e != player && e.m_6084_()
        );

        for (LivingEntity target : targets) {
            target.m_146917_(target.m_146891_() + freezeTicks);
            target.m_6469_(player.m_269291_().m_269425_(), 2.0f + lvl);
            level.m_8767_(
                ParticleTypes.f_175821_,
                target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0f, target.m_20189_(),
                25, 0.4, 0.8, 0.4, 0.05
            );
        }

        // The burst spreads over half the range on each horizontal axis and is centred half a
        // block above the player.
        level.m_8767_(
            ParticleTypes.f_123754_,
            player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
            80, range / 2.0, 0.3, range / 2.0, 0.08
        );

        setCooldown(player, "total_freeze", Math.max(10, 28 - lvl));
        AbilitySync.syncAbility(player, "total_freeze");
    }

    /**
     * Returns whole seconds left, rounded up, so it reads 0 only once the ability is usable again.
     * For example, 21 ticks left gives ceil(1.05) = 2. A past or missing deadline returns 0.
     */
    public static int getCooldownSeconds(ServerPlayer player, String abilityId) {
        long now = player.f_8924_.m_129921_();
        long until = player.getPersistentData().m_128454_("muckcraft_cd_" + abilityId);
        if (until <= now) return 0;
        return (int) Math.ceil((until - now) / 20.0);
    }

    /**
     * Grants two effects for duration ticks, with amplifiers 0 and 1; level 2 gives 120 ticks. It
     * also records an active flag and an expiry tick in the player's data. The expiry comes from
     * the level's game time, not from the counter that setCooldown uses. Outside a ServerLevel
     * only the particles are skipped, and the cooldown is still set.
     */
    private static void useGhost(ServerPlayer player, int lvl) {
        int duration = 80 + lvl * 20;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, duration, 0, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 1, false, true));
        player.getPersistentData().m_128379_("muckcraft_ghost_active", true);
        player.getPersistentData().m_128356_("muckcraft_ghost_until", player.m_9236_().m_46467_() + duration);

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(
                ParticleTypes.f_123760_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                80, 0.6, 1.0, 0.6, 0.1
            );
            level.m_8767_(
                ParticleTypes.f_123762_,
                player.m_20185_(), player.m_20186_() + 0.7, player.m_20189_(),
                50, 0.5, 0.8, 0.5, 0.03
            );
        }

        setCooldown(player, "ghost", Math.max(10, 32 - lvl));
        AbilitySync.syncAbility(player, "ghost");
    }

    /**
     * Works on a box reaching 3 blocks below to 6 above the player and range across. Each target
     * is pushed outward by 0.08 of its horizontal offset, so one 5 blocks east moves at 0.4
     * sideways and 0.8 plus 0.05 per level upward.
     */
    private static void useTornado(ServerPlayer player, int lvl) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        double range = 6.0 + lvl;
        float damage = 4.0f + lvl * 1.5f;

        List<LivingEntity> targets = level.m_6443_(
            LivingEntity.class,
            new AABB(player.m_20185_() - range, player.m_20186_() - 3.0, player.m_20189_() - range,
                player.m_20185_() + range, player.m_20186_() + 6.0, player.m_20189_() + range),
            e -> e != player && e.m_6084_()
        );

        for (LivingEntity target : targets) {
            double dx = target.m_20185_() - player.m_20185_();
            double dz = target.m_20189_() - player.m_20189_();
            target.m_20334_(dx * 0.08, 0.8 + lvl * 0.05, dz * 0.08);
            target.f_19864_ = true;
            target.m_6469_(player.m_269291_().m_269425_(), damage);
        }

        // Draws a spiral of 80 particles. Each step turns 0.35 radians, widens by 0.04 and rises
        // by 0.04, so the last particle sits about 3.7 blocks out and 3.2 up.
        for (int i = 0; i < 80; i++) {
            double angle = i * 0.35;
            double radius = 0.5 + i * 0.04;
            level.m_8767_(
                ParticleTypes.f_123796_,
                player.m_20185_() + Math.cos(angle) * radius,
                player.m_20186_() + i * 0.04,
                player.m_20189_() + Math.sin(angle) * radius,
                1, 0.0, 0.05, 0.0, 0.02
            );
        }

        level.m_8767_(
            ParticleTypes.f_123759_,
            player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
            60, range / 3.0, 1.5, range / 3.0, 0.1
        );

        setCooldown(player, "tornado", Math.max(10, 27 - lvl));
        AbilitySync.syncAbility(player, "tornado");
    }

    /**
     * The amplifier rises one step every three levels and stops at 4, so level 5 gives 1 and level
     * 12 and above give 4. Both effects share that amplifier and a duration of 100 plus 20 ticks
     * per level.
     */
    private static void useShield(ServerPlayer player, int lvl) {
        int duration = 100 + lvl * 20;
        int amplifier = Math.min(4, lvl / 3);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, amplifier, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, duration, amplifier, false, true));

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(
                ParticleTypes.f_123767_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                80, 0.8, 1.0, 0.8, 0.08
            );
            level.m_8767_(
                ParticleTypes.f_123809_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                120, 1.0, 1.2, 1.0, 0.2
            );
            level.m_8767_(
                ParticleTypes.f_123748_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                40, 0.8, 1.0, 0.8, 0.05
            );
        }

        setCooldown(player, "shield", Math.max(12, 36 - lvl));
        AbilitySync.syncAbility(player, "shield");
    }

    /**
     * Pushes each target straight away from the player. The horizontal offset is normalised, so
     * the push strength is knock at any distance. At level 2 the radius is 7, damage is 8 and
     * knock is 1.16.
     */
    private static void useShockwave(ServerPlayer player, int lvl) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        double r = 5.0 + lvl;
        float damage = 5.0f + lvl * 1.5f;
        double knock = 1.0 + lvl * 0.08;

        List<LivingEntity> targets = level.m_6443_(
            LivingEntity.class,
            new AABB(player.m_20185_() - r, player.m_20186_() - 2.0, player.m_20189_() - r,
                player.m_20185_() + r, player.m_20186_() + 3.0, player.m_20189_() + r),
            e -> e != player && e.m_6084_()
        );

        for (LivingEntity target : targets) {
            double dx = target.m_20185_() - player.m_20185_();
            double dz = target.m_20189_() - player.m_20189_();
            // The 0.1 floor keeps a target at the player's exact x and z from dividing by zero,
            // and that target gets no sideways push. A target within 0.1 blocks gets a
            // proportionally weaker push.
            double len = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
            target.m_20334_((dx / len) * knock, 0.4, (dz / len) * knock);
            target.f_19864_ = true;
            target.m_6469_(player.m_269291_().m_269425_(), damage);
        }

        // Places 80 evenly spaced particles on a circle of radius r, which matches the horizontal
        // reach of the hit box.
        for (int i = 0; i < 80; i++) {
            double ang = (Math.PI * 2.0) * i / 80.0;
            double px = player.m_20185_() + Math.cos(ang) * r;
            double pz = player.m_20189_() + Math.sin(ang) * r;
            level.m_8767_(
                ParticleTypes.f_123797_,
                px, player.m_20186_() + 0.2, pz,
                1, 0.0, 0.0, 0.0, 0.01
            );
        }

        level.m_8767_(
            ParticleTypes.f_123813_,
            player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(),
            20, 2.0, 0.2, 2.0, 0.05
        );

        // Level 12 and above all reach the 8-second floor.
        setCooldown(player, "shockwave", Math.max(8, 20 - lvl));
        AbilitySync.syncAbility(player, "shockwave");
    }
}
