// Stand-in for Forge 47's net.minecraftforge.event.BuildCreativeModeTabContentsEvent, not the real class.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    /**
     * Only stacks are kept, with no tab visibility, unlike Forge, whose accept also records one.
     */
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    public List<ItemStack> getEntries() { return entries; }

    public void accept(Supplier<? extends ItemLike> item) { entries.add(new ItemStack(item.get())); }
}
