package dev.sq.quartet.client;

import net.minecraft.util.Util;

/**
 * Real frame-clock eased hover for the ring's closing scale.
 *
 * <p>The value decays toward zero by {@code exp(-dt / DECAY_MS)} for the
 * milliseconds that really elapsed since the last paint, and steps UP to a
 * higher target immediately. A gap longer than 250 ms snaps to the target.
 */
public final class ReticleHover {

    /** catch-up time constant — smaller = snappier settle. */
    private static final float DECAY_MS = 100f;
    /** below this the outgoing ring has shrunk to noise — call it zero. */
    private static final float SETTLED = 0.004f;

    private static float value;
    private static long lastMs;

    private ReticleHover() {}

    /** Advance toward {@code target} (0–1) by real elapsed time; return the value. */
    public static float smooth(float target) {
        long now = Util.getMillis();
        // The first call has no previous paint, so it assumes a 50 ms step.
        float dt = lastMs == 0L ? 50f : now - lastMs;
        lastMs = now;
        // A zero or backwards clock delta falls back to roughly one 60 Hz frame instead of
        // freezing the decay.
        if (dt <= 0f) dt = 16.7f;              // two paints in the same ms
        else if (dt > 250f) {                  // long stall: snap
            value = target;
            return value;
        }
        // At dt 16.7 the factor is exp(-0.167), about 0.846, so a value near 1 halves in roughly
        // four frames.
        value *= (float) Math.exp(-dt / DECAY_MS);
        if (target > value) value = target;    // instant up
        else if (value < SETTLED) value = 0f;
        return value;
    }
}
