// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.VoxelShape, not the real class.
package net.minecraft.world.phys.shapes;

public class VoxelShape {}
