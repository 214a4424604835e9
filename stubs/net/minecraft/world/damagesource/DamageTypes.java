// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageTypes, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public interface DamageTypes {
    ResourceKey<DamageType> f_268515_ = create("magic");
    ResourceKey<DamageType> f_268565_ = create("explosion");
    ResourceKey<DamageType> f_268448_ = create("player_explosion");
    ResourceKey<DamageType> f_268450_ = create("lightning_bolt");
    ResourceKey<DamageType> f_268671_ = create("fall");
    ResourceKey<DamageType> f_268464_ = create("player_attack");
    ResourceKey<DamageType> f_268468_ = create("on_fire");
    ResourceKey<DamageType> f_268566_ = create("mob_attack");

    private static ResourceKey<DamageType> create(String id) { return ResourceKey.m_135785_("damage_type", id); }
}
