// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntity, not the real class.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

public class BlockEntity {
    private final CompoundTag persistentData = new CompoundTag();

    public CompoundTag getPersistentData() { return persistentData; }
}
