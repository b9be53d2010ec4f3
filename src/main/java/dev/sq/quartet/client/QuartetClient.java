package dev.sq.quartet.client;

import cyou.rimuru.shootingstardemo.config.RemoteTuning;
import cyou.rimuru.shootingstardemo.registry.ModItems;

import dev.sq.quartet.Env;
import dev.sq.quartet.StarQuartet;
import dev.sq.quartet.net.QuartetCastPayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

/** The quartet key, the clicks while the quad view is open, and its closing. */
public final class QuartetClient {
    /**
     * Defaults to P, the key of vanilla's social interactions, which is why shouldStealSocialKey
     * exists.
     */
    public static final KeyMapping KEY_QUARTET =
            new KeyMapping("key.star_quartet.quartet", 'P', "key.category.star_quartet");
    /** The closing fade falls from 1 to 0 over ten ticks. */
    private static final float FADE_STEP = 0.1f;
    private static boolean hudWasHidden;

    private QuartetClient() {}

    public static void onEndTick(Minecraft client) {
        // Falls every tick and clamps at 0, so 1 reaches 0 after ten ticks.
        QuadState.fadeAlpha = Math.max(0f, QuadState.fadeAlpha - FADE_STEP);
        // Drains every queued press, so two presses in one tick open and then close.
        while (KEY_QUARTET.consumeClick()) {
            // Without the remote and with the view closed, the press is not the quartet's.
            if (!QuadState.active && !holdsRemote(client)) continue;
            // The same press may have opened the social screen; closing it keeps that screen from
            // showing while the quartet owns the key.
            Env.closeSocialScreen.run();
            if (QuadState.active) close();
            else if (!Env.screenOpen.getAsBoolean()) open();
        }
        // Runs after the key handling, so a close by key this tick is not repeated.
        if (QuadState.active && QuadState.fired && !quartetLive()) close();
    }

    /** While open, a left click is consumed and, before firing, switches aim mode and auto ring. */
    public static boolean onAttack() {
        if (!QuadState.active) return false;
        // Returning true consumes the click; once fired, the mode is locked but clicks are still
        // swallowed.
        if (!QuadState.fired) QuadState.aimed = !QuadState.aimed;
        return true;
    }

    /** While open, the first right click fires the quartet; every click is consumed. */
    public static boolean onUse() {
        if (!QuadState.active) return false;
        if (QuadState.fired) return true;
        Minecraft minecraft = Minecraft.getInstance();
        // Auto ring always centres on the player; aim falls back to the player's position without
        // a hit result.
        Vec3 target = QuadState.aimed && minecraft.hitResult != null
                ? minecraft.hitResult.getLocation() : minecraft.player.position();
        Env.toServer.accept(new QuartetCastPayload(QuadState.aimed, target.x, target.y, target.z,
                RemoteTuning.power, RemoteTuning.damage, RemoteTuning.speed));
        // Set without waiting for the server, so a refused cast leaves no live effect and the view
        // closes on the next tick.
        QuadState.fired = true;
        StarQuartet.LOGGER.info("[Star Quartet] fired ({}) at {}", QuadState.aimed ? "aimed" : "auto ring", target);
        return true;
    }

    public static boolean shouldStealSocialKey(Minecraft minecraft) {
        // Only when both keys share a binding, and only while the view is open or the remote is
        // held.
        return KEY_QUARTET.same(minecraft.options.keySocialInteractions)
                && (QuadState.active || holdsRemote(minecraft));
    }

    private static boolean holdsRemote(Minecraft minecraft) {
        return minecraft.player != null && minecraft.player.getMainHandItem().is(ModItems.STELLAR_REMOTE);
    }

    private static boolean quartetLive() {
        for (int i = 0; i < 3; i++) {
            if (CinemaDirector.liveFx(i) != null) return true;
        }
        return false;
    }

    private static void open() {
        // Remembers the player's own hide-GUI choice, so close restores it rather than forcing the
        // HUD back on.
        hudWasHidden = Env.hideGui.getAsBoolean();
        Env.setHideGui.accept(true);
        QuadState.active = true;
        QuadState.fired = false;
        // Cancels any fade left over from an earlier close.
        QuadState.fadeAlpha = 0f;
        StarQuartet.LOGGER.info("[Star Quartet] quad view open");
    }

    private static void close() {
        QuadState.active = false;
        Env.setHideGui.accept(hudWasHidden);
        QuadState.fadeAlpha = 1f;
        StarQuartet.LOGGER.info("[Star Quartet] quad view closed");
    }
}
