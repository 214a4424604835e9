// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel, not the real class: keeps the particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    public final List<String> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    @Override
    public Scoreboard m_6188_() { return server.m_129896_(); }

    @Override
    public ServerLevel m_6018_() { return this; }

    public DimensionDataStorage m_8895_() { return dataStorage; }
    public Iterable<Entity> m_8583_() { return entities(); }
    public void m_8615_(long dayTime) { this.dayTime = dayTime; }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof ServerPlayer p && !p.m_213877_()) players.add(p);
        return players;
    }

    /**
     * Only records a text line and returns the count; the real method sends packets to nearby
     * players and returns how many received them.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type + " x" + count);
        return count;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
