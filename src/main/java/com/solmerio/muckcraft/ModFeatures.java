/*
 * Registers one world-generation feature, rubi_feature, built as a RubiFeature with
 * NoneFeatureConfiguration.f_67815_. The deferred entry is only created once register(bus) has
 * attached FEATURES to an event bus.
 */
package com.solmerio.muckcraft;

import com.solmerio.muckcraft.worldgen.RubiFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "muckcraft");

    /**
     * The lambda defers construction until registration; the feature's ID is
     * muckcraft:rubi_feature.
     */
    public static final RegistryObject<Feature<?>> RUBI_FEATURE =
            FEATURES.register("rubi_feature",
                    () -> new RubiFeature(NoneFeatureConfiguration.f_67815_));

    public static void register(IEventBus bus) {
        FEATURES.register(bus);
    }
}
