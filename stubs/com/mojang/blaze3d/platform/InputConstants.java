// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.InputConstants, not the real class.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
