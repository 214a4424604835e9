/*
 * After one Game.start(), checks what mod loading registered: blocks, crystal items, the ruby
 * feature, the channel's message ids, the creative tab's contents, key mappings and which classes
 * listen on which event bus.
 */
package com.solmerio.muckcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest {

    @Test
    void loaderRegistersBlocksItemsFeaturePacketsTabAndKeys() throws Exception {
        Game.start();

        for (String block : List.of("rubi_block", "estatua", "rubi_block_open")) {
            assertNotNull(ForgeRegistries.BLOCKS.getValue(ResourceLocation.fromNamespaceAndPath("muckcraft", block)), block);
        }
        // The open ruby block must be registered as a RubiBlockOpen instance, not a plain Block.
        assertInstanceOf(RubiBlockOpen.class, ModBlocks.RUBI_BLOCK_OPEN.get());
        for (String crystal : MuckAdvancements.CRYSTAL_IDS) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("muckcraft", crystal)), crystal);
        }
        assertEquals(1, ModItems.DIMENSION_ORB.get().m_41459_());
        assertSame(ModBlocks.RUBI_BLOCK.get(), ModBlocks.RUBI_BLOCK.get().m_49966_().m_60734_());
        // Block and item must point at each other, so placing and picking up stay linked.
        assertSame(ModItems.RUBI_BLOCK_ITEM.get(), ModBlocks.RUBI_BLOCK.get().m_5456_());
        assertSame(ModFeatures.RUBI_FEATURE.get(), ForgeRegistries.FEATURES.getValue(ResourceLocation.fromNamespaceAndPath("muckcraft", "rubi_feature")));

        // Message ids follow registration order: DoubleJumpPacket is 0 and AbilitySyncPacket is 5.
        // Both sides must register in the same order, so reordering changes every id after the
        // move.
        assertEquals(List.of(DoubleJumpPacket.class, PowerupSyncPacket.class, BuyAbilityPacket.class, SetAbilitySlotPacket.class,
                UseAbilityPacket.class, AbilitySyncPacket.class), List.copyOf(ModMessages.CHANNEL.messageIndexes().keySet()));
        assertEquals(List.of(0, 1, 2, 3, 4, 5), List.copyOf(ModMessages.CHANNEL.messageIndexes().values()));

        List<ItemStack> tab = ModLoader.TAB_CONTENTS.get(CreativeModeTabs.f_256968_);
        // The tab holds 23 stacks, with the ruby first at index 0 and the dimension orb last at
        // index 22. The other tab checked stays empty.
        assertEquals(23, tab.size());
        assertTrue(tab.get(0).m_150930_(ModItems.RUBI.get()));
        assertTrue(tab.get(22).m_150930_(ModItems.DIMENSION_ORB.get()));
        assertTrue(ModLoader.TAB_CONTENTS.get(CreativeModeTabs.f_256839_).isEmpty());

        assertEquals(List.of(72, 82, 86), ModLoader.KEY_MAPPINGS.stream().map(k -> k.key()).toList());

        for (Class<?> subscriber : List.of(ModEvents.class, PlayerStatEvents.class, DoubleJumpEvents.class, ActiveAbilityEvents.class,
                WorldDifficultyEvents.class, ModItemVisualEvents.class, RunWorldEvents.class, ClientJumpHandler.class,
                ClientAbilityInputEvents.class, AbilityHud.class, SoulHud.class, PowerupHud.class, MainMenuEvents.class,
                CreateWorldScreenEvents.class, MuckCraftClientRunEvents.class)) {
            assertTrue(MinecraftForge.EVENT_BUS.isRegistered(subscriber), subscriber.getSimpleName());
        }
        // The key mapping class must listen on the mod bus only, not on the game event bus.
        assertTrue(ModLoader.MOD_BUS.isRegistered(ClientAbilityKeyMappings.class));
        assertFalse(MinecraftForge.EVENT_BUS.isRegistered(ClientAbilityKeyMappings.class));
    }
}
