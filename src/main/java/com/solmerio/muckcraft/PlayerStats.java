/*
 * Keeps a player's upgrade stats in one compound stored under a fixed key in the player's
 * persistent data, and creates it with defaults the first time any accessor runs. Every getter and
 * adder goes through getStats, so no caller has to initialize anything first. Adders read the
 * current value, add the amount and write the sum back into the compound getStats returned.
 * critChance is clamped to 10, and dodge, freeze and attackRange to 20, on both read and write,
 * while critDamage is clamped to 5.0 only when read. Power-up counters sit beside the stats under
 * keys prefixed with "powerup_".
 */
package com.solmerio.muckcraft;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class PlayerStats {
    /**
     * Key of the compound inside the player's persistent data; resetStats removes this same key,
     * so the two must agree.
     */
    private static final String STATS_TAG = "muckcraft_stats";

    /**
     * Builds and stores the full default set when the key is absent, so later reads find every
     * named stat. Integer stats start at 0 except strength and jumps, which start at 1; decimal
     * ones use the base values listed, such as maxHealth 20.0 and critDamage 1.5. Defaults are
     * written only when the whole compound is missing, so a stat name added to this list later
     * will not appear in compounds created before that.
     */
    public static CompoundTag getStats(Player player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(STATS_TAG)) {
            CompoundTag stats = new CompoundTag();
            stats.m_128405_("strength", 1);     
            stats.m_128405_("jumps", 1);       
            stats.m_128347_("speed", 1.0);
            stats.m_128405_("looting", 0);
            stats.m_128347_("attackSpeed", 4.0);
            stats.m_128405_("fortune", 0);
            stats.m_128347_("defense", 0.0);
            stats.m_128347_("maxHealth", 20.0);
            stats.m_128405_("critChance", 0);
            stats.m_128347_("critDamage", 1.5);
            stats.m_128347_("vampirism", 0.0);
            stats.m_128405_("lightning", 0);
            stats.m_128405_("fireAura", 0);
            stats.m_128405_("explosion", 0);
            stats.m_128405_("chainLightning", 0);
            stats.m_128405_("nutrition", 0);
            stats.m_128405_("dodge", 0);
            stats.m_128405_("freeze", 0);
            stats.m_128405_("earthquake", 0);
            stats.m_128405_("attackRange", 0);
            data.m_128365_(STATS_TAG, stats);
        }
        // Adders write into whatever this returns and never put it back into the player data.
        return data.m_128469_(STATS_TAG);
    }

    /**
     * Counters use "powerup_" plus the id, so id "vida_cristal" reads key "powerup_vida_cristal".
     * These keys are not among the defaults and exist only once addPowerUpCount has written them.
     */
    public static int getPowerUpCount(Player player, String id) {
        return getStats(player).m_128451_("powerup_" + id);
    }

    /**
     * Adds the amount with no bound in either direction, so a negative amount lowers the counter.
     */
    public static void addPowerUpCount(Player player, String id, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("powerup_" + id, stats.m_128451_("powerup_" + id) + amount);
    }

    public static int getStrength(Player player) {
        return getStats(player).m_128451_("strength");
    }

    public static void addStrength(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("strength", stats.m_128451_("strength") + amount);
    }

    public static int getJumps(Player player) {
        return getStats(player).m_128451_("jumps");
    }

    public static void addJumps(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("jumps", stats.m_128451_("jumps") + amount);
    }

    public static double getSpeed(Player player) {
        return getStats(player).m_128459_("speed");
    }

    /**
     * Like the other decimal stats apart from critDamage, speed has no cap on read or write.
     */
    public static void addSpeed(Player player, double amount) {
        CompoundTag stats = getStats(player);
        stats.m_128347_("speed", stats.m_128459_("speed") + amount);
    }

    public static int getLooting(Player player) {
        return getStats(player).m_128451_("looting");
    }

    public static void addLooting(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("looting", stats.m_128451_("looting") + amount);
    }

    public static double getAttackSpeed(Player player) {
        return getStats(player).m_128459_("attackSpeed");
    }

    public static void addAttackSpeed(Player player, double amount) {
        CompoundTag stats = getStats(player);
        stats.m_128347_("attackSpeed", stats.m_128459_("attackSpeed") + amount);
    }

    /**
     * Unlike the other mutators, this overwrites attackSpeed instead of adding to it.
     */
    public static void setAttackSpeed(Player player, double value) {
        CompoundTag stats = getStats(player);
        stats.m_128347_("attackSpeed", value);
    }

    public static int getFortune(Player player) {
        return getStats(player).m_128451_("fortune");
    }

    public static void addFortune(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("fortune", stats.m_128451_("fortune") + amount);
    }

    public static double getDefense(Player player) {
        return getStats(player).m_128459_("defense");
    }

    public static void addDefense(Player player, double amount) {
        CompoundTag stats = getStats(player);
        stats.m_128347_("defense", stats.m_128459_("defense") + amount);
    }

    public static double getMaxHealth(Player player) {
        return getStats(player).m_128459_("maxHealth");
    }

    public static void addMaxHealth(Player player, double amount) {
        CompoundTag stats = getStats(player);
        stats.m_128347_("maxHealth", stats.m_128459_("maxHealth") + amount);
    }

    public static int getCritChance(Player player) {
        // Reads are clamped too, so a stored value above 10 still reports 10.
        return Math.min(getStats(player).m_128451_("critChance"), 10);
    }

    public static void addCritChance(Player player, int amount) {
        CompoundTag stats = getStats(player);
        int current = stats.m_128451_("critChance");
        // Clamps only from above: current 8 plus 5 stores 10, while a negative amount can push the
        // value below 0.
        int newValue = Math.min(current + amount, 10);
        stats.m_128405_("critChance", newValue);
    }

    public static double getCritDamage(Player player) {
        // Only the read is clamped, because addCritDamage stores the full sum. With 6.5 stored
        // this returns 5.0, and a later negative add starts from 6.5, not from 5.0.
        return Math.min(getStats(player).m_128459_("critDamage"), 5.0);
    }

    public static void addCritDamage(Player player, double amount) {
        CompoundTag stats = getStats(player);
        stats.m_128347_("critDamage", stats.m_128459_("critDamage") + amount);
    }

    public static double getVampirism(Player player) {
        return getStats(player).m_128459_("vampirism");
    }

    public static void addVampirism(Player player, double amount) {
        CompoundTag stats = getStats(player);
        stats.m_128347_("vampirism", stats.m_128459_("vampirism") + amount);
    }

    public static int getLightning(Player player) {
        return getStats(player).m_128451_("lightning");
    }

    public static void addLightning(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("lightning", stats.m_128451_("lightning") + amount);
    }

    public static int getFireAura(Player player) {
        return getStats(player).m_128451_("fireAura");
    }

    public static void addFireAura(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("fireAura", stats.m_128451_("fireAura") + amount);
    }

    public static int getExplosion(Player player) {
        return getStats(player).m_128451_("explosion");
    }

    public static void addExplosion(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("explosion", stats.m_128451_("explosion") + amount);
    }

    public static int getChainLightning(Player player) {
        return getStats(player).m_128451_("chainLightning");
    }

    public static void addChainLightning(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("chainLightning", stats.m_128451_("chainLightning") + amount);
    }

    public static int getNutrition(Player player) {
        return getStats(player).m_128451_("nutrition");
    }

    public static void addNutrition(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("nutrition", stats.m_128451_("nutrition") + amount);
    }

    /**
     * dodge, freeze and attackRange share a cap of 20 on both read and write; for example, 18 plus
     * 5 stores 20.
     */
    public static int getDodge(Player player) {
        return Math.min(getStats(player).m_128451_("dodge"), 20);
    }

    public static void addDodge(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("dodge", Math.min(stats.m_128451_("dodge") + amount, 20));
    }

    public static int getFreeze(Player player) {
        return Math.min(getStats(player).m_128451_("freeze"), 20);
    }

    public static void addFreeze(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("freeze", Math.min(stats.m_128451_("freeze") + amount, 20));
    }

    public static int getEarthquake(Player player) {
        return getStats(player).m_128451_("earthquake");
    }

    public static void addEarthquake(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("earthquake", stats.m_128451_("earthquake") + amount);
    }

    public static int getAttackRange(Player player) {
        return Math.min(getStats(player).m_128451_("attackRange"), 20);
    }
    public static void addAttackRange(Player player, int amount) {
        CompoundTag stats = getStats(player);
        stats.m_128405_("attackRange", Math.min(stats.m_128451_("attackRange") + amount, 20));
    }

    /**
     * Removing the key first makes the following getStats call rebuild the whole default set,
     * which clears every stat and every powerup_ counter at once. The two steps must stay in this
     * order.
     */
    public static void resetStats(Player player) {
        CompoundTag data = player.getPersistentData();
        data.m_128473_(STATS_TAG);
        getStats(player);
    }
    
}
