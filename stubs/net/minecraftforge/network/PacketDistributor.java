// Stand-in for Forge 47's net.minecraftforge.network.PacketDistributor, not the real class.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Only PLAYER and SERVER exist here, and a target keeps just the direction and the value the
 * supplier gave.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(false);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(true);

    private final boolean toServer;

    private PacketDistributor(boolean toServer) { this.toServer = toServer; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(toServer, input.get()); }

    public PacketTarget noArg() { return new PacketTarget(toServer, null); }

    public record PacketTarget(boolean toServer, Object receiver) {}
}
