// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer, not the real class.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

/**
 * Teleporting only moves the player; Minecraft's also notifies the client.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.f_8924_ = server;
    }

    public PlayerAdvancements m_8960_() { return advancements; }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        if (target != level) {
            level.removeEntity(this);
            target.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }
}
