// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity, not the real class: a touch by a player posts
// Forge's pickup event and, unless canceled, moves the stack into the inventory.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.f_20461_, level);
        m_6027_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }
    public void m_149678_() {} // the stand-in's items never despawn

    public void m_6123_(Player player) {
        if (level.f_46443_ || m_213877_()) return;
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) return;
        player.m_150109_().m_36054_(stack);
        if (stack.m_41619_()) m_146870_();
    }
}
