/*
 * Draws two client-side HUD elements after the GUI overlay renders: a centred "Día N" label at the
 * top and a row of power-up icons with their counts. Counts come from ClientPowerupData.POWERUPS,
 * the map that PowerupSyncPacket fills, so the row shows only what has been synced. An icon is
 * drawn only when its count is above zero.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft", value = Dist.CLIENT)
public class PowerupHud {
    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Without both the local player and the level there is nothing to draw, and the day
        // computation below would have no level to read.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Days are 24000 ticks long and numbered from 1. A time of 30000 gives 30000 / 24000 = 1,
        // plus 1, so the label reads "Día 2".
        long day = mc.f_91073_.m_46468_() / 24000L + 1;
        String text = "Día " + day;
        // Centres the label by taking half the scaled window width minus half the text width in
        // pixels.
        int x = mc.m_91268_().m_85445_() / 2 - mc.f_91062_.m_92895_(text) / 2;
        int y = 2;
        event.getGuiGraphics().m_280488_(
            mc.f_91062_,
            text,
            x,
            y,
            0xFFD700 // amarillo dorado
        );

        GuiGraphics gui = event.getGuiGraphics();
        // Icons start at (10, 10) and step 22 pixels right, so the twentieth lands at x = 428.
        // Each slot keeps its fixed place even when earlier counts are zero, which leaves gaps.
        int x2 = 10;
        int y2 = 10;

        // Missing map entries default to 0, and renderPowerup treats 0 as nothing to draw.
        renderPowerup(gui, new ItemStack(ModItems.FUERZA_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("fuerza_cristal", 0), x2, y2);
        renderPowerup(gui, new ItemStack(ModItems.VIDA_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("vida_cristal", 0), x2 + 22, y2);
        renderPowerup(gui, new ItemStack(ModItems.SALTO_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("salto_cristal", 0), x2 + 44, y2);
        renderPowerup(gui, new ItemStack(ModItems.AURA_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("aura_cristal", 0), x2 + 66, y2);
        renderPowerup(gui, new ItemStack(ModItems.DEFENSA_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("defensa_cristal", 0), x2 + 88, y2);
        renderPowerup(gui, new ItemStack(ModItems.FORTUNA_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("fortuna_cristal", 0), x2 + 110, y2);
        renderPowerup(gui, new ItemStack(ModItems.SUERTE_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("suerte_cristal", 0), x2 + 132, y2);
        renderPowerup(gui, new ItemStack(ModItems.VAMPIRISMO_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("vampirismo_cristal", 0), x2 + 154, y2);
        renderPowerup(gui, new ItemStack(ModItems.VELOCIDAD_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("velocidad_cristal", 0), x2 + 176, y2);
        renderPowerup(gui, new ItemStack(ModItems.VELOCIDADATAQUE_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("velocidadataque_cristal", 0), x2 + 198, y2);
        renderPowerup(gui, new ItemStack(ModItems.NUTRICION_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("nutricion_cristal", 0), x2 + 220, y2);
        renderPowerup(gui, new ItemStack(ModItems.EXPLOSION_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("explosion_cristal", 0), x2 + 242, y2);
        renderPowerup(gui, new ItemStack(ModItems.CRITDA_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("critda_cristal", 0), x2 + 264, y2);
        renderPowerup(gui, new ItemStack(ModItems.CRIPOR_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("cripor_cristal", 0), x2 + 286, y2);
        renderPowerup(gui, new ItemStack(ModItems.RAYO_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("rayo_cristal", 0), x2 + 308, y2);
        renderPowerup(gui, new ItemStack(ModItems.CADENA_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("cadena_cristal", 0), x2 + 330, y2);
        renderPowerup(gui, new ItemStack(ModItems.CONGELACION_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("congelacion_cristal", 0), x2 + 352, y2);
        renderPowerup(gui, new ItemStack(ModItems.ESQUIVAR_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("esquivar_cristal", 0), x2 + 374, y2);
        renderPowerup(gui, new ItemStack(ModItems.TERREMOTO_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("terremoto_cristal", 0), x2 + 396, y2);
        renderPowerup(gui, new ItemStack(ModItems.ALCANCE_CRISTAL.get()), ClientPowerupData.POWERUPS.getOrDefault("alcance_cristal", 0), x2 + 418, y2);
    }

    private static void renderPowerup(GuiGraphics gui, ItemStack stack, int count, int x, int y) {
        // Zero or negative counts skip both the icon and the number.
        if (count <= 0) return;
        gui.m_280480_(stack, x, y);
        gui.m_280168_().m_85836_();
        // The count text is drawn at 0.7 scale. Its position is divided by 0.7 so that after
        // scaling it lands near (x + 14, y + 16), the lower right of the 16-pixel icon. For
        // example, x = 10 gives (int)(24 / 0.7) = 34, which scales back to about 23.8.
        gui.m_280168_().m_85841_(0.7f, 0.7f, 0.7f);
        gui.m_280056_(Minecraft.m_91087_().f_91062_, String.valueOf(count), (int)((x + 14) / 0.7f), (int)((y + 16) / 0.7f), 0xFFFFFF, true);
        // Ends the section started before the scale, so the next icon and anything drawn later use
        // normal size.
        gui.m_280168_().m_85849_();
    }
}
