// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.TitleScreen, not the real class: the vanilla buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.m_237113_("Minecraft")); }

    @Override
    protected void m_7856_() {
        // Only these four buttons are added. The real title screen has more, such as the language
        // and accessibility buttons.
        int x = f_96543_ / 2 - 100, y = f_96544_ / 4 + 48;
        m_142416_(Button.m_253074_(Component.m_237115_("menu.singleplayer"), b -> CreateWorldScreen.m_232896_(f_96541_, this)).m_252987_(x, y, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.multiplayer"), b -> f_96541_.m_91152_(new JoinMultiplayerScreen(this))).m_252987_(x, y + 24, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.options"), b -> f_96541_.m_91152_(new OptionsScreen(this, f_96541_.f_91066_))).m_252987_(x, y + 72, 98, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.quit"), b -> f_96541_.m_91395_()).m_252987_(x + 102, y + 72, 98, 20).m_253136_());
    }
}
