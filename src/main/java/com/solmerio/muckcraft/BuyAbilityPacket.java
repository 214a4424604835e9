/*
 * Carries a client request to raise one ability by a level for 40 rubies. The id travels as a
 * single string and is checked against AbilitySync.ABILITIES before any rubies are spent.
 */
package com.solmerio.muckcraft;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class BuyAbilityPacket {
    private final String abilityId;

    public BuyAbilityPacket(String abilityId) {
        this.abilityId = abilityId;
    }

    public BuyAbilityPacket(FriendlyByteBuf buf) {
        this.abilityId = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(abilityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The work is queued to run later, so the handled flag below is set before the purchase
        // actually happens.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !isKnownAbility(abilityId)) {
                return;
            }

            int rubiesNeeded = 40;
            // Rubies are counted first so that a player who is short is told the cost. If removal
            // then fails, nothing is added and no message is sent.
            if (AbilityUtils.countRubies(player) >= rubiesNeeded) {
                if (AbilityUtils.removeRubies(player, rubiesNeeded)) {
                    AbilityData.addLevel(player, abilityId, 1);
                    player.m_213846_(Component.m_237110_("message.muckcraft.ability_upgraded", AbilityData.getLevel(player, abilityId)));
                    AbilitySync.syncAll(player);
                }
            } else {
                player.m_213846_(Component.m_237110_("message.muckcraft.need_rubies", rubiesNeeded));
            }
        });
        context.setPacketHandled(true);
    }

    /**
     * Drops a null id, an empty id or any id not in the list, without telling the player.
     */
    private static boolean isKnownAbility(String id) {
        if (id == null || id.isEmpty()) {
            return false;
        }
        for (String known : AbilitySync.ABILITIES) {
            if (known.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
