package com.solmerio.muckcraft;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class DoubleJumpPacket {

    public DoubleJumpPacket() {
    }

    public DoubleJumpPacket(FriendlyByteBuf buf) {
        // sin datos
    }

    public void encode(FriendlyByteBuf buf) {
        // sin datos
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // Solo en el aire y sin volar
            if (player.m_20096_() || player.m_150110_().f_35935_) return;

            // El stat empieza en 1 y cuenta el salto desde el suelo
            int usedJumps = player.getPersistentData().m_128451_("muckcraft_used_jumps");
            if (usedJumps >= PlayerStats.getJumps(player) - 1) return;

            // Impulso de salto, manteniendo el movimiento horizontal
            Vec3 motion = player.m_20184_();
            player.m_20334_(motion.f_82479_, 0.42, motion.f_82481_);
            player.f_19864_ = true;

            player.getPersistentData().m_128405_("muckcraft_used_jumps", usedJumps + 1);
            // PlayerStatEvents lo lee para el daño de caída
            player.getPersistentData().m_128379_("muckcraft_used_multi_jump", true);
        });
        context.setPacketHandled(true);
    }
}
