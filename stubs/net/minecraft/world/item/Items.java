// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items, not the real class: the vanilla items the mod names, under their registry ids.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these items exist, with their vanilla stack limits; the real class declares every vanilla
 * item.
 */
public class Items {
    public static final Item f_151050_ = register("raw_iron", 64);
    public static final Item f_151051_ = register("raw_copper", 64);
    public static final Item f_151053_ = register("raw_gold", 64);
    public static final Item f_42413_ = register("coal", 64);
    public static final Item f_42415_ = register("diamond", 64);
    public static final Item f_42451_ = register("redstone", 64);
    public static final Item f_42534_ = register("lapis_lazuli", 64);
    public static final Item f_42616_ = register("emerald", 64);
    public static final Item f_42692_ = register("quartz", 64);
    public static final Item f_42615_ = register("written_book", 16);
    public static final Item f_42411_ = register("bow", 1);
    public static final Item f_42717_ = register("crossbow", 1);
    public static final Item f_42425_ = register("stone_sword", 1);
    public static final Item f_42430_ = register("golden_sword", 1);
    public static final Item f_42383_ = register("iron_sword", 1);
    public static final Item f_42388_ = register("diamond_sword", 1);
    public static final Item f_42393_ = register("netherite_sword", 1);
    public static final Item f_42433_ = register("golden_axe", 1);
    public static final Item f_42386_ = register("iron_axe", 1);
    public static final Item f_42391_ = register("diamond_axe", 1);
    public static final Item f_42396_ = register("netherite_axe", 1);
    public static final Item f_42407_ = register("leather_helmet", 1);
    public static final Item f_42408_ = register("leather_chestplate", 1);
    public static final Item f_42462_ = register("leather_leggings", 1);
    public static final Item f_42463_ = register("leather_boots", 1);
    public static final Item f_42468_ = register("iron_helmet", 1);
    public static final Item f_42469_ = register("iron_chestplate", 1);
    public static final Item f_42470_ = register("iron_leggings", 1);
    public static final Item f_42471_ = register("iron_boots", 1);
    public static final Item f_42472_ = register("diamond_helmet", 1);
    public static final Item f_42473_ = register("diamond_chestplate", 1);
    public static final Item f_42474_ = register("diamond_leggings", 1);
    public static final Item f_42475_ = register("diamond_boots", 1);

    private static Item register(String id, int maxStackSize) {
        return ForgeRegistries.ITEMS.register("minecraft", id, new Item(new Item.Properties().m_41487_(maxStackSize)));
    }
}
