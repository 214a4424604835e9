// Stand-in for Forge 47's net.minecraftforge.common.ForgeMod, not the real class.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    /**
     * Bound at once; the real one fills during registration.
     */
    public static final RegistryObject<Attribute> ENTITY_REACH =
            RegistryObject.bound(ResourceLocation.fromNamespaceAndPath("forge", "entity_reach"), new Attribute("forge:entity_reach"));
}
