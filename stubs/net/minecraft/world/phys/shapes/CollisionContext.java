// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.CollisionContext, not the real class.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {}
