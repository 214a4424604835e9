// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory, not the real class: 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public int f_35977_;

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : f_35974_) {
            if (stack.m_41619_()) break;
            // Merges on item alone, ignoring tags, and gives the selected slot no priority, unlike
            // the real inventory.
            if (!slot.m_41619_() && slot.m_150930_(stack.m_41720_())) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }
}
