// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SoundType, not the real class.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    public final float f_56731_, f_56732_;

    public SoundType(float volume, float pitch) { f_56731_ = volume; f_56732_ = pitch; }
}
