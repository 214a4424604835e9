// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.SimpleParticleType, not the real class.
package net.minecraft.core.particles;

public record SimpleParticleType(String id) implements ParticleOptions {
    @Override
    public String toString() { return id; }
}
