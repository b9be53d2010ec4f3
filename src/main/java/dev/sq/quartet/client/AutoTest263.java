package dev.sq.quartet.client;

import dev.sq.quartet.StarQuartet;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * With -Dstar_quartet.autotest=aim or =ring, opens the quad view, sets the mode and fires through
 * the same key and clicks a player uses, waits for the view to close itself, logs the result and
 * stops the client.
 */
public final class AutoTest263 {
    private static final int WAITING = 0;
    private static final int OPENING = 1;
    private static final int FIRED = 2;
    private static final int DONE = 3;

    private static int stage = WAITING;
    private static int strikes;
    private static int ticks;

    private AutoTest263() {}

    /**
     * Called every client tick and advances at most one stage per tick; it does nothing without
     * the property, after DONE, or while there is no player.
     */
    public static void tick(Minecraft client) {
        String mode = System.getProperty("star_quartet.autotest");
        if (mode == null || stage == DONE || client.player == null) return;
        switch (stage) {
            case WAITING -> {
                // The press is the quartet's once a player holds the remote.
                if (!QuartetClient.shouldStealSocialKey(client)) return;
                KeyMapping.click(QuartetClient.KEY_QUARTET.getKey());
                stage = OPENING;
            }
            case OPENING -> {
                if (!QuadState.active) return;
                // Aimed equal to "ring" means the mode is still wrong, so a left click toggles it
                // and the next tick checks again; any mode other than "ring" counts as aim.
                if (QuadState.aimed == "ring".equals(mode)) {
                    KeyMapping.click(client.options.keyAttack.getKey());
                } else {
                    KeyMapping.click(client.options.keyUse.getKey());
                    stage = FIRED;
                }
            }
            // Only FIRED reaches here, since DONE returns early; strikes keeps the peak count of
            // live effects over quadrants 0 to 2.
            default -> {
                ticks++;
                int live = 0;
                for (int i = 0; i < 3; i++) {
                    if (CinemaDirector.liveFx(i) != null) live++;
                }
                strikes = Math.max(strikes, live);
                if (QuadState.fired && !QuadState.active) {
                    StarQuartet.LOGGER.info("[Star Quartet] autotest {}: {} strikes, view closed by itself after {} ticks",
                            mode, strikes, ticks);
                    stage = DONE;
                    // The log line above is what the start test looks for in the child process
                    // output.
                    client.stop();
                }
            }
        }
    }
}
