// Stand-in for Forge 47's net.minecraftforge.event.entity.living.LivingFallEvent, not the real class.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingFallEvent extends LivingEvent {
    /**
     * Final here; the real event lets listeners change distance and multiplier.
     */
    private final float distance, damageMultiplier;

    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) {
        super(entity);
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    public float getDistance() { return distance; }
    public float getDamageMultiplier() { return damageMultiplier; }

    @Override
    public boolean isCancelable() { return true; }
}
