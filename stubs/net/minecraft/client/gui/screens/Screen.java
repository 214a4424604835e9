// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.Screen, not the real class: widgets, clicks and scrolls
// go to them; init posts Forge's ScreenEvent.Init.Post.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public List<GuiEventListener> m_6702_() { return children; }

    /**
     * Only Init.Post is posted here. Forge's real screen also posts ScreenEvent.Init.Pre before
     * init.
     */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addEventWidget));
    }

    protected void m_7856_() {}

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    private void addEventWidget(GuiEventListener widget) {
        if (widget instanceof Renderable r) renderables.add(r);
        children.add(widget);
    }

    protected void m_169413_() {
        renderables.clear();
        children.clear();
    }

    /**
     * Draws nothing here, while the real call paints the background behind the widgets.
     */
    public void m_280273_(GuiGraphics graphics) {}

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : List.copyOf(renderables)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A click sets no focus or dragging state here, unlike the real screen.
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean m_7043_() { return true; }
}
