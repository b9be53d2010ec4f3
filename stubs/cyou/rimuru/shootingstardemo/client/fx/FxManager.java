// Stand-in for the effects mod's effect manager: the active effects (private, as the mod reads
// them by reflection), the camera matrices captured in the level pass, the post passes, and the
// film and skill HUDs.
package cyou.rimuru.shootingstardemo.client.fx;

import cyou.rimuru.shootingstardemo.client.render.PostFxRenderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public final class FxManager {
    private static final List<SpellFx> ACTIVE = new ArrayList<>();
    private static final Matrix4f CAPTURED_VIEW = new Matrix4f();
    private static final Matrix4f CAPTURED_PROJECTION = new Matrix4f();
    private static final Matrix4f LAST_VIEW_PROJECTION = new Matrix4f();
    private static Vec3 lastCamera = Vec3.ZERO;

    private FxManager() {}

    public static void add(SpellFx fx) {
        ACTIVE.add(fx);
    }

    public static void tick() {
        ACTIVE.removeIf(fx -> !fx.tick());
        CastTitles.tick();
    }

    /** The level pass: captures this camera's matrices, then runs each effect's post passes. */
    public static void renderLevel(Matrix4f view, Matrix4f projection, Vec3 camera, float partialTick) {
        CAPTURED_VIEW.set(view);
        CAPTURED_PROJECTION.set(projection);
        LAST_VIEW_PROJECTION.set(projection).mul(view);
        lastCamera = camera;
        for (SpellFx fx : ACTIVE) PostFxRenderer.INSTANCE.render(fx.passes(), fx, projection, view, partialTick);
    }

    /** Marks each effect's target where the captured camera sees it, with its movie time. */
    public static void renderFilmHud(GuiGraphicsExtractor graphics, float partialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        int width = minecraft.getWindow().getGuiScaledWidth();
        int height = minecraft.getWindow().getGuiScaledHeight();
        for (SpellFx fx : ACTIVE) {
            Vec3 offset = fx.focus().subtract(lastCamera);
            Vector4f clip = LAST_VIEW_PROJECTION.transform(new Vector4f((float) offset.x, (float) offset.y, (float) offset.z, 1f));
            if (clip.w <= 0f) continue;
            int x = (int) ((clip.x / clip.w + 1f) * width / 2f);
            int y = (int) ((1f - clip.y / clip.w) * height / 2f);
            graphics.fill(x - 2, y - 2, x + 2, y + 2, 0xFFFFD700);
            graphics.text(minecraft.font, fx.skill() + " film " + (int) fx.time(partialTick), x + 4, y - 4, 0xFFFFFFFF, true);
        }
    }

    /** One line per live strike. */
    public static void renderHud(GuiGraphicsExtractor graphics, float partialTick) {
        int y = 8;
        for (SpellFx fx : ACTIVE) {
            graphics.text(Minecraft.getInstance().font, fx.toString(), 8, y, 0xFFFFFFFF, true);
            y += 10;
        }
    }
}
