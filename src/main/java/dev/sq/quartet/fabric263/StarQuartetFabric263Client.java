/*
 * Client setup. It points the Env hooks at client-side code: sending payloads, hiding the GUI
 * through HudHooks263, and checking and closing screens through Screen263. It also registers the
 * quartet key, runs QuartetClient and AutoTest263 at the end of each client tick, and feeds
 * tooltips to QuartetTooltip.
 */
package dev.sq.quartet.fabric263;

import dev.sq.quartet.Env;
import dev.sq.quartet.client.AutoTest263;
import dev.sq.quartet.client.HudHooks263;
import dev.sq.quartet.client.QuartetClient;
import dev.sq.quartet.client.QuartetTooltip;
import dev.sq.quartet.client.Screen263;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** Fabric client: seams, key, per-tick ring logic, tooltips. */
public final class StarQuartetFabric263Client implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        Env.toServer = payload -> ClientPlayNetworking.send(payload);
        // As on the shared side, the overlay argument is dropped and messages are sent as system
        // messages.
        Env.messages = (player, message, overlay) -> player.sendSystemMessage(message);
        Env.hideGui = HudHooks263::isHidden;
        Env.setHideGui = HudHooks263::setHidden;
        Env.screenOpen = Screen263::isOpen;
        Env.closeSocialScreen = Screen263::closeSocial;

        KeyMappingHelper.registerKeyMapping(QuartetClient.KEY_QUARTET);
        // Fabric calls listeners of one event in registration order, so QuartetClient runs before
        // AutoTest263 each tick.
        ClientTickEvents.END_CLIENT_TICK.register(QuartetClient::onEndTick);
        ClientTickEvents.END_CLIENT_TICK.register(AutoTest263::tick);

        // Only the stack and line list are passed on; the tooltip context and flag are unused.
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> QuartetTooltip.append(stack, lines));
    }
}
