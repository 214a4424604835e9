/*
 * Once the world creation screen has built its widgets, this puts MuckCraftRunData.RUN_WORLD_NAME
 * into the first edit box and clears both boolean flags on every edit box, including that first
 * one.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft", value = Dist.CLIENT)
public class CreateWorldScreenEvents {
    @SubscribeEvent
    public static void onCreateWorldInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof CreateWorldScreen)) {
            return;
        }
        boolean renamed = false;
        // Only the first edit box in listener order gets the name, so the screen's widget order
        // decides which field receives it.
        for (GuiEventListener widget : event.getListenersList()) {
            if (widget instanceof EditBox editBox) {
                if (!renamed) {
                    editBox.m_94144_(MuckCraftRunData.RUN_WORLD_NAME);
                    renamed = true;
                }
                editBox.f_93624_ = false;
                editBox.f_93623_ = false;
            }
        }
    }
}
