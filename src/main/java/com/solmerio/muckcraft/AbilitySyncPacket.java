/*
 * Carries one ability's level and cooldown plus both slot ids from the server to the client. The
 * handler writes these into ClientAbilityData on the main game thread and rebuilds an open
 * AbilityMenuScreen so its buttons match the new level.
 */
package com.solmerio.muckcraft;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class AbilitySyncPacket {

    private final String ability;
    private final int level;
    private final int cooldown;
    private final String slot1;
    private final String slot2;

    public AbilitySyncPacket(String ability, int level, int cooldown, String slot1, String slot2) {
        this.ability = ability;
        this.level = level;
        this.cooldown = cooldown;
        this.slot1 = slot1;
        this.slot2 = slot2;
    }

    /**
     * Reads in exactly the order encode writes: string, int, int, string, string; any mismatch
     * corrupts every following field.
     */
    public AbilitySyncPacket(FriendlyByteBuf buf) {
        this.ability = buf.m_130277_();
        this.level = buf.readInt();
        this.cooldown = buf.readInt();
        this.slot1 = buf.m_130277_();
        this.slot2 = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(ability);
        buf.writeInt(level);
        buf.writeInt(cooldown);
        buf.m_130070_(slot1);
        buf.m_130070_(slot2);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // enqueueWork runs this on the main game thread, where the static client fields and the
        // open screen can be changed.
        context.enqueueWork(() -> {
            ClientAbilityData.LEVELS.put(ability, level);
            ClientAbilityData.COOLDOWNS.put(ability, cooldown);
            ClientAbilityData.SLOT_1 = slot1;
            ClientAbilityData.SLOT_2 = slot2;

            // Only the menu needs an explicit rebuild, because the HUD reads ClientAbilityData
            // again on every frame.
            if (Minecraft.m_91087_().f_91080_ instanceof AbilityMenuScreen screen) {
                screen.rebuildButtons();
            }
        });

        context.setPacketHandled(true);
    }
}
