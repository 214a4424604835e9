// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.WorldData, not the real interface.
package net.minecraft.world.level.storage;

public interface WorldData {
    String m_5462_();
}
