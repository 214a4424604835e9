/*
 * Sends a DoubleJumpPacket when jump is newly pressed while the local player is in the air and not
 * flying. Comparing with the previous state turns a held key into a single press.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "muckcraft", value = Dist.CLIENT)
public class ClientJumpHandler {
    /**
     * Updated on every call, whether or not a packet was sent. The phase is never checked, so this
     * runs at both the start and the end of each tick, and the second run sees the press already
     * recorded.
     */
    private static boolean wasJumpPressed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }

        boolean isJumpPressed = minecraft.f_91066_.f_92089_.m_90857_();
        
        // Detect jump button press while in air
        if (isJumpPressed && !wasJumpPressed && !minecraft.f_91074_.m_20096_()) {
            // Skip while the player is flying
            if (!minecraft.f_91074_.m_150110_().f_35935_) {
                // Send packet to server
                ModMessages.CHANNEL.send(
                    PacketDistributor.SERVER.noArg(),
                    new DoubleJumpPacket()
                );
            }
        }
        
        wasJumpPressed = isJumpPressed;
    }
}
