// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder, not the real class.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * An unbound key gives null here; Minecraft throws.
 */
public interface Holder<T> {
    T m_203334_();

    class Reference<T> implements Holder<T> {
        private final T value;
        private ResourceKey<T> key;

        public Reference(T value) { this.value = value; }

        public void bindKey(ResourceKey<T> key) { this.key = key; }

        public ResourceKey<T> m_205785_() { return key; }

        @Override
        public T m_203334_() { return value; }
    }
}
