/*
 * Sets up a single Forge SimpleChannel named muckcraft:messages and binds six packet classes to
 * it, each with an encode method, a decoding constructor and a handle method run on the main game
 * thread. register() must run once before any packet is sent, and MuckCraft's constructor calls
 * it; sendToPlayer then routes a packet to one ServerPlayer.
 */
package com.solmerio.muckcraft;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {

    /**
     * Both acceptance predicates compare against this exact string, so a client and server holding
     * different values, say "1" and "2", refuse the channel; change it whenever a packet layout
     * changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL =
            NetworkRegistry.newSimpleChannel(
                    ResourceLocation.fromNamespaceAndPath("muckcraft", "messages"),
                    () -> PROTOCOL_VERSION,
                    PROTOCOL_VERSION::equals,
                    PROTOCOL_VERSION::equals
            );

    /**
     * Discriminators 0 to 5 identify each packet on the wire; both sides must register the same
     * class under the same number, so renumbering breaks communication between sides that
     * disagree, and each number may be used only once.
     */
    public static void register() {

        // ===== DOBLE SALTO =====
        CHANNEL.messageBuilder(DoubleJumpPacket.class, 0)
                .encoder(DoubleJumpPacket::encode)
                .decoder(DoubleJumpPacket::new)
                .consumerMainThread(DoubleJumpPacket::handle)
                .add();

        // ===== SYNC PODERES =====
        CHANNEL.messageBuilder(PowerupSyncPacket.class, 1)
                .encoder(PowerupSyncPacket::encode)
                .decoder(PowerupSyncPacket::new)
                .consumerMainThread(PowerupSyncPacket::handle)
                .add();

        // ===== HABILIDADES =====
        CHANNEL.messageBuilder(BuyAbilityPacket.class, 2)
                .encoder(BuyAbilityPacket::encode)
                .decoder(BuyAbilityPacket::new)
                .consumerMainThread(BuyAbilityPacket::handle)
                .add();

        CHANNEL.messageBuilder(SetAbilitySlotPacket.class, 3)
                .encoder(SetAbilitySlotPacket::encode)
                .decoder(SetAbilitySlotPacket::new)
                .consumerMainThread(SetAbilitySlotPacket::handle)
                .add();

        CHANNEL.messageBuilder(UseAbilityPacket.class, 4)
                .encoder(UseAbilityPacket::encode)
                .decoder(UseAbilityPacket::new)
                .consumerMainThread(UseAbilityPacket::handle)
                .add();

        // ===== SYNC DE HABILIDADES =====
        CHANNEL.messageBuilder(AbilitySyncPacket.class, 5)
                .encoder(AbilitySyncPacket::encode)
                .decoder(AbilitySyncPacket::new)
                .consumerMainThread(AbilitySyncPacket::handle)
                .add();
    }

    // Helper para enviar a un jugador
    public static void sendToPlayer(Object packet, ServerPlayer player) {
        // PacketDistributor.PLAYER takes a supplier of the target, so the packet goes only to that
        // player's connection.
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                packet
        );
    }
}
