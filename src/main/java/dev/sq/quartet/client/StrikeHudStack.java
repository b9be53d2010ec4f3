package dev.sq.quartet.client;

import cyou.rimuru.shootingstardemo.client.fx.FxManager;
import cyou.rimuru.shootingstardemo.client.fx.GungnirFx;
import cyou.rimuru.shootingstardemo.client.fx.SevenStarsFx;
import cyou.rimuru.shootingstardemo.client.fx.StarFx;

import dev.sq.quartet.StarQuartet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Stacks concurrent strike HUDs: every live strike FX listed before a given
 * one in FxManager's active list pushes that one down by a line.
 */
public final class StrikeHudStack {

    /** Height of one stacked HUD line. */
    private static final int LINE = 30;

    // Per-class end of the HUD window, in fx time.
    private static final float STAR_LIMIT = 352f;
    private static final float GUNGNIR_LIMIT = 322f;
    private static final float STARS_LIMIT = 480f;

    private static Field activeField;
    private static List<?> active;
    private static Method timeMethod;
    private static Class<?> timeOwner;
    private static boolean failed;

    private StrikeHudStack() {}

    /** Vertical offset for this fx's HUD; 0 if it is not in the active list. */
    public static int offset(Object fx) {
        if (!ensure()) return 0;
        try {
            int above = 0;
            for (Object f : active) {
                // Identity comparison, so an equal but distinct fx does not match.
                if (f == fx) return above * LINE;
                // Only live strikes listed before this one count; strikes after it or outside
                // their window add no offset.
                if (live(f)) above++;
            }
            return 0;
        } catch (Throwable t) {
            return 0;
        }
    }

    private static boolean live(Object fx) {
        float limit;
        if (fx instanceof StarFx) limit = STAR_LIMIT;
        else if (fx instanceof GungnirFx) limit = GUNGNIR_LIMIT;
        else if (fx instanceof SevenStarsFx) limit = STARS_LIMIT;
        else return false;
        try {
            Class<?> c = fx.getClass();
            // The looked-up method is cached per class and redone whenever the class changes
            // between calls.
            if (timeOwner != c) {
                timeOwner = c;
                timeMethod = c.getMethod("time", float.class);
            }
            // Time is read at partial tick 0.
            float time = (Float) timeMethod.invoke(fx, 0f);
            // The HUD is live from fx time 9 up to, but not including, its class limit.
            return time >= 9f && time < limit;
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean ensure() {
        // After one failure the lookup is never retried, so the error is logged only once.
        if (failed) return false;
        if (active != null) return true;
        try {
            activeField = FxManager.class.getDeclaredField("ACTIVE");
            activeField.setAccessible(true);
            // The list itself is kept, so later changes to FxManager's active list are seen
            // without another lookup.
            Object v = activeField.get(null);
            if (!(v instanceof List<?> l)) throw new IllegalStateException("FxManager.ACTIVE is not a list");
            active = l;
            return true;
        } catch (Throwable t) {
            failed = true;
            StarQuartet.LOGGER.error("[Star Quartet] strike HUD stack unavailable", t);
            return false;
        }
    }
}
