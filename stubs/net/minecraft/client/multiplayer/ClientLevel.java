// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel, not the real class.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

/**
 * setTimes exists only here; Minecraft sets game and day time separately.
 */
public class ClientLevel extends Level {
    private final Scoreboard scoreboard = new Scoreboard();

    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true, 0L); }

    @Override
    public Scoreboard m_6188_() { return scoreboard; }

    public void setTimes(long gameTime, long dayTime) {
        this.gameTime = gameTime;
        this.dayTime = dayTime;
    }
}
