/*
 * Narrows the effect manager's live ACTIVE list, which it reaches once by reflection, to one
 * effect per quadrant pass, then puts back the full set. begin copies the list, only cuts it down
 * to one effect or none, restore refills it from the copy, and end restores it and drops the copy.
 * All edits happen in place on the manager's own list object. If the lookup fails, the methods do
 * nothing and active() returns an empty list.
 */
package dev.sq.quartet.client;

import cyou.rimuru.shootingstardemo.client.fx.FxManager;
import cyou.rimuru.shootingstardemo.client.fx.SpellFx;

import dev.sq.quartet.StarQuartet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FxFilter {
    private static Field activeField;
    private static List<SpellFx> active;
    private static List<SpellFx> snapshot;
    private static boolean ready;
    private static boolean failed;

    private FxFilter() {
    }

    private static boolean ensure() {
        if (failed) {
            return false;
        }
        if (ready) {
            return true;
        }
        try {
            activeField = FxManager.class.getDeclaredField("ACTIVE");
            activeField.setAccessible(true);
            Object value = activeField.get(null);
            if (!(value instanceof List)) {
                throw new IllegalStateException("FxManager.ACTIVE is not a list");
            }
            @SuppressWarnings("unchecked")
            List<SpellFx> list = (List<SpellFx>) value;
            active = list;
            ready = true;
            return true;
        } catch (Throwable throwable) {
            failed = true;
            StarQuartet.LOGGER.error("[Star Quartet] effect filter unavailable", throwable);
            return false;
        }
    }

    /** The effect manager's own list, or an empty one when it cannot be reached. */
    static List<SpellFx> active() {
        return ensure() ? active : List.of();
    }

    public static void begin() {
        if (!ensure()) {
            return;
        }
        snapshot = new ArrayList<>(active);
    }

    public static void restore() {
        // This checks ready rather than calling ensure, so it never starts the lookup. Without a
        // prior begin the snapshot is null and nothing changes.
        if (!ready || snapshot == null) {
            return;
        }
        active.clear();
        active.addAll(snapshot);
    }

    public static void only(SpellFx fx) {
        if (!ready) {
            return;
        }
        active.clear();
        // A null effect leaves the list empty, so the pass draws no effects.
        if (fx != null) {
            active.add(fx);
        }
    }

    public static void end() {
        restore();
        // Once the copy is dropped, a restore without a new begin changes nothing.
        snapshot = null;
    }
}
