package com.solmerio.muckcraft;

/**
 * Estado del modo RUN del Hub.
 * Se almacena en memoria mientras el juego está abierto (static),
 * se resetea cada vez que se cierra el juego.
 */
public class MuckCraftRunData {

    public static final String RUN_WORLD_NAME = "MuckCraft_Run";

    public enum Difficulty {
        EASY,
        NORMAL,
        HARD,
        IMPOSSIBLE
    }

    /**
     * Starts at NORMAL in every game session, because nothing here stores the choice.
     */
    private static Difficulty difficulty = Difficulty.NORMAL;

    public static Difficulty getDifficulty() {
        return difficulty;
    }

    /**
     * Order is EASY, NORMAL, HARD, IMPOSSIBLE, then back to EASY.
     */
    public static void nextDifficulty() {
        difficulty = switch (difficulty) {
            case EASY       -> Difficulty.NORMAL;
            case NORMAL     -> Difficulty.HARD;
            case HARD       -> Difficulty.IMPOSSIBLE;
            case IMPOSSIBLE -> Difficulty.EASY;
        };
    }

    // --- Easy ---
    public static boolean isEasyMode() {
        return difficulty == Difficulty.EASY;
    }

    // --- Enemigos ---
    public static double getEnemyMultiplier() {
        // EASY and NORMAL give the same multiplier.
        return switch (difficulty) {
            case EASY       -> 1.0;
            case NORMAL     -> 1.0;
            case HARD       -> 2.0;
            case IMPOSSIBLE -> 4.0;
        };
    }

    // --- Drop de Alma ---
    // Easy: mitad (mínimo 1)
    // Normal: 1x
    // Hard: x2
    // Impossible: x4
    public static int adjustSoulDrop(int base) {
        return switch (difficulty) {
            // Integer division rounds down: base 5 gives 2, base 1 gives 1, and base 0 or negative
            // gives 0.
            case EASY       -> base > 0 ? Math.max(1, base / 2) : 0;
            case NORMAL     -> base;
            case HARD       -> base * 2;
            case IMPOSSIBLE -> base * 4;
        };
    }
}
