/*
 * Declares three client key mappings under one category and registers them on the mod event bus
 * when the registration event fires. ClientAbilityInputEvents polls these same static instances
 * every tick.
 */
package com.solmerio.muckcraft;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "muckcraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientAbilityKeyMappings {
    public static final KeyMapping OPEN_ABILITY_MENU = new KeyMapping(
        "key.muckcraft.ability_menu",
        InputConstants.Type.KEYSYM,
        72, // H
        "key.categories.muckcraft"
    );

    public static final KeyMapping USE_ABILITY_SLOT_1 = new KeyMapping(
        "key.muckcraft.use_ability_slot_1",
        InputConstants.Type.KEYSYM,
        82, // R
        "key.categories.muckcraft"
    );

    public static final KeyMapping USE_ABILITY_SLOT_2 = new KeyMapping(
        "key.muckcraft.use_ability_slot_2",
        InputConstants.Type.KEYSYM,
        86, // V
        "key.categories.muckcraft"
    );

    /**
     * Registers the exact objects held in the fields, so a mapping that is read elsewhere but
     * missing from this list would never be registered.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_ABILITY_MENU);
        event.register(USE_ABILITY_SLOT_1);
        event.register(USE_ABILITY_SLOT_2);
    }
}
