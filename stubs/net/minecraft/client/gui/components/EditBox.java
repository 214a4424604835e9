// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.EditBox, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Keeps any value whole; Minecraft cuts it at 32 characters.
 */
public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public void m_94144_(String value) { this.value = value; }
    public String m_94155_() { return value; }

    @Override
    protected String shownText() { return value; }
}
