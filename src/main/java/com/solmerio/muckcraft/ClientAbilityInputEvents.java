/*
 * Turns key presses into actions at the end phase of each client tick. The menu key opens
 * AbilityMenuScreen, and each slot key sends a UseAbilityPacket for slot 1 or 2. The handler also
 * lowers the cached cooldowns by one second every 20 player ticks, so the display keeps counting
 * between server updates.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "muckcraft", value = Dist.CLIENT)
public class ClientAbilityInputEvents {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Looping until the mapping reports false handles every press queued since the last tick,
        // not just one.
        while (ClientAbilityKeyMappings.OPEN_ABILITY_MENU.m_90859_()) {
            mc.m_91152_(new AbilityMenuScreen());
        }

        while (ClientAbilityKeyMappings.USE_ABILITY_SLOT_1.m_90859_()) {
            ModMessages.CHANNEL.send(PacketDistributor.SERVER.noArg(), new UseAbilityPacket(1));
        }

        while (ClientAbilityKeyMappings.USE_ABILITY_SLOT_2.m_90859_()) {
            ModMessages.CHANNEL.send(PacketDistributor.SERVER.noArg(), new UseAbilityPacket(2));
        }

        // Timed by the player's own tick count. Any value above 0 drops by one, and zero stays at
        // zero.
        if (mc.f_91074_.f_19797_ % 20 == 0) {
            for (String ability : AbilitySync.ABILITIES) {
                int current = ClientAbilityData.COOLDOWNS.getOrDefault(ability, 0);
                if (current > 0) {
                    ClientAbilityData.COOLDOWNS.put(ability, current - 1);
                }
            }
        }
    }
}
