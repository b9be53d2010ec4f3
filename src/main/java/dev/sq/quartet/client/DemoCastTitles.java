/*
 * Filters the effects mod's static cast-title list down to one skill's titles while an action
 * runs, then puts back every title it removed. The list is found once by reflection and cached. If
 * that lookup fails, the failure is remembered and later actions run unfiltered.
 */
package dev.sq.quartet.client;

import cyou.rimuru.shootingstardemo.client.fx.CastTitles;
import cyou.rimuru.shootingstardemo.skill.Skill;

import dev.sq.quartet.StarQuartet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the effects mod's cast-title list to one skill's titles for one call. The list object is
 * mutated in place and always restored.
 */
public final class DemoCastTitles {
    /**
     * The effects mod's own list object, as reflection returns it, so removals change what that
     * mod sees; null until ensure succeeds.
     */
    private static List<CastTitles.Title> titles;
    /**
     * Set after the first failed lookup, so reflection is not tried again on every call.
     */
    private static boolean failed;

    private DemoCastTitles() {}

    /** A null skill shows no title. */
    public static void withOnly(Skill skill, Runnable action) {
        if (!ensure()) {
            action.run();
            return;
        }
        // A snapshot taken before filtering; clearing and refilling from it in finally restores
        // the original order even when the action throws.
        List<CastTitles.Title> all = new ArrayList<>(titles);
        titles.removeIf(title -> title.skill() != skill);
        try {
            action.run();
        } finally {
            titles.clear();
            titles.addAll(all);
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean ensure() {
        if (failed) return false;
        if (titles != null) return true;
        try {
            Field field = CastTitles.class.getDeclaredField("TITLES");
            field.setAccessible(true);
            Object value = field.get(null);
            if (!(value instanceof List)) throw new IllegalStateException("CastTitles.TITLES is not a list");
            titles = (List<CastTitles.Title>) value;
            return true;
        } catch (Throwable throwable) {
            failed = true;
            StarQuartet.LOGGER.error("[Star Quartet] cast title filter unavailable", throwable);
            return false;
        }
    }
}
