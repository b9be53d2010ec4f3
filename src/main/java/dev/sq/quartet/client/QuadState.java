package dev.sq.quartet.client;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** The quad view's state and the camera of each quadrant. */
public final class QuadState {
    public static boolean active;
    public static boolean inQuadPass;
    public static boolean fired;
    /**
     * Starts true and open() leaves it alone, so the mode carries over from one opening to the
     * next.
     */
    public static boolean aimed = true;
    /** The closing fade's darkness, 1 at a close and falling to 0. */
    public static float fadeAlpha;
    public static View current;
    /** The quadrant being rendered; -1 outside a pass. */
    public static int currentIndex = -1;
    /** Slots run row-major: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    public static final View[] VIEWS = new View[4];

    /**
     * Indexed like VIEWS and CinemaDirector.SKILLS; CASTER has no skill, so its cell always shows
     * the live view.
     */
    private static final String[] LABELS = {"STAR", "GUNGNIR", "SEVEN STARS", "CASTER"};
    /**
     * 24-bit RGB values with no alpha byte.
     */
    private static final int[] ACCENTS = {0xFFD54F, 0x4FC3F7, 0xB388FF, 0x81C784};
    private static final float LIVE_FOV = 70f;

    private QuadState() {}

    public record View(Vec3 pos, float yaw, float pitch, float fov, String label, int accent) {}

    /**
     * A quadrant whose film runs looks from the film camera at its movie time; any other looks
     * from the player's own camera.
     */
    public static void updateViews() {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        float partialTick = minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        // All four views are rebuilt on every call.
        for (int i = 0; i < 4; i++) {
            if (CinemaDirector.livePreview(i)) {
                // Needs a player; this throws when there is none.
                VIEWS[i] = new View(player.getEyePosition(), player.getYRot(), player.getXRot(), LIVE_FOV,
                        LABELS[i], ACCENTS[i]);
            } else {
                // Reached only when movieTime is not NaN, so liveFx is non-null here.
                CutsceneDirector.Shot shot = CutsceneDirector.filmCamera(CinemaDirector.liveFx(i),
                        CinemaDirector.movieTime(i, partialTick));
                VIEWS[i] = new View(shot.pos(), shot.yaw(), shot.pitch(), shot.fov(), LABELS[i], ACCENTS[i]);
            }
        }
    }
}
