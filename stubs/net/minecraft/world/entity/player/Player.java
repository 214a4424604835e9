// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player, not the real class: inventory, abilities, food,
// cooldowns, and the system messages it got, kept in order.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
        addAttribute(Attributes.f_22281_, 1.0);
        addAttribute(Attributes.f_22283_, 4.0);
        addAttribute(ForgeMod.ENTITY_REACH.get(), 3.0);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public List<Component> messages() { return messages; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : super.m_21120_(hand);
    }

    /**
     * Messages are only stored here for messages() to return; in Minecraft they go to the player's
     * client.
     */
    @Override
    public void m_213846_(Component message) { messages.add(message); }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        cooldowns.m_41518_();
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
