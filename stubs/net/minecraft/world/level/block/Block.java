// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block, not the real class.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Holder.Reference<Block> f_204296_ = new Holder.Reference<>(this);
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        // Only one default state is built; the real block builds every property combination.
        defaultState = new BlockState(this, builder.defaults());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void m_49959_(BlockState state) { defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    @Deprecated
    public Holder.Reference<Block> m_204297_() { return f_204296_; }

    /**
     * Gives null for a block with no item; the real method falls back to the air item.
     */
    @Override
    public Item m_5456_() { return BY_BLOCK.get(this); }

    @Override
    public String toString() { return "Block{" + (f_204296_.m_205785_() == null ? "?" : f_204296_.m_205785_().m_135782_()) + "}"; }
}
