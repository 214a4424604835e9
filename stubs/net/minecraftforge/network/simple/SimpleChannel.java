// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel, not the real class: a message is encoded into a
// FriendlyByteBuf, decoded into a new message and handled on the other side (toward the server, the single player's
// server player is the sender).
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Nothing crosses a network: send runs the encoder, decoder and handler at once on the calling
 * thread, and messages are found by class while the index is only stored.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index) { return new MessageBuilder<>(type, index); }

    public Map<Class<?>, Integer> messageIndexes() {
        Map<Class<?>, Integer> indexes = new LinkedHashMap<>();
        messages.forEach((type, builder) -> indexes.put(type, builder.index));
        return indexes;
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        if (builder == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        builder.encoder.accept(message, buf);
        M received = builder.decoder.apply(buf);
        ServerPlayer sender = target.toServer() ? Minecraft.m_91087_().m_91092_().players().get(0) : null;
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // Unlike Forge's consumerMainThread, the handler is called directly here rather than
        // queued on the main thread.
        builder.consumer.accept(received, () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int index;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int index) {
            this.type = type;
            this.index = index;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }

        public void add() { messages.put(type, this); }
    }
}
