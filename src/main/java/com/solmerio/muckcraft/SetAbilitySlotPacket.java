/*
 * Carries a slot number and an ability id to the server, where the handler equips that ability
 * into slot 1 or 2 for the sending player. The player must have the ability unlocked, according to
 * AbilityData. On success the handler syncs the player's abilities and sends a chat message. The
 * buffer constructor must read the fields in the same order that encode writes them: the int slot
 * first, then the id.
 */
package com.solmerio.muckcraft;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SetAbilitySlotPacket {
    private final int slot;
    private final String abilityId;

    public SetAbilitySlotPacket(int slot, String abilityId) {
        this.slot = slot;
        this.abilityId = abilityId;
    }

    public SetAbilitySlotPacket(FriendlyByteBuf buf) {
        this.slot = buf.readInt();
        this.abilityId = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.slot);
        buf.m_130070_(this.abilityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The check and the equip are queued on the server's main thread rather than run on the
        // network thread.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // There is no sender when the packet did not come from a player, so nothing is
            // changed.
            if (player == null) return;

            // Any other slot, such as 0 or 3, is dropped without sending a message.
            if (slot != 1 && slot != 2) return;

            if (!AbilityData.isUnlocked(player, abilityId)) {
                player.m_213846_(Component.m_237115_("message.muckcraft.ability_not_unlocked"));
                return;
            }

            AbilityData.setSlot(player, slot, abilityId);
            AbilitySync.syncAll(player);

            player.m_213846_(Component.m_237110_("message.muckcraft.ability_equipped", this.slot));
        });
        // The packet is marked handled straight away, before the queued work runs.
        ctx.setPacketHandled(true);
    }
}
