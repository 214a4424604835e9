// Stand-in for Minecraft 1.20.1's net.minecraft.tags.TagKey, not the real class: a tag with its fixed members' ids.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<String> members) {
    public boolean m_203656_(ResourceLocation id) { return id != null && members.contains(id.toString()); }
}
