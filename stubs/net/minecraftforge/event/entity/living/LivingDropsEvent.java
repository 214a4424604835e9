// Stand-in for Forge 47's net.minecraftforge.event.entity.living.LivingDropsEvent, not the real class.
package net.minecraftforge.event.entity.living;

import java.util.Collection;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

public class LivingDropsEvent extends LivingEvent {
    private final DamageSource source;
    private final Collection<ItemEntity> drops;

    /**
     * The looting level and recently-hit flag are dropped; Forge keeps them for getLootingLevel
     * and isRecentlyHit.
     */
    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops, int lootingLevel, boolean recentlyHit) {
        super(entity);
        this.source = source;
        this.drops = drops;
    }

    public DamageSource getSource() { return source; }
    public Collection<ItemEntity> getDrops() { return drops; }

    @Override
    public boolean isCancelable() { return true; }
}
