/*
 * On the client, when the player logs out of a world whose name equals
 * MuckCraftRunData.RUN_WORLD_NAME, asks MuckCraftRunWorldManager to mark it for deletion.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Al salir del mundo MuckCraft_Run, lo marca para borrarlo.
 */
@Mod.EventBusSubscriber(modid = MuckCraft.MODID, value = Dist.CLIENT)
public class MuckCraftClientRunEvents {

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        Minecraft mc = Minecraft.m_91087_();
        // m_91092_() can return null, in which case nothing is marked, since the name check needs
        // its result.
        if (mc.m_91092_() == null) return;

        String worldName = mc.m_91092_().m_129910_().m_5462_();
        if (worldName.equals(MuckCraftRunData.RUN_WORLD_NAME)) {
            MuckCraftRunWorldManager.markRunWorldForDelete();
        }
    }
}
