// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics, not the real class: keeps what is drawn, in order,
// as text ("[item ...]", "[texture ...]", "[fill]" for the rest), so that a run can read the screen.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawn = new ArrayList<>();

    public List<String> drawn() { return drawn; }
    public PoseStack m_280168_() { return pose; }

    /**
     * Position, colour and shadow are dropped here and only the text is kept, where the real
     * method renders glyphs. The returned end x comes from this stub's fixed-width Font.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        return x + font.m_92895_(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, true); }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return m_280056_(font, text.getString(), x, y, color, shadow); }
    public void m_280137_(Font font, String text, int x, int y, int color) { m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true); }
    public void m_280653_(Font font, Component text, int x, int y, int color) { m_280137_(font, text.getString(), x, y, color); }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        drawn.add("[texture " + texture + "]");
    }

    public void m_280480_(ItemStack stack, int x, int y) { drawn.add("[item " + stack.m_41720_() + "]"); }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { drawn.add("[fill]"); }
}
