// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.f_268566_, mob); }
    public DamageSource m_269425_() { return new DamageSource(DamageTypes.f_268515_, null); }
    public DamageSource m_269549_() { return new DamageSource(DamageTypes.f_268468_, null); }
    public DamageSource m_268989_() { return new DamageSource(DamageTypes.f_268671_, null); }
    public DamageSource m_269548_() { return new DamageSource(DamageTypes.f_268450_, null); }

    /**
     * The source argument is dropped; the real class keeps it as the direct entity.
     */
    public DamageSource m_269093_(Entity source, Entity causing) {
        return new DamageSource(causing instanceof Player ? DamageTypes.f_268448_ : DamageTypes.f_268565_, causing);
    }
}
