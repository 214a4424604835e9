/*
 * Replaces the title screen's buttons on the client. After a TitleScreen initialises, it calls
 * MuckCraftRunWorldManager.deleteRunWorldIfNeeded, clears f_93624_ and f_93623_ on every existing
 * widget and adds five 200 by 20 buttons in a column. Play and the soul tree open mod screens.
 * Multiplayer and options open vanilla screens with the title screen as parent, and the last
 * button calls mc.m_91395_().
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft", value = Dist.CLIENT)
public class MainMenuEvents {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {

        if (!(event.getScreen() instanceof TitleScreen screen)) return;

        // This runs each time the event fires for a TitleScreen, not only once per launch.
        MuckCraftRunWorldManager.deleteRunWorldIfNeeded();

        // Apagar botones vanilla
        for (var w : event.getListenersList()) {
            // The existing widgets are cleared before the new buttons are added, so this loop
            // never touches the new buttons.
            if (w instanceof AbstractWidget abstractWidget) {
                abstractWidget.f_93624_ = false;
                abstractWidget.f_93623_ = false;

            }
        }

        Minecraft mc = Minecraft.m_91087_();

        // x centres a 200-wide button: on an 854-wide screen, 427 - 100 = 327. y starts at a
        // quarter of the height plus 40, so a 480-high screen gives 120 + 40 = 160. Each later
        // button sits 24 lower, leaving 4 between the 20-high buttons.
        int x = screen.f_96543_ / 2 - 100;
        int y = screen.f_96544_ / 4 + 40;

        // ▶️ JUGAR
        event.addListener(
                Button.m_253074_(
                                Component.m_237115_("button.muckcraft.play"),
                                b -> mc.m_91152_(new MuckCraftPlayScreen())
                        )
                        .m_252987_(x, y, 200, 20)
                        .m_253136_()
        );

// ⚙️ ÁRBOL DE ALMA
        event.addListener(
                Button.m_253074_(
                                Component.m_237115_("button.muckcraft.soul_tree"),
                                b -> mc.m_91152_(new PassiveSkillTreeScreen())
                        )
                        .m_252987_(x, y + 24, 200, 20)
                        .m_253136_()
        );
// 🌐 MULTIJUGADOR
        event.addListener(
                Button.m_253074_(
                                Component.m_237115_("menu.multiplayer"),
                                b -> mc.m_91152_(new JoinMultiplayerScreen(screen))
                        )
                        .m_252987_(x, y + 48, 200, 20)
                        .m_253136_()
        );

// ⚙️ OPCIONES
        event.addListener(
                Button.m_253074_(
                                Component.m_237115_("menu.options"),
                                b -> mc.m_91152_(new OptionsScreen(screen, mc.f_91066_))
                        )
                        .m_252987_(x, y + 72, 200, 20)
                        .m_253136_()
        );

// ❌ SALIR
        event.addListener(
                Button.m_253074_(
                                Component.m_237115_("menu.quit"),
                                b -> mc.m_91395_()
                        )
                        .m_252987_(x, y + 96, 200, 20)
                        .m_253136_()
        );
    }
}
