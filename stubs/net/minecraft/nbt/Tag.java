// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag, not the real class.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
    Tag m_6426_();
}
