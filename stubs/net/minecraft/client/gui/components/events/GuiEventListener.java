// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.events.GuiEventListener, not the real interface.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
}
