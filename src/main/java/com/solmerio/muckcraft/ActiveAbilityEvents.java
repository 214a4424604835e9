/*
 * Finishes the earthquake ultimate. When a player whose ready flag was set by ActiveAbilities
 * falls, the flag is cleared, every living entity around the landing point takes damage, and the
 * fall event is cancelled. Radius and damage both grow with the stored level and the fall
 * distance, and both are capped.
 */
package com.solmerio.muckcraft;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft")
public class ActiveAbilityEvents {

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        if (!player.getPersistentData().m_128471_("muckcraft_earthquake_ultimate_ready")) return;

        // The flag is cleared before any damage, so one landing uses up exactly one cast.
        player.getPersistentData().m_128379_("muckcraft_earthquake_ultimate_ready", false);

        float fallDistance = event.getDistance();
        int lvl = player.getPersistentData().m_128451_("muckcraft_earthquake_ultimate_level");
        // For level 2 after a 10-block fall, the radius is min(17, 22) = 17 and the damage is
        // min(39, 120) = 39.
        double radius = Math.min(5.0 + lvl + fallDistance, 22.0);
        float damage = Math.min(8.0f + lvl * 3.0f + fallDistance * 2.5f, 120.0f);

        List<LivingEntity> targets = level.m_6443_(
            LivingEntity.class,
            new AABB(player.m_20185_() - radius, player.m_20186_() - 3.0, player.m_20189_() - radius,
                player.m_20185_() + radius, player.m_20186_() + 4.0, player.m_20189_() + radius),
            e -> e != player && e.m_6084_()
        );

        for (LivingEntity target : targets) {
            // Unlike ActiveAbilities, this builds the damage source from a call that takes the
            // player.
            target.m_6469_(player.m_269291_().m_269075_(player), damage);
        }

        level.m_8767_(
            ParticleTypes.f_123813_,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            30, radius / 2.0, 0.2, radius / 2.0, 0.05
        );
        level.m_8767_(
            ParticleTypes.f_123777_,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            80, radius / 2.0, 0.2, radius / 2.0, 0.05
        );

        // Cancelling the event spares the player the fall they were launched into.
        event.setCanceled(true);
    }
}
