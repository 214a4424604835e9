/*
 * On the client, draws a soul counter on the HUD after each overlay render event. It shows an item
 * icon at (10, 32) with the current soul count from SoulData to its right.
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
public class SoulHud {
    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn while either of these client fields is null.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        GuiGraphics gui = event.getGuiGraphics();
        int x = 10;
        int y = 32;

        // A new stack is built on every render call and is used only for its icon.
        ItemStack soulStack = new ItemStack(ModItems.ALMA.get());
        gui.m_280480_(soulStack, x, y);

        // This call may load the progress file from disk the first time it runs.
        String text = String.valueOf(SoulData.getSouls());
        // The text sits 20 pixels right of the icon and 5 down, drawn in colour 0xAAFFFF with a
        // shadow.
        gui.m_280056_(mc.f_91062_, text, x + 20, y + 5, 0xAAFFFF, true);
    }
}
