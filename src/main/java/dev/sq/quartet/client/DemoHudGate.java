package dev.sq.quartet.client;

/**
 * Keeps the effects mod's full-screen HUDs to the quadrant cells while the quad view shows.
 */
public final class DemoHudGate {
    private static boolean open;

    private DemoHudGate() {}

    public static void enter() {
        open = true;
    }

    public static void exit() {
        open = false;
    }

    public static boolean block() {
        // Blocks during the open view and its closing fade, except between enter and exit; 0.001
        // treats a float remainder as finished.
        return (QuadState.active || QuadState.fadeAlpha > 0.001f) && !open;
    }
}
