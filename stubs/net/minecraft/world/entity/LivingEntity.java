// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity, not the real class: attributes, health, effects and
// equipment; hurt, death and drops go through Forge's events as the game does.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, lastHurt;
    private boolean dead;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        addAttribute(Attributes.f_22276_, 20.0);
        addAttribute(Attributes.f_22279_, 0.1);
        addAttribute(Attributes.f_22284_, 0.0);
        health = 20.0F;
    }

    protected void addAttribute(Attribute attribute, double base) {
        attributes.put(attribute, new AttributeInstance(attribute, base));
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    /**
     * No LivingHealEvent is posted here, unlike Forge, which fires that event before the game
     * heals.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /**
     * Replaces any running effect of the same type and always accepts it; the game merges with the
     * existing effect and posts Forge's effect events.
     */
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.m_19544_(), effect); return true; }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.f_46443_ || dead) return false;
        // within the first 10 of a hit's 20 ticks of invulnerability only what exceeds that hit is dealt, as the game does
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else f_19802_ = 20;
        lastHurt = amount;
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        m_21153_(health - event.getAmount());
        if (health <= 0) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        dropEquipment(drops);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true))) {
            drops.forEach(level::m_7967_);
        }
    }

    protected void dropEquipment(List<ItemEntity> drops) {}

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // The 3-block safe fall is not reduced by jump boost here, unlike the game.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
    }
}
