/*
 * Keeps each player's ability levels and two slot assignments in one compound tag nested in the
 * player's persistent data under TAG. Every accessor goes through getData, which creates that
 * compound on first use with seven level_ keys at 0 and two empty slot strings. Keys are built as
 * "level_" + ability id and "slot_" + slot number, so callers must pass ids that match those
 * defaults.
 */
package com.solmerio.muckcraft;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class AbilityData {

    private static final String TAG = "muckcraft_abilities";

    public static CompoundTag getData(Player player) {
        CompoundTag persistent = player.getPersistentData();

        if (!persistent.m_128441_(TAG)) {
            CompoundTag tag = new CompoundTag();

            tag.m_128359_("slot_1", "");
            tag.m_128359_("slot_2", "");

            tag.m_128405_("level_earthquake_ultimate", 0);
            tag.m_128405_("level_storm", 0);
            tag.m_128405_("level_total_freeze", 0);
            tag.m_128405_("level_ghost", 0);
            tag.m_128405_("level_tornado", 0);
            tag.m_128405_("level_shield", 0);
            tag.m_128405_("level_shockwave", 0);

            persistent.m_128365_(TAG, tag);
        }

        return persistent.m_128469_(TAG);
    }

    public static int getLevel(Player player, String ability) {
        return getData(player).m_128451_("level_" + ability);
    }

    public static void addLevel(Player player, String ability, int amount) {
        CompoundTag data = getData(player);
        String key = "level_" + ability;

        // Adds to the stored value, so a level of 2 with amount 1 becomes 3; the amount is applied
        // as given.
        data.m_128405_(key, data.m_128451_(key) + amount);
    }

    public static boolean isUnlocked(Player player, String ability) {
        // Only a positive level counts as unlocked, so the default of 0 means locked.
        return getLevel(player, ability) > 0;
    }

    public static String getSlot(Player player, int slot) {
        return getData(player).m_128461_("slot_" + slot);
    }

    public static void setSlot(Player player, int slot, String ability) {
        getData(player).m_128359_("slot_" + slot, ability);
    }

    public static void reset(Player player) {
        CompoundTag persistent = player.getPersistentData();

        // Removing the compound and then calling getData rebuilds the defaults, so after a reset
        // every level is 0 and both slots hold empty strings.
        persistent.m_128473_(TAG);
        getData(player);
    }
}
