/*
 * Pushes one player's server-side ability state to that player's client. syncAll sends one
 * AbilitySyncPacket per entry in ABILITIES, so that list must cover every ability the client
 * should show.
 */
package com.solmerio.muckcraft;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class AbilitySync {

    public static final String[] ABILITIES = {
            "earthquake_ultimate",
            "storm",
            "total_freeze",
            "ghost",
            "tornado",
            "shield",
            "shockwave"
    };

    public static void syncAll(ServerPlayer player) {
        for (String ability : ABILITIES) {
            syncAbility(player, ability);
        }
    }

    /**
     * Both slot values ride along with every ability, so any single packet brings the client's
     * slot assignments up to date.
     */
    public static void syncAbility(ServerPlayer player, String ability) {
        ModMessages.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new AbilitySyncPacket(
                        ability,
                        AbilityData.getLevel(player, ability),
                        ActiveAbilities.getCooldownSeconds(player, ability),
                        AbilityData.getSlot(player, 1),
                        AbilityData.getSlot(player, 2)
                )
        );
    }
}
