// Stand-in for Minecraft's frame timer: one frame a tick, drawn as the tick ends.
package net.minecraft.client;

public class DeltaTracker {
    /**
     * Always 0 here and the argument is ignored; Minecraft's gives the elapsed fraction of the
     * tick.
     */
    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return 0f;
    }
}
