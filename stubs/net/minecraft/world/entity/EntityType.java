// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType, not the real class: builds the right class with its vanilla category.
package net.minecraft.world.entity;

import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Each of these builds a plain Monster of height 1.95; the real types build their own classes
     * with their own sizes.
     */
    public static final EntityType<Monster> f_20501_ = monster(), f_20524_ = monster(), f_20479_ = monster(), f_20558_ = monster(),
            f_20497_ = monster(), f_20513_ = monster(), f_20518_ = monster(), f_20521_ = monster(), f_20551_ = monster(),
            f_20458_ = monster(), f_20493_ = monster(), f_20495_ = monster(), f_20481_ = monster(), f_20468_ = monster(),
            f_20456_ = monster(), f_20453_ = monster(), f_20531_ = monster(), f_20566_ = monster();
    public static final EntityType<Piglin> f_20511_ = new EntityType<>(Piglin::new, MobCategory.MONSTER, 1.95F);
    public static final EntityType<PiglinBrute> f_20512_ = new EntityType<>(PiglinBrute::new, MobCategory.MONSTER, 1.95F);
    public static final EntityType<WitherBoss> f_20496_ = new EntityType<>(WitherBoss::new, MobCategory.MONSTER, 3.5F);
    public static final EntityType<Warden> f_217015_ = new EntityType<>(Warden::new, MobCategory.MONSTER, 2.9F);
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, MobCategory.MISC, 0F);
    /**
     * No factory, so create gives null here; the real type builds an ItemEntity.
     */
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>(null, MobCategory.MISC, 0.25F);
    public static final EntityType<?> f_20532_ = new EntityType<>(null, MobCategory.MISC, 1.8F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float height;

    public EntityType(EntityFactory<T> factory, MobCategory category, float height) {
        this.factory = factory;
        this.category = category;
        this.height = height;
    }

    private static EntityType<Monster> monster() { return new EntityType<>(Monster::new, MobCategory.MONSTER, 1.95F); }

    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    public MobCategory m_20674_() { return category; }
    public float height() { return height; }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
