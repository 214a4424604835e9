// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemCooldowns, not the real class.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public void m_41524_(Item item, int ticks) { endTicks.put(item, tickCount + ticks); }
    public boolean m_41519_(Item item) { return endTicks.getOrDefault(item, 0) > tickCount; }
    public void m_41518_() { tickCount++; }
}
