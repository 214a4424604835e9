// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.AbstractWidget, not the real class: a click inside
// an active, visible widget reaches it.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component m_6035_() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return width; }
    public int m_93694_() { return height; }

    protected String shownText() { return message.getString(); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) graphics.m_280137_(Minecraft.m_91087_().f_91062_, "[" + shownText() + "]", x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The button number is ignored here, so any mouse button clicks the widget. The real
        // widget accepts only its valid click button and plays a click sound.
        if (!f_93623_ || !f_93624_ || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {}
}
