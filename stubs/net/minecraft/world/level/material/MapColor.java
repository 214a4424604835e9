// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.MapColor, not the real class.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283913_ = new MapColor(28, 0x993333);
    public final int f_283805_, f_283871_;

    public MapColor(int id, int color) { f_283805_ = id; f_283871_ = color; }
}
