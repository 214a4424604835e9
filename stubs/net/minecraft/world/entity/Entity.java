// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity, not the real class: position, motion, ticks, invulnerability after a hit, fire, frost
// and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements CommandSource {
    private final EntityType<?> type;
    protected Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private final CompoundTag persistentData = new CompoundTag();
    private final UUID uuid = UUID.randomUUID();
    public int f_19797_, f_19802_;
    public boolean f_19864_;
    private boolean onGround, glowing, removed;
    private int remainingFireTicks, ticksFrozen;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public CompoundTag getPersistentData() { return persistentData; }
    public String m_20149_() { return uuid.toString(); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public float m_20206_() { return type.height(); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    /**
     * A fixed 0.6-wide box from the feet up to the type's height, at least 0.1 tall; the game
     * takes the width from the entity's dimensions as well.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + Math.max(m_20206_(), 0.1), z + 0.3); }

    public void m_6027_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6027_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void m_20035_(BlockPos pos, float yRot, float xRot) { m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, xRot); }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }

    /**
     * Fire protection is ignored here, but in the game it shortens the burn for a living entity
     * that wears it.
     */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20095_() { remainingFireTicks = 0; }
    public int m_20094_() { return remainingFireTicks; }
    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int ticks) { ticksFrozen = ticks; }
    public int m_146891_() { return 140; }
    public void m_146915_(boolean glowing) { this.glowing = glowing; }
    public boolean m_146886_() { return glowing; }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public DamageSources m_269291_() { return level.m_269111_(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {}

    @Override
    public void m_213846_(Component message) {}

    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (f_19802_ > 0) f_19802_--;
    }
}
