// Stand-in for Minecraft 1.20.1's net.minecraft.client.server.IntegratedServer, not the real class.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(String levelName, long seed) { super(levelName, seed); }
}
