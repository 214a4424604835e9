/*
 * Grants muckcraft advancements and keeps the per-player counters that trigger them. The on*
 * methods each bump a counter in the player's persistent data through addCounter, read it back
 * with getCounter, and call award once a threshold is reached. award resolves the advancement and
 * hands each of its criterion names to m_135988_. CRYSTAL_IDS and isValidCrystalId let callers
 * check a crystal id before it becomes part of a counter key and an advancement path.
 */
package com.solmerio.muckcraft;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Logros del mod (muckcraft:*).
 */
public class MuckAdvancements {

    /**
     * Same 20 strings as the crystal registry names in ModItems; onCrystalCollected appends _10,
     * so each entry needs a matching muckcraft advancement such as fuerza_cristal_10.
     */
    public static final String[] CRYSTAL_IDS = new String[] {
            "fuerza_cristal",
            "vida_cristal",
            "salto_cristal",
            "aura_cristal",
            "defensa_cristal",
            "fortuna_cristal",
            "suerte_cristal",
            "vampirismo_cristal",
            "velocidad_cristal",
            "velocidadataque_cristal",
            "nutricion_cristal",
            "explosion_cristal",
            "critda_cristal",
            "cripor_cristal",
            "rayo_cristal",
            "cadena_cristal",
            "congelacion_cristal",
            "esquivar_cristal",
            "terremoto_cristal",
            "alcance_cristal"
    };

    /**
     * advancementIdPath is only the path part; the namespace is fixed, so passing first_statue
     * looks up muckcraft:first_statue.
     */
    public static void award(ServerPlayer player, String advancementIdPath) {
        Advancement adv = player.f_8924_
                .m_129889_()
                .m_136041_(ResourceLocation.fromNamespaceAndPath("muckcraft", advancementIdPath));

        // An unknown id makes this a silent no-op, so a mistyped path or missing advancement
        // raises no error.
        if (adv == null) return;

        AdvancementProgress progress = player.m_8960_().m_135996_(adv);

        // Every criterion name of the advancement is passed, not just one.
        for (String criterion : progress.m_8219_()) {
            player.m_8960_().m_135988_(adv, criterion);
        }
    }

    // ===== Contadores persistentes (se guardan con el jugador) =====

    public static void addCounter(ServerPlayer player, String key, int amount) {
        // Read-modify-write on the player's persistent data: the stored int plus amount is written
        // back under the same key, so amount 1 on a count of 4 stores 5.
        int count = player.getPersistentData().m_128451_(key);
        player.getPersistentData().m_128405_(key, count + amount);
    }

    public static int getCounter(ServerPlayer player, String key) {
        return player.getPersistentData().m_128451_(key);
    }

    // ===== CRISTALES =====
    /**
     * Otorga el logro {@code <cristal>_10} al recoger 10 cristales del mismo tipo.
     */
    public static void onCrystalCollected(ServerPlayer player, String crystalId) {
        String key = "muckcraft_collected_" + crystalId;
        // The key is per crystal, e.g. fuerza_cristal gives muckcraft_collected_fuerza_cristal, so
        // crystal types never add to each other's count; callers needing the id checked use
        // isValidCrystalId.
        addCounter(player, key, 1);
        int collected = getCounter(player, key);

        // Uses >= rather than ==, so the 10th pickup and every later one call award again.
        if (collected >= 10) {
            award(player, crystalId + "_10");
        }
    }

    // ===== COFRES DE RUBÍ =====
    public static void onRubyChestOpened(ServerPlayer player) {
        String key = "muckcraft_opened_ruby_chests";
        addCounter(player, key, 1);

        int opened = getCounter(player, key);

        // The first opening reaches 1 and awards first_ruby_chest; the 15th passes both checks and
        // calls award for both paths, as does every later opening.
        if (opened >= 1) {
            award(player, "first_ruby_chest");
        }

        if (opened >= 15) {
            award(player, "ruby_chests_15");
        }
    }

    // ===== ESTATUAS =====
    public static void onStatueActivated(ServerPlayer player) {
        String key = "muckcraft_activated_statues";
        addCounter(player, key, 1);

        int activated = getCounter(player, key);

        // Same thresholds as ruby chests: 1 for first_statue and 15 for statues_15, with award
        // called again on every later activation.
        if (activated >= 1) {
            award(player, "first_statue");
        }

        if (activated >= 15) {
            award(player, "statues_15");
        }
    }

    /**
     * Linear, case-sensitive scan of the 20 ids; null or any string not in CRYSTAL_IDS gives
     * false.
     */
    public static boolean isValidCrystalId(String crystalId) {
        for (String id : CRYSTAL_IDS) {
            if (id.equals(crystalId)) return true;
        }
        return false;
    }
}
