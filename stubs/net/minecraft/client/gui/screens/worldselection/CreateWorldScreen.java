// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.worldselection.CreateWorldScreen, not the real class:
// a name box, a seed box, and Create, which starts the integrated server with the named world.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private final Screen lastScreen;
    private EditBox nameBox;

    private CreateWorldScreen(Screen lastScreen) {
        super(Component.m_237115_("selectWorld.create"));
        this.lastScreen = lastScreen;
    }

    public static void m_232896_(Minecraft minecraft, Screen lastScreen) { minecraft.m_91152_(new CreateWorldScreen(lastScreen)); }

    @Override
    protected void m_7856_() {
        int x = f_96543_ / 2 - 104;
        nameBox = m_142416_(new EditBox(f_96547_, x, 40, 208, 20, Component.m_237115_("selectWorld.enterName")));
        nameBox.m_94144_("New World");
        // The seed box is never read here, unlike the real screen. The seed comes from the world
        // name's hashCode in Minecraft.startIntegratedServer.
        m_142416_(new EditBox(f_96547_, x, 80, 208, 20, Component.m_237115_("selectWorld.enterSeed")));
        m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.create"), b -> f_96541_.startIntegratedServer(nameBox.m_94155_()))
                .m_252987_(x, f_96544_ - 28, 100, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> f_96541_.m_91152_(lastScreen))
                .m_252987_(x + 108, f_96544_ - 28, 100, 20).m_253136_());
    }
}
