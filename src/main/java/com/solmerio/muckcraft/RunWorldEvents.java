/*
 * On each server-side player login, compares the server's world name with
 * MuckCraftRunData.RUN_WORLD_NAME and, when they match, asks MuckCraftRunWorldManager to mark the
 * run world for deletion.
 */
package com.solmerio.muckcraft;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft")
public class RunWorldEvents {
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            String world = player.f_8924_.m_129910_().m_5462_();
            if (world.equals(MuckCraftRunData.RUN_WORLD_NAME)) {
                MuckCraftRunWorldManager.markRunWorldForDelete();
            }
        }
    }
}
