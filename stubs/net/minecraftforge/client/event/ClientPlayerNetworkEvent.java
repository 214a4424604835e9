// Stand-in for Forge 47's net.minecraftforge.client.event.ClientPlayerNetworkEvent, not the real class.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
