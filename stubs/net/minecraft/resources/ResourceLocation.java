// Stand-in for Minecraft 1.20.1's net.minecraft.resources.ResourceLocation, not the real class.
package net.minecraft.resources;

/**
 * Parses any text without checking characters; Minecraft's throws on invalid ones.
 */
public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
