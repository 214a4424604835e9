/*
 * Sends an ability slot number from the client to the server. On the server, the handler resolves
 * that slot with AbilityData.getSlot and passes the result to ActiveAbilities.useAbility inside
 * enqueued work.
 */
package com.solmerio.muckcraft;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class UseAbilityPacket {
    private final int slot;

    public UseAbilityPacket(int slot) {
        this.slot = slot;
    }

    /**
     * This must read exactly the single int that encode writes.
     */
    public UseAbilityPacket(FriendlyByteBuf buf) {
        this.slot = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(slot);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            ActiveAbilities.useAbility(player, AbilityData.getSlot(player, slot));
        });
        context.setPacketHandled(true);
    }
}
