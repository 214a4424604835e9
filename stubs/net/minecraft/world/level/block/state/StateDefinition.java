// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.StateDefinition, not the real class.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition {
    public static class Builder<O, S> {
        private final Map<Property<?>, Comparable<?>> defaults = new HashMap<>();

        public Builder(O owner) {}

        /**
         * Keeps only defaults; the real builder also validates names and builds all states.
         */
        public Builder<O, S> m_61104_(Property<?>... properties) {
            for (Property<?> p : properties) defaults.put(p, p.defaultValue());
            return this;
        }

        public Map<Property<?>, Comparable<?>> defaults() { return defaults; }
    }
}
