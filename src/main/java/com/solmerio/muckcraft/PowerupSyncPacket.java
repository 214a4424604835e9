/*
 * Carries one power-up id and its count to the client and stores it in ClientPowerupData.POWERUPS,
 * replacing any earlier count for that id rather than adding to it.
 */
package com.solmerio.muckcraft;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PowerupSyncPacket {
    private final String id;
    private final int count;

    public PowerupSyncPacket(String id, int count) {
        this.id = id;
        this.count = count;
    }

    /**
     * Reads in the same order that encode writes, string then int; changing one side alone breaks
     * decoding.
     */
    public PowerupSyncPacket(FriendlyByteBuf buf) {
        this.id = buf.m_130277_();
        this.count = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(id);
        buf.writeInt(count);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ClientPowerupData.POWERUPS.put(id, count);
        });
        context.setPacketHandled(true);
    }
}
