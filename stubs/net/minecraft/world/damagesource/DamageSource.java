// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/**
 * toString gives the type's path; Minecraft's prints DamageSource (msgId).
 */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }
    public Entity m_7639_() { return causingEntity; }

    @Override
    public String toString() { return type.m_135782_().m_135815_(); }
}
