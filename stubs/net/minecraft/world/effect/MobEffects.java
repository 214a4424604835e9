// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects, not the real class.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("minecraft:speed");
    public static final MobEffect f_19606_ = new MobEffect("minecraft:resistance");
    public static final MobEffect f_19609_ = new MobEffect("minecraft:invisibility");
    public static final MobEffect f_19617_ = new MobEffect("minecraft:absorption");
}
