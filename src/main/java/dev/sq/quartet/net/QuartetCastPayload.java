/*
 * Carries one cast between client and server as a fixed-order binary record, where the writer and
 * the reading constructor must list the seven fields in the same sequence.
 */
package dev.sq.quartet.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Cast payload: whether the cast is aimed, the target coordinates and the
 * caster's power, damage and speed values.
 */
public record QuartetCastPayload(boolean aimed, double tx, double ty, double tz,
                                 float power,
                                 float damage,
                                 float speed)
        implements CustomPacketPayload {
    public static final Type<QuartetCastPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("star_quartet", "cast"));

    /**
     * The codec pairs write with the private reading constructor, so reordering fields in one
     * without the other would misread every packet.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuartetCastPayload> CODEC =
            CustomPacketPayload.codec(QuartetCastPayload::write, QuartetCastPayload::new);

    private QuartetCastPayload(RegistryFriendlyByteBuf buf) {
        // Reads one boolean, three doubles and three floats, 1 + 24 + 12 = 37 bytes, matching
        // write's order.
        this(buf.readBoolean(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeBoolean(aimed);
        buf.writeDouble(tx);
        buf.writeDouble(ty);
        buf.writeDouble(tz);
        buf.writeFloat(power);
        buf.writeFloat(damage);
        buf.writeFloat(speed);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Returns the shared TYPE, so every instance carries the same star_quartet:cast
        // identifier.
        return TYPE;
    }
}
