// Stand-in for Minecraft 1.20.1's net.minecraft.client.Options, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", InputConstants.Type.KEYSYM, 32, "key.categories.movement");
}
