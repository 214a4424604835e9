// Stand-in for Forge 47's event bus (net.minecraftforge.eventbus.EventBus), not the real class: calls the listeners whose
// event type matches, in registration order, and skips the later ones once a cancelable event is canceled.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call, Object owner) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, e -> consumer.accept((T) e), consumer));
    }

    /** Forge reads the lambda's event type; here it is the one method of the lambda's class that takes an event. */
    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        String name = consumer.getClass().getName();
        Class<?> type = Event.class;
        try {
            Class<?> host = Class.forName(name.substring(0, name.indexOf("$$Lambda")), false, consumer.getClass().getClassLoader());
            for (Method m : host.getDeclaredMethods()) {
                if (m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) type = m.getParameterTypes()[0];
            }
        } catch (ClassNotFoundException | StringIndexOutOfBoundsException ignored) {
        }
        addListener((Class<T>) type, consumer);
    }

    /** Registers the static {@link SubscribeEvent} methods of a class, in the order of their names (reflection has none). */
    @Override
    public void register(Object target) {
        Class<?> owner = target instanceof Class<?> c ? c : target.getClass();
        for (Method m : Arrays.stream(owner.getMethods()).sorted(Comparator.comparing(Method::getName)).toList()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || (target instanceof Class<?> && !Modifier.isStatic(m.getModifiers()))) continue;
            Object instance = target instanceof Class<?> ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, instance, e), owner));
        }
    }

    private static void invoke(Method m, Object instance, Event e) {
        try {
            m.invoke(instance, e);
        } catch (InvocationTargetException ex) {
            throw ex.getCause() instanceof RuntimeException r ? r : new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    public boolean isRegistered(Class<?> owner) { return listeners.stream().anyMatch(l -> l.owner() == owner); }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (event.isCanceled()) break;
            if (l.type().isInstance(event)) l.call().accept(event);
        }
        return event.isCanceled();
    }
}
