/*
 * Draws the two equipped ability icons on the right side of the client HUD after each overlay
 * render, reading only the ClientAbilityData copy that sync packets fill. Each icon is drawn at
 * 75% scale with its key label beneath it, and while its cooldown is positive it also gets a dark
 * overlay and a seconds counter.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft", value = Dist.CLIENT)
public class AbilityHud {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null) return;

        GuiGraphics gui = event.getGuiGraphics();

        // x sits 34 units in from the right edge and y 30 above the vertical middle; slot 2 is
        // drawn 36 below slot 1.
        int x = mc.m_91268_().m_85445_() - 34;
        int y = mc.m_91268_().m_85446_() / 2 - 30;

        renderAbilitySlot(gui, ClientAbilityData.SLOT_1, x, y, "R");
        renderAbilitySlot(gui, ClientAbilityData.SLOT_2, x, y + 36, "V");
    }

    private static void renderAbilitySlot(GuiGraphics gui, String ability, int x, int y, String key) {
        Minecraft mc = Minecraft.m_91087_();

        // An empty slot, which is AbilityData's default, draws nothing at all, not even the key
        // label.
        if (ability == null || ability.isEmpty()) return;

        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(
                "muckcraft",
                "textures/gui/abilities/" + ability + ".png"
        );

        float scale = 0.75F;

        gui.m_280168_().m_85836_();
        gui.m_280168_().m_85841_(scale, scale, scale);

        // Positions are divided by the scale because drawing happens after the pose is scaled, so
        // they land back on the intended point: x = 400 becomes 533, which renders at about 400.
        int scaledX = (int) (x / scale);
        int scaledY = (int) (y / scale);

        gui.m_280163_(texture, scaledX, scaledY, 0.0F, 0.0F, 32, 32, 32, 32);

        // Abilities with no synced entry count as cooldown 0 and show no overlay.
        int cooldown = ClientAbilityData.COOLDOWNS.getOrDefault(ability, 0);

        if (cooldown > 0) {
            gui.m_280509_(scaledX, scaledY, scaledX + 32, scaledY + 32, 0x99000000);
            gui.m_280137_(mc.f_91062_, String.valueOf(cooldown), scaledX + 16, scaledY + 11, 0xFFFFFF);
        }

        gui.m_280056_(mc.f_91062_, key, scaledX + 12, scaledY + 33, 0xFFFFFF, true);

        // Restores the pose saved before scaling so later HUD drawing is not shrunk.
        gui.m_280168_().m_85849_();
    }
}
