// Stand-in for the effects mod's cutscene director: the films of its subjects, their weight and
// time, the film camera, and the letterbox HUD of the films on screen.
package cyou.rimuru.shootingstardemo.client.cinematic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.phys.Vec3;

public final class CutsceneDirector {
    private static final List<Subject> FILMS = new ArrayList<>();

    private CutsceneDirector() {}

    public record Shot(Vec3 pos, float yaw, float pitch, float fov) {}

    public static void play(Subject subject) {
        FILMS.add(subject);
    }

    /** Fades in over the first 10 ticks of movie time and out over the last 20. */
    public static float weight(Subject subject) {
        float time = subject.time(0f);
        return Math.max(0f, Math.min(1f, Math.min(time / 10f, (subject.length() - time) / 20f)));
    }

    public static float time(Subject subject, float partialTick) {
        return subject.time(partialTick);
    }

    /** Circles the subject's focus once every 360 ticks of movie time, 24 blocks out and 12 up, looking at it. */
    public static Shot filmCamera(Subject subject, float movieTime) {
        double angle = Math.toRadians(movieTime);
        Vec3 pos = subject.focus().add(Math.sin(angle) * 24, 12, Math.cos(angle) * 24);
        Vec3 look = subject.focus().subtract(pos);
        float yaw = (float) Math.toDegrees(Math.atan2(-look.x, look.z));
        float pitch = (float) Math.toDegrees(Math.atan2(-look.y, Math.hypot(look.x, look.z)));
        return new Shot(pos, yaw, pitch, 60f);
    }

    public static void renderHud(GuiGraphicsExtractor graphics, float partialTick) {
        FILMS.removeIf(subject -> subject.time(0f) >= subject.length());
        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int height = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        for (Subject subject : FILMS) {
            int bar = (int) (height / 8 * weight(subject));
            if (bar <= 0) continue;
            graphics.fill(0, 0, width, bar, 0xFF000000);
            graphics.fill(0, height - bar, width, height, 0xFF000000);
        }
    }
}
