// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.StateHolder, not the real class: an owner with property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    protected abstract S create(O owner, Map<Property<?>, Comparable<?>> values);

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.m_61708_());
        return (T) values.get(property);
    }

    /**
     * Makes a fresh state per call, with no value check; real states are pre-built, reused and
     * compared by identity, unlike equals below.
     */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        m_61143_(property);
        Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        return create(f_61112_, copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StateHolder<?, ?> s && s.f_61112_ == f_61112_ && s.values.equals(values);
    }

    @Override
    public int hashCode() { return f_61112_.hashCode() * 31 + values.hashCode(); }
}
