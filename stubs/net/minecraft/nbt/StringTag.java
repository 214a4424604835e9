// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.StringTag, not the real class.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    public String m_7916_() { return value; }
    @Override
    public StringTag m_6426_() { return this; }
}
