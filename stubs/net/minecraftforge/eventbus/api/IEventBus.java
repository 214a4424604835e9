// Stand-in for Forge 47's net.minecraftforge.eventbus.api.IEventBus, not the real interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    void register(Object target);

    boolean post(Event event);
}
