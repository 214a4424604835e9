// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer, not the real class: the Overworld and the Nether,
// a tick count, world data with the level name, advancements, a scoreboard and the players logged in.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final WorldData worldData;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Scoreboard scoreboard = new Scoreboard();
    private final List<ServerPlayer> players = new ArrayList<>();
    private int tickCount;

    protected MinecraftServer(String levelName, long seed) {
        this.worldData = () -> levelName;
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, seed));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, seed + 1));
        // a flat floor at y 63 around the spawn, grass in the Overworld and netherrack in the Nether
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                m_129783_().m_7731_(new BlockPos(x, 63, z), Blocks.f_50440_.m_49966_(), 3);
                m_129880_(Level.f_46429_).m_7731_(new BlockPos(x, 63, z), Blocks.f_50134_.m_49966_(), 3);
            }
        }
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public WorldData m_129910_() { return worldData; }
    public int m_129921_() { return tickCount; }
    public Scoreboard m_129896_() { return scoreboard; }
    public List<ServerPlayer> players() { return players; }

    /**
     * The real server has no such method, because joining goes through its player list. Here the
     * player is placed on the ground in the Overworld and the login event is posted directly.
     */
    public ServerPlayer placeNewPlayer(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, m_129783_());
        player.m_6027_(x, y, z);
        player.m_6853_(true);
        m_129783_().m_7967_(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void m_5705_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        // Only the levels tick here. The real tick also takes a boolean supplier, ticks players
        // and connections, and autosaves.
        levels.values().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
