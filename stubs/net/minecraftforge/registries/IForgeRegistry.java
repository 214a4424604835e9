// Stand-in for Forge 47's net.minecraftforge.registries.IForgeRegistry, not the real interface: a map of ids to values.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * This is a class here, not an interface; getKey scans the values by identity and gives null when
 * the value is absent.
 */
public class IForgeRegistry<V> {
    private final String name;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    IForgeRegistry(String name) { this.name = name; }

    public <T extends V> T register(String namespace, String path, T value) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path);
        values.put(id, value);
        if (value instanceof Block block) block.m_204297_().bindKey(new ResourceKey<>(ResourceLocation.parse(name), id));
        return value;
    }

    public V getValue(ResourceLocation id) { return values.get(id); }

    public ResourceLocation getKey(V value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
