/*
 * Deletes the saved world named by MuckCraftRunData.RUN_WORLD_NAME, either at once through
 * deleteRunWorld or deferred: markRunWorldForDelete raises a static flag and
 * deleteRunWorldIfNeeded uses it up once. Deletion is skipped while an integrated server exists,
 * and every exception it throws is swallowed.
 */
package com.solmerio.muckcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.storage.LevelStorageSource;

public class MuckCraftRunWorldManager {

    public static boolean shouldDeleteRunWorldOnTitle = false;

    public static void markRunWorldForDelete() {
        shouldDeleteRunWorldOnTitle = true;
    }

    public static void deleteRunWorldIfNeeded() {
        if (!shouldDeleteRunWorldOnTitle) return;
        // The flag is cleared before the attempt, so a deletion that fails or is skipped is not
        // retried on a later call.
        shouldDeleteRunWorldOnTitle = false;
        deleteRunWorld();
    }

    public static void deleteRunWorld() {
        try {
            Minecraft mc = Minecraft.m_91087_();

            // solo borra si no hay servidor integrado en marcha
            if (mc.m_91092_() != null) {
                return;
            }

            LevelStorageSource source = mc.m_91392_();
            // The try-with-resources closes the storage access once the delete call returns or
            // throws.
            try (LevelStorageSource.LevelStorageAccess access = source.m_78260_(MuckCraftRunData.RUN_WORLD_NAME)) {
                access.m_78311_(); // ✅ borra el mundo MuckCraft_Run
            }
        } catch (Exception ignored) {
            // los fallos al borrar se ignoran
        }
    }
}
