/*
 * A block that works as a one-time paid chest. Using it takes rubies from the player's inventory,
 * drops a random crystal above the block and sets its USED state so it refuses later uses. The
 * price rises with the world's day count. The check for enough rubies runs before any are removed,
 * so a refused attempt costs nothing. On each successful purchase the dropped item is tagged with
 * the block's coordinates, and MuckAdvancements.onRubyChestOpened is called for server players.
 */
package com.solmerio.muckcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RubiBlock extends Block {
    public RubiBlock(BlockBehaviour.Properties props) {
        super(props);
        // Sets the default state to USED false, so new blocks start unused; this relies on USED
        // being registered in m_7926_.
        this.m_49959_(this.m_49966_().m_61124_(USED, false));
    }
    /**
     * Both shape overrides below return this full cube.
     */
    private static final VoxelShape FULL_BLOCK_SHAPE = Shapes.m_83144_();

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter world, BlockPos pos) {
        return FULL_BLOCK_SHAPE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return FULL_BLOCK_SHAPE;
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        return false;
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }
    /**
     * Boolean block state; once it is true, every later use only sends the block_used message.
     */
    public static final BooleanProperty USED = BooleanProperty.m_61465_("used");

    /**
     * Cost is 20 rubies plus 10 for each full day elapsed, counting from 0. At time 50000, dia = 2
     * and the cost is 40, one day behind the "Día 3" the HUD shows.
     */
    private int getCosto(Level world) {
        int dia = (int) (world.m_46468_() / 24000L);
        return 20 + dia * 10;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When f_46443_ is set the method returns at once, so checks, payment, spawning and the
        // state change happen only in the other case.
        if (world.f_46443_) return InteractionResult.SUCCESS;
        // Verifica si ya fue usado
        if (state.m_61143_(USED)) {
            player.m_213846_(Component.m_237115_("message.muckcraft.block_used"));
            return InteractionResult.SUCCESS;
        }
        // The cost is computed once and used for both the check and the removal, so both see the
        // same price.
        int costo = getCosto(world);
        // Solo permite abrir si tiene suficientes rubíes
        if (!tieneRubis(player, costo)) {
            player.m_213846_(Component.m_237110_("message.muckcraft.need_rubies", costo));
            return InteractionResult.SUCCESS;
        }
        // Removal runs only after tieneRubis has passed over the same list, so it can take the
        // full amount; the check must stay ahead of the removal.
        quitarRubis(player, costo);
        // Otorgar logro
        if (player instanceof ServerPlayer serverPlayer) {
            MuckAdvancements.onRubyChestOpened(serverPlayer);
        }
        // Da recompensa aleatoria
        ItemStack recompensa = getRandomItem(world);
        // The reward spawns centred on the block's top face.
        ItemEntity itemEntity = new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, recompensa);
        // Marca la recompensa con la posición del bloque
        CompoundTag tag = itemEntity.getPersistentData();
        tag.m_128379_("rubi_block_reward", true);
        tag.m_128405_("rubi_block_x", pos.m_123341_());
        tag.m_128405_("rubi_block_y", pos.m_123342_());
        tag.m_128405_("rubi_block_z", pos.m_123343_());
        world.m_7967_(itemEntity);
        // Marca el bloque como usado
        world.m_7731_(pos, state.m_61124_(USED, true), 3);
        return InteractionResult.SUCCESS;
    }

    /**
     * Sums ruby counts across every stack in the list it scans; stacks of 16 and 64 give 80,
     * enough for any cost up to 80.
     */
    private boolean tieneRubis(Player player, int cantidad) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ModItems.RUBI.get())) {
                count += stack.m_41613_();
            }
        }
        return count >= cantidad;
    }

    /**
     * Takes from stacks in list order until the amount is covered. A cost of 30 over stacks of 16
     * and 64 empties the first stack and leaves 50 in the second.
     */
    private void quitarRubis(Player player, int cantidad) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ModItems.RUBI.get())) {
                int quitar = Math.min(cantidad, stack.m_41613_());
                stack.m_41774_(quitar);
                cantidad -= quitar;
                if (cantidad <= 0) break;
            }
        }
    }

    private ItemStack getRandomItem(Level world) {
        // Twenty cases cover the numbers 0 to 19, one crystal each, and any other value falls to
        // the default branch. A new crystal needs the bound raised and a case added here, as well
        // as a slot in PowerupHud.
        int rand = world.f_46441_.m_188503_(20);
        switch (rand) {
            case 0: return new ItemStack(ModItems.FUERZA_CRISTAL.get());
            case 1: return new ItemStack(ModItems.VIDA_CRISTAL.get());
            case 2: return new ItemStack(ModItems.SALTO_CRISTAL.get());
            case 3: return new ItemStack(ModItems.AURA_CRISTAL.get());
            case 4: return new ItemStack(ModItems.CRIPOR_CRISTAL.get());
            case 5: return new ItemStack(ModItems.CRITDA_CRISTAL.get());
            case 6: return new ItemStack(ModItems.DEFENSA_CRISTAL.get());
            case 7: return new ItemStack(ModItems.EXPLOSION_CRISTAL.get());
            case 8: return new ItemStack(ModItems.FORTUNA_CRISTAL.get());
            case 9: return new ItemStack(ModItems.NUTRICION_CRISTAL.get());
            case 10: return new ItemStack(ModItems.RAYO_CRISTAL.get());
            case 11: return new ItemStack(ModItems.VAMPIRISMO_CRISTAL.get());
            case 12: return new ItemStack(ModItems.VELOCIDADATAQUE_CRISTAL.get());
            case 13: return new ItemStack(ModItems.VELOCIDAD_CRISTAL.get());
            case 14: return new ItemStack(ModItems.CADENA_CRISTAL.get());
            case 15: return new ItemStack(ModItems.SUERTE_CRISTAL.get());
            case 16: return new ItemStack(ModItems.CONGELACION_CRISTAL.get());
            case 17: return new ItemStack(ModItems.ESQUIVAR_CRISTAL.get());
            case 18: return new ItemStack(ModItems.TERREMOTO_CRISTAL.get());
            case 19: return new ItemStack(ModItems.ALCANCE_CRISTAL.get());
            default: return new ItemStack(Items.f_42413_);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(USED);
    }
    
}
