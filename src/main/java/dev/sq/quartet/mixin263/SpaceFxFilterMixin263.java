/*
 * Filters the demo's post-effect pass list in place just before PostFxRenderer renders it. This
 * happens only inside a quad pass whose view index CinemaDirector reports as a live preview; in
 * any other case the list is untouched.
 */
package dev.sq.quartet.mixin263;

import cyou.rimuru.shootingstardemo.client.render.PostFxRenderer;
import cyou.rimuru.shootingstardemo.client.render.PostPass;
import cyou.rimuru.shootingstardemo.client.render.ScreenFx;

import dev.sq.quartet.client.CinemaDirector;
import dev.sq.quartet.client.QuadState;

import java.util.List;
import java.util.Set;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes the space post passes from live preview quad views.
 */
@Mixin(PostFxRenderer.class)
public abstract class SpaceFxFilterMixin263 {
    private static final Set<String> SPACE_PROGRAMS = Set.of(
            "star_space", "star_gun",
            "gungnir_space", "gungnir_mech",
            "stars_space");
    /** Movie time from which "stars_world" is dropped as well. */
    private static final float STARS_FALL_FROM = 274f;

    @Inject(method = "render", at = @At("HEAD"), require = 0)
    private void starQuartet$dropPreviewSpace(List<PostPass> passes, ScreenFx fx,
                                              Matrix4f projection, Matrix4f modelView,
                                              float partialTick, CallbackInfo callback) {
        if (QuadState.inQuadPass && CinemaDirector.livePreview(QuadState.currentIndex)) {
            float movieTime = CinemaDirector.movieTime(2, 0f);
            // A NaN movie time never counts as falling. For example, a movie time of 280 removes
            // the five space programs and stars_world, while 100 removes only the five.
            boolean falling = !Float.isNaN(movieTime) && movieTime >= STARS_FALL_FROM;
            // removeIf changes the caller's list, so the render call that follows sees the
            // shortened list.
            passes.removeIf(pass -> SPACE_PROGRAMS.contains(pass.program())
                    || (falling && "stars_world".equals(pass.program())));
        }
    }
}
