// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf, not the real class: Netty's ByteBuf underneath.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public int readInt() { return source.readInt(); }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a 4-byte int with no cap. The real method writes a VarInt and
        // limits the length.
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
