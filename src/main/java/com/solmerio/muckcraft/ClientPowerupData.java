/*
 * Holds client-side powerup values keyed by string in a static map.
 */
package com.solmerio.muckcraft;

import java.util.HashMap;
import java.util.Map;

public class ClientPowerupData {
    public static final Map<String, Integer> POWERUPS = new HashMap<>();
}
