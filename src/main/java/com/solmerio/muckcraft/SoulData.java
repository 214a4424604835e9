/*
 * Keeps the player's progress in one static CompoundTag: the soul count, one level per stat and an
 * easy-mode flag. The tag is loaded the first time getData is called, from
 * muckcraft/player_progress.dat inside a directory of the client Minecraft instance. Each method
 * that changes a value saves the whole tag right away. Upgrading a stat spends souls at a cost
 * that rises with its level, up to level 20.
 */
package com.solmerio.muckcraft;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class SoulData {

    /**
     * This stays null until the first load, and every accessor reaches it through getData.
     */
    private static CompoundTag data;

    private static File getFile() {
        return new File(Minecraft.m_91087_().f_91069_, "muckcraft/player_progress.dat");
    }

    public static CompoundTag getData() {
        if (data == null) load();
        return data;
    }

    public static void load() {
        try {
            File file = getFile();
            if (file.exists()) {
                data = NbtIo.m_128937_(file);
            } else {
                // On a first run there is no file, so the defaults are written out at once and a
                // file exists from then on.
                data = new CompoundTag();
                initDefaults();
                save();
            }
        } catch (Exception e) {
            // keep the unreadable file aside so the next save does not overwrite the old progress
            File file = getFile();
            file.renameTo(new File(file.getPath() + ".corrupt"));
            System.err.println("[MuckCraft] Could not read player progress, kept as .corrupt: " + e);
            // Unlike the first-run path, these defaults are not saved here, so the file is only
            // written again by the next change.
            data = new CompoundTag();
            initDefaults();
        }
    }

    private static void initDefaults() {
        data.m_128405_("souls", 0);
        data.m_128405_("strength", 0);
        data.m_128405_("health", 0);
        data.m_128405_("attack_damage", 0);
        data.m_128405_("attack_speed", 0);
        data.m_128405_("crit_chance", 0);
        data.m_128405_("crit_damage", 0);
        data.m_128405_("speed", 0);
        data.m_128405_("defense", 0);
        data.m_128379_("easy_mode", false);
    }

    public static void save() {
        try {
            File file = getFile();
            file.getParentFile().mkdirs();
            // Using getData rather than the field means a save called before any load still loads
            // first.
            NbtIo.m_128944_(getData(), file);
        } catch (Exception e) {
            System.err.println("[MuckCraft] Could not save player progress: " + e);
        }
    }

    public static int getSouls() {
        return getData().m_128451_("souls");
    }

    public static void addSouls(int amount) {
        getData().m_128405_("souls", getSouls() + amount);
        save();
    }

    public static boolean spendSouls(int amount) {
        if (getSouls() < amount) return false;
        getData().m_128405_("souls", getSouls() - amount);
        save();
        return true;
    }

    public static int getLevel(String id) {
        return getData().m_128451_(id);
    }

    // Cost grows linearly with the current level of the stat.
    public static int getCost(String id) {
        // Level 0 costs 5 souls, level 4 costs 17 and level 19 costs 62, so the full climb to 20
        // costs 670.
        return 5 + getLevel(id) * 3;
    }

    public static int getMaxLevel(String id) {
        // The id is ignored, so every stat shares the same cap.
        return 20;
    }

    public static boolean upgrade(String id) {
        int level = getLevel(id);
        if (level >= getMaxLevel(id)) return false;
        int cost = getCost(id);
        // If the souls fall short, nothing has been written. Otherwise the tag is saved once by
        // spendSouls and once more after the level rises.
        if (!spendSouls(cost)) return false;
        getData().m_128405_(id, level + 1);
        save();
        return true;
    }

    public static boolean isEasyMode() {
        return getData().m_128471_("easy_mode");
    }

    public static void setEasyMode(boolean value) {
        getData().m_128379_("easy_mode", value);
        save();
    }

}
