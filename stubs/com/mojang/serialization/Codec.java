// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.Codec (not served here), not the real interface.
package com.mojang.serialization;

public interface Codec<A> {}
