// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks, not the real class: the vanilla blocks the mod names, under their registry ids.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every block but obsidian has zero strength and the default sound here, and only some are
 * non-occluding; real blocks carry their own strength, sound, map colour and shapes.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", Properties.m_284310_().m_60955_());
    public static final Block f_50069_ = register("stone", Properties.m_284310_());
    public static final Block f_50440_ = register("grass_block", Properties.m_284310_());
    public static final Block f_50134_ = register("netherrack", Properties.m_284310_());
    /**
     * Plain blocks here; the real ones are liquid blocks with a level property.
     */
    public static final Block f_49990_ = register("water", Properties.m_284310_().m_60955_());
    public static final Block f_49991_ = register("lava", Properties.m_284310_().m_60955_());
    public static final Block f_50752_ = register("bedrock", Properties.m_284310_());
    public static final Block f_50080_ = register("obsidian", Properties.m_284310_().m_60913_(50f, 1200f));
    public static final Block f_50087_ = register("chest", Properties.m_284310_().m_60955_());
    /**
     * Plain blocks with no state properties; real leaves carry distance, persistent and
     * waterlogged.
     */
    public static final Block f_50050_ = register("oak_leaves", Properties.m_284310_().m_60955_());
    public static final Block f_50051_ = register("spruce_leaves", Properties.m_284310_().m_60955_());
    public static final Block f_50052_ = register("birch_leaves", Properties.m_284310_().m_60955_());
    public static final Block f_50053_ = register("jungle_leaves", Properties.m_284310_().m_60955_());
    public static final Block f_50054_ = register("acacia_leaves", Properties.m_284310_().m_60955_());
    public static final Block f_50055_ = register("dark_oak_leaves", Properties.m_284310_().m_60955_());
    public static final Block f_220838_ = register("mangrove_leaves", Properties.m_284310_().m_60955_());
    public static final Block f_271115_ = register("cherry_leaves", Properties.m_284310_().m_60955_());
    public static final Block f_49997_ = register("coal_ore", Properties.m_284310_());
    public static final Block f_152469_ = register("deepslate_coal_ore", Properties.m_284310_());
    public static final Block f_49996_ = register("iron_ore", Properties.m_284310_());
    public static final Block f_152468_ = register("deepslate_iron_ore", Properties.m_284310_());
    public static final Block f_152505_ = register("copper_ore", Properties.m_284310_());
    public static final Block f_152506_ = register("deepslate_copper_ore", Properties.m_284310_());
    public static final Block f_49995_ = register("gold_ore", Properties.m_284310_());
    public static final Block f_152467_ = register("deepslate_gold_ore", Properties.m_284310_());
    public static final Block f_50173_ = register("redstone_ore", Properties.m_284310_());
    public static final Block f_152473_ = register("deepslate_redstone_ore", Properties.m_284310_());
    public static final Block f_50059_ = register("lapis_ore", Properties.m_284310_());
    public static final Block f_152472_ = register("deepslate_lapis_ore", Properties.m_284310_());
    public static final Block f_50089_ = register("diamond_ore", Properties.m_284310_());
    public static final Block f_152474_ = register("deepslate_diamond_ore", Properties.m_284310_());
    public static final Block f_50264_ = register("emerald_ore", Properties.m_284310_());
    public static final Block f_152479_ = register("deepslate_emerald_ore", Properties.m_284310_());
    public static final Block f_49998_ = register("nether_gold_ore", Properties.m_284310_());
    public static final Block f_50331_ = register("nether_quartz_ore", Properties.m_284310_());

    private static Block register(String id, Properties properties) {
        return ForgeRegistries.BLOCKS.register("minecraft", id, new Block(properties));
    }
}
