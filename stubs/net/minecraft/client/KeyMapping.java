// Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyMapping, not the real class: the host sets the down state; each press counts a click.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public String m_90860_() { return name; }
    public int key() { return key; }
    public boolean m_90857_() { return isDown; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void m_7249_(boolean down) {
        if (down && !isDown) clickCount++;
        isDown = down;
    }
}
