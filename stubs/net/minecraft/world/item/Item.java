// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item, not the real class.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

    /**
     * Passes with the held stack even for food, which the game starts eating instead.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public int m_41459_() { return maxStackSize; }

    @Override
    public Item m_5456_() { return this; }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
    }
}
