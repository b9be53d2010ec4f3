// Stand-in for Fabric API's client networking: a payload is encoded with its type's codec and sent
// to the integrated server in this process.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static void send(CustomPacketPayload payload) {
        send(payload.type(), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(CustomPacketPayload.Type<T> type, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        PayloadTypeRegistry.serverboundPlay().codec(type).encode(buf, (T) payload);
        // Hands the payload straight to the server receiver; Fabric sends it over the connection.
        ServerPlayNetworking.receive(type, buf, Minecraft.getInstance().getSingleplayerServer().player());
    }
}
