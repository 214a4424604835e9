// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ListTag, not the real class.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }
}
