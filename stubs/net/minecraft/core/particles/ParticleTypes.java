// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes, not the real class.
package net.minecraft.core.particles;

/**
 * Each type here only holds a name string and is never registered, while the real constants are
 * registered particle types.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType f_123746_ = new SimpleParticleType("soul");
    public static final SimpleParticleType f_123747_ = new SimpleParticleType("flash");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType f_123754_ = new SimpleParticleType("item_snowball");
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("poof");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("portal");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("totem_of_undying");
    public static final SimpleParticleType f_123777_ = new SimpleParticleType("campfire_cosy_smoke");
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("reverse_portal");
    public static final SimpleParticleType f_123792_ = new SimpleParticleType("angry_villager");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("cloud");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("crit");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("enchant");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("end_rod");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");
    public static final SimpleParticleType f_175821_ = new SimpleParticleType("snowflake");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("electric_spark");
}
