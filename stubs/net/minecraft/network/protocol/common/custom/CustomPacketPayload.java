// Stand-in for Minecraft's custom payload, its type and its member codec.
package net.minecraft.network.protocol.common.custom;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    static <B, T extends CustomPacketPayload> StreamCodec<B, T> codec(BiConsumer<T, B> writer, Function<B, T> reader) {
        return new StreamCodec<>() {
            @Override
            public T decode(B buf) {
                return reader.apply(buf);
            }

            @Override
            public void encode(B buf, T value) {
                writer.accept(value, buf);
            }
        };
    }

    record Type<T extends CustomPacketPayload>(Identifier id) {}
}
