// Stand-in for Minecraft 1.20.1's net.minecraft.resources.ResourceKey, not the real class.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> m_135785_(String registry, String location) {
        return new ResourceKey<>(ResourceLocation.parse(registry), ResourceLocation.parse(location));
    }

    public ResourceLocation m_135782_() { return location; }
}
