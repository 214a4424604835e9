// Stand-in for Minecraft 1.20.1's net.minecraft.ChatFormatting, not the real enum.
package net.minecraft;

public enum ChatFormatting { WHITE, GOLD, AQUA, RED, GREEN, GRAY }
