/*
 * Holds client-side ability levels, cooldowns in seconds and the ids in the two use slots, all in
 * static fields; ClientAbilityInputEvents counts the cooldowns down.
 */
package com.solmerio.muckcraft;

import java.util.HashMap;
import java.util.Map;

public class ClientAbilityData {
    public static final Map<String, Integer> LEVELS = new HashMap<>();
    public static final Map<String, Integer> COOLDOWNS = new HashMap<>();
    public static String SLOT_1 = "";
    public static String SLOT_2 = "";
}
