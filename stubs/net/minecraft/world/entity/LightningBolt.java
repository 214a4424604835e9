// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LightningBolt, not the real class.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean isVisualOnly() { return visualOnly; }
    public void m_20879_(ServerPlayer cause) {} // the stand-in's bolts strike nothing, so no kill is credited
}
