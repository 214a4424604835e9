/*
 * Client screen that starts a run: three stacked buttons create a new world after clearing the
 * previous run world, cycle the shared difficulty in MuckCraftRunData, or return to a new
 * TitleScreen. Rendering draws a title, an info line and the fixed run world name above the
 * buttons. The difficulty label is read from MuckCraftRunData each time it is built, so it
 * reflects the static value.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;

public class MuckCraftPlayScreen extends Screen {

    public MuckCraftPlayScreen() {
        super(Component.m_237115_("screen.muckcraft.play"));
    }

    @Override
    protected void m_7856_() {
        // Left edge that centres a 200-wide button: with a width of 400, cx is 100 and the button
        // spans 100 to 300. Rows sit at cy, cy+28 and cy+56, leaving 8 pixels between 20-high
        // buttons; with a height of 300, cy is 125 and rows fall at 125, 153 and 181.
        int cx = this.f_96543_ / 2 - 100;
        int cy = this.f_96544_ / 2 - 25;

        // Crear mundo (modo run)
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("button.muckcraft.start_run"),
                btn -> {
                    Minecraft mc = Minecraft.m_91087_();
                    // The old run world is deleted before the create-world screen opens, and this
                    // screen is passed to m_232896_ as its parent.
                    MuckCraftRunWorldManager.deleteRunWorld();
                    CreateWorldScreen.m_232896_(mc, this);
                }
        ).m_252987_(cx, cy, 200, 20).m_253136_());

        // Botón selector de dificultad
        this.m_142416_(Button.m_253074_(
                this.getModeText(),
                btn -> {
                    // Difficulty lives in a static field, so the choice holds until the game
                    // closes; the label is rebuilt right after, e.g. NORMAL to HARD.
                    MuckCraftRunData.nextDifficulty();
                    btn.m_93666_(this.getModeText());
                }
        ).m_252987_(cx, cy + 28, 200, 20).m_253136_());

        // Atrás
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("gui.back"),
                btn -> Minecraft.m_91087_().m_91152_(new TitleScreen())
        ).m_252987_(cx, cy + 56, 200, 20).m_253136_());
    }

    private Component getModeText() {
        // The switch covers all four Difficulty constants with no default, so adding a constant
        // stops this compiling until a case is added.
        return switch (MuckCraftRunData.getDifficulty()) {
            case EASY -> Component.m_237115_("button.muckcraft.mode_easy");
            case NORMAL -> Component.m_237115_("button.muckcraft.mode_normal");
            case HARD -> Component.m_237115_("button.muckcraft.mode_hard");
            case IMPOSSIBLE -> Component.m_237115_("button.muckcraft.mode_impossible");
        };
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // m_280273_ runs first and super.m_88315_ last, so the widgets drawn by the superclass end
        // up over this text.
        this.m_280273_(g);
        // All three lines are centred at half the width, at y 35, 55 and 75, in 0xFFD700, 0xFFFFFF
        // and 0xAAAAAA.
        g.m_280653_(this.f_96547_, Component.m_237115_("screen.muckcraft.play"),
                this.f_96543_ / 2, 35, 0xFFD700);

        g.m_280653_(this.f_96547_, Component.m_237115_("screen.muckcraft.mode_info"),
                this.f_96543_ / 2, 55, 0xFFFFFF);

        g.m_280653_(this.f_96547_, Component.m_237113_("Mundo: " + MuckCraftRunData.RUN_WORLD_NAME),
                this.f_96543_ / 2, 75, 0xAAAAAA);

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
