/*
 * Shared Fabric setup. It fills the Env function fields with Fabric implementations. It also
 * registers the serverbound cast payload type with its codec, plus a global receiver that passes
 * each payload and its sending player to QuartetNetwork.handleCast.
 */
package dev.sq.quartet.fabric263;

import dev.sq.quartet.Env;
import dev.sq.quartet.StarQuartet;
import dev.sq.quartet.net.QuartetCastPayload;
import dev.sq.quartet.net.QuartetNetwork;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;

/** Fabric shared entrypoint: the payload registry, function seams, server wiring. */
public final class StarQuartetFabric263 implements ModInitializer {

    @Override
    public void onInitialize() {
        Env.modLoaded = id -> FabricLoader.getInstance().isModLoaded(id);
        // The overlay flag is ignored; every message goes out as a plain system message.
        Env.messages = (player, message, overlay) -> player.sendSystemMessage(message);

        // Registered ahead of the receiver below, which handles this same payload type.
        PayloadTypeRegistry.serverboundPlay().register(
                QuartetCastPayload.TYPE, QuartetCastPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(QuartetCastPayload.TYPE,
                (payload, context) -> QuartetNetwork.handleCast(payload, context.player()));

        StarQuartet.LOGGER.info("[Star Quartet] Four strikes, one button. (Fabric 26.3)");
    }
}
