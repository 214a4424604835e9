// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob, not the real class: equipment drop chances; plain spawn set-up.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        addAttribute(Attributes.f_22281_, 3.0);
    }

    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    @Override
    protected void dropEquipment(List<ItemEntity> drops) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            // The stack drops with no looting bonus and no random wear, both of which the game
            // applies to equipment it drops.
            if (!stack.m_41619_() && level.f_46441_.m_188501_() < dropChances.getOrDefault(slot, 0.085F)) {
                drops.add(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack));
            }
        }
    }
}
