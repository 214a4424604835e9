// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTabs, not the real class.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceKey;

/**
 * Only two tabs here; the game has many.
 */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256968_ = ResourceKey.m_135785_("creative_mode_tab", "ingredients");
    public static final ResourceKey<CreativeModeTab> f_256839_ = ResourceKey.m_135785_("creative_mode_tab", "combat");

    public static List<ResourceKey<CreativeModeTab>> allTabs() { return List.of(f_256968_, f_256839_); }
}
