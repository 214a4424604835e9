// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource, not the real class: a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { this.random = new Random(seed); }

    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }

    public void m_188584_(long seed) { random.setSeed(seed); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public boolean m_188499_() { return random.nextBoolean(); }
    public double m_188500_() { return random.nextDouble(); }
    public float m_188501_() { return random.nextFloat(); }
}
