package dev.sq.quartet.client;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;
import cyou.rimuru.shootingstardemo.client.cinematic.Subject;
import cyou.rimuru.shootingstardemo.client.fx.SpellFx;
import cyou.rimuru.shootingstardemo.skill.Skill;

/**
 * Ties each quadrant to its strike's film, and keeps every film inside its own quadrant.
 */
public final class CinemaDirector {
    /** The skill of each quadrant; quadrant 3 has none. */
    public static final Skill[] SKILLS = {Skill.STAR, Skill.GUNGNIR, Skill.SEVEN_STARS, null};

    /** The quadrant whose level or HUD pass is open; -1 outside every pass. */
    private static int pass = -1;
    /**
     * The effect whose film may show in the open pass; it may be null, and then every subject
     * weighs 0.
     */
    private static SpellFx passFx;
    /** Set while the effects mod's own film values are read, so the override stays out of them. */
    private static boolean raw;

    private CinemaDirector() {}

    /** The newest live effect of the quadrant's skill, or null. */
    public static SpellFx liveFx(int quadrant) {
        // The last match in FxFilter.active() order wins.
        SpellFx newest = null;
        // Quadrant 3 has no skill, so it always gives null; an index outside 0 to 3 throws.
        if (SKILLS[quadrant] != null) {
            for (SpellFx fx : FxFilter.active()) {
                if (fx.skill() == SKILLS[quadrant]) newest = fx;
            }
        }
        return newest;
    }

    /** True when no film runs in the quadrant. */
    public static boolean livePreview(int quadrant) {
        return Float.isNaN(movieTime(quadrant, 0f));
    }

    /** The movie time of the quadrant's running film; NaN when none runs. */
    public static float movieTime(int quadrant, float partialTick) {
        SpellFx fx = liveFx(quadrant);
        // A live effect whose film weighs 0 counts as no film, so the quadrant stays a live
        // preview.
        return fx != null && filmWeight(fx) > 0f ? filmTime(fx, partialTick) : Float.NaN;
    }

    /** The weight of the quadrant's film; 0 when none. */
    public static float sceneWeight(int quadrant) {
        SpellFx fx = liveFx(quadrant);
        return fx == null ? 0f : filmWeight(fx);
    }

    /**
     * Pair every prepare with settle; until settle, the overrides keep favouring this quadrant's
     * effect.
     */
    public static void prepare(int quadrant, SpellFx fx) {
        pass = quadrant;
        passFx = fx;
    }

    public static void settle() {
        pass = -1;
        passFx = null;
    }

    public static void enterHudMode(int quadrant) {
        // Uses the quadrant's live effect, so its film weighs fully inside the HUD pass.
        prepare(quadrant, liveFx(quadrant));
    }

    public static void exitHudMode() {
        settle();
    }

    /**
     * Null while the quad view is closed; otherwise the pass's own film weight for its subject and
     * 0 for any other, and 0 outside every pass.
     */
    public static Float quartetWeight(Subject subject) {
        if (raw || !QuadState.active) return null;
        // While the view is open, a film weighs 0 outside its own quadrant, even with no pass
        // open.
        return pass >= 0 && subject == passFx ? filmWeight(passFx) : 0f;
    }

    /** The pass's own movie time for its subject; null otherwise. */
    public static Float quartetTime(Subject subject, float partialTick) {
        // Null leaves the effects mod's own time in place.
        if (raw || !QuadState.active || pass < 0 || subject != passFx) return null;
        return filmTime(passFx, partialTick);
    }

    private static float filmWeight(SpellFx fx) {
        // The effects mod reads back through quartetWeight and quartetTime; raw makes those return
        // null here, and finally clears it even if the call throws.
        raw = true;
        try {
            return CutsceneDirector.weight(fx);
        } finally {
            raw = false;
        }
    }

    private static float filmTime(SpellFx fx, float partialTick) {
        raw = true;
        try {
            return CutsceneDirector.time(fx, partialTick);
        } finally {
            raw = false;
        }
    }
}
