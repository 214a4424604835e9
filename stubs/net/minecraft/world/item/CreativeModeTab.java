// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTab, not the real class.
package net.minecraft.world.item;

public class CreativeModeTab {}
