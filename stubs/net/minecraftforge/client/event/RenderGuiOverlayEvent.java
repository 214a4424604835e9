// Stand-in for Forge 47's net.minecraftforge.client.event.RenderGuiOverlayEvent, not the real class.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;

    public RenderGuiOverlayEvent(GuiGraphics guiGraphics) { this.guiGraphics = guiGraphics; }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics guiGraphics) { super(guiGraphics); }
    }
}
