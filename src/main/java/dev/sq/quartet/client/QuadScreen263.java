/*
 * Renders the level up to four times per frame, once for each non-null quadrant view, each pass
 * into its own offscreen target. renderAll prepares the targets, then saves the effect list and
 * the main target's textures. For each view it narrows the effects, points the shared camera at
 * the view, and refreshes the global uniform and the visible section lists for that camera. It
 * then binds the quadrant's target, renders, and records the effect camera. The finally block
 * clears the per-pass QuadState fields, undoes the effect filter and the texture swap, and calls
 * CinemaDirector.settle, whether or not a pass threw.
 */
package dev.sq.quartet.client;

import com.mojang.blaze3d.systems.RenderSystem;

import cyou.rimuru.shootingstardemo.client.fx.SpellFx;

import dev.sq.quartet.StarQuartet;
import dev.sq.quartet.mixin263.CameraAccessor263;
import dev.sq.quartet.mixin263.GameRendererAccessor263;
import dev.sq.quartet.mixin263.GameRendererInvoker263;
import dev.sq.quartet.mixin263.ViewAreaAccessor263;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.RotatingSectionStorage;
import net.minecraft.client.TextureFilteringMethod;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.ViewArea;
import net.minecraft.client.renderer.chunk.CompiledSectionMesh;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;
import net.minecraft.client.renderer.state.GameRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;

import org.joml.Matrix4f;

public final class QuadScreen263 {
    private static final boolean DEBUG_MAIN_CAMERA = false;
    /**
     * This counts renderAll calls and drives how often the debug logging runs.
     */
    private static int frames;

    private QuadScreen263() {
    }

    public static void renderAll(GameRenderer renderer) {
        Minecraft minecraft = Minecraft.getInstance();
        int fullWidth = minecraft.getWindow().getWidth();
        int fullHeight = minecraft.getWindow().getHeight();
        // A zero window size skips the whole frame before any state is changed.
        if (fullWidth <= 0 || fullHeight <= 0) {
            return;
        }
        DeltaTracker timer = minecraft.getDeltaTracker();
        QuadState.updateViews();
        MirrorTarget263 mirror = MirrorTarget263.INSTANCE;
        mirror.ensure(((GameRendererAccessor263) renderer).starQuartet$mainTarget(), fullWidth, fullHeight);

        CameraRenderState cameraState = renderer.gameRenderState().levelRenderState.cameraRenderState;
        Camera camera = renderer.mainCamera();
        frames++;
        // Logging runs on the first three calls and then on every 120th call: 1, 2, 3, 120, 240
        // and so on.
        boolean debug = frames <= 3 || frames % 120 == 0;
        if (debug) {
            StarQuartet.LOGGER.info("[Star Quartet] dbg renderAll#{} {}x{} views={}/{}/{}/{}",
                    frames, fullWidth, fullHeight, QuadState.VIEWS[0] != null, QuadState.VIEWS[1] != null,
                    QuadState.VIEWS[2] != null, QuadState.VIEWS[3] != null);
            var lr = minecraft.levelRenderer;
            String firstOrigin = "none";
            if (!lr.visibleSections().isEmpty()) {
                var origin = lr.visibleSections().get(0).getRenderOrigin();
                firstOrigin = origin.getX() + "/" + origin.getY() + "/" + origin.getZ();
            }
            StarQuartet.LOGGER.info("[Star Quartet] dbg vis={} near={} first={} player={}",
                    lr.visibleSections().size(), lr.nearbyVisibleSections().size(), firstOrigin,
                    minecraft.player != null ? minecraft.player.blockPosition().toShortString() : "-");
        }
        // The effect snapshot and the main target's textures must be saved before any pass changes
        // them, because the finally block restores both from what was saved here.
        FxFilter.begin();
        QuadState.inQuadPass = true;
        mirror.engage();
        int index = 0;
        try {
            for (; index < 4; index++) {
                QuadState.View view = QuadState.VIEWS[index];
                // A null view is skipped, and its target keeps whatever it last held.
                if (view == null) {
                    continue;
                }
                // Each pass starts from the full effect list, since the previous pass may have
                // narrowed it.
                FxFilter.restore();
                SpellFx fx = CinemaDirector.liveFx(index);
                CinemaDirector.prepare(index, fx);
                // Unless the quadrant is a live preview, only its own effect stays active for the
                // pass, or none when fx is null.
                if (!CinemaDirector.livePreview(index)) {
                    FxFilter.only(fx);
                }
                QuadState.current = view;
                QuadState.currentIndex = index;
                // The camera is set first so the uniform update and section culling below read
                // this view's position and frustum.
                applyQuadCamera(camera, cameraState, view, fullWidth, fullHeight, timer);
                updateGlobalCamera(renderer, cameraState);
                rebuildVisibleSections(minecraft, cameraState, debug && index == 0);
                mirror.bind(index);
                ((GameRendererInvoker263) renderer).starQuartet$renderLevel();
                // The capture comes right after this pass's render and before the next pass moves
                // the camera.
                FxCameras263.captureQuadrant(index);
                if (debug) {
                    StarQuartet.LOGGER.info("[Star Quartet] dbg pass {} done ({})", index, view.label());
                }
            }
        } catch (Throwable throwable) {
            StarQuartet.LOGGER.error("[Star Quartet] quad render failed", throwable);
            // On failure the model-view stack is emptied so entries from an aborted pass do not
            // stay on it.
            RenderSystem.getModelViewStack().clear();
        } finally {
            QuadState.current = null;
            QuadState.currentIndex = -1;
            QuadState.inQuadPass = false;
            FxFilter.end();
            mirror.disengage();
            CinemaDirector.settle();
        }
    }

    /**
     * Re-uploads the global settings uniform with this view's camera position. Game time and
     * partial ticks are zero when the level is not being rendered.
     */
    private static void updateGlobalCamera(GameRenderer renderer, CameraRenderState cameraState) {
        GameRenderState state = renderer.gameRenderState();
        ((GameRendererAccessor263) renderer).starQuartet$globalSettingsUniform().update(
                state.windowRenderState.width, state.windowRenderState.height,
                state.optionsRenderState.glintStrength,
                state.shouldRenderLevel ? state.levelRenderState.gameTime : 0L,
                state.shouldRenderLevel ? state.levelRenderState.worldPartialTicks : 0.0F,
                state.optionsRenderState.menuBackgroundBlurriness, cameraState.pos,
                state.optionsRenderState.textureFiltering
                        == TextureFilteringMethod.RGSS);
    }

    private static void rebuildVisibleSections(Minecraft minecraft, CameraRenderState cameraState, boolean debug) {
        // Refill the visible section lists from the view area's storage, culled against the
        // current camera state's frustum.
        LevelRenderer levels = minecraft.levelRenderer;
        ViewArea viewArea = levels.viewArea();
        levels.clearVisibleSections();
        ObjectArrayList<SectionRenderDispatcher.RenderSection> visible = levels.visibleSections();
        ObjectArrayList<SectionRenderDispatcher.RenderSection> nearby = levels.nearbyVisibleSections();
        RotatingSectionStorage<SectionRenderDispatcher.RenderSection> storage = ((ViewAreaAccessor263) viewArea).starQuartet$sections();
        double camX = cameraState.pos.x;
        double camY = cameraState.pos.y;
        double camZ = cameraState.pos.z;
        int total = 0;
        int uncompiled = 0;
        int culled = 0;
        for (SectionRenderDispatcher.RenderSection section : storage) {
            if (section == null) {
                continue;
            }
            total++;
            // Uncompiled sections are only counted for the log; they are culled and added like any
            // other section.
            if (section.getSectionMesh() == CompiledSectionMesh.UNCOMPILED) {
                uncompiled++;
            }
            if (!cameraState.cullFrustum.isVisible(section.getBoundingBox())) {
                culled++;
                continue;
            }
            visible.add(section);
            BlockPos origin = section.getRenderOrigin();
            // Distance is measured from the camera to the section centre, which is the origin plus
            // 8 on each axis. For example, origin 0/64/0 with the camera at 40/72/40 gives squared
            // distance 1024 + 0 + 1024 = 2048, which is under 4096, so the section is nearby.
            double dx = origin.getX() + 8 - camX;
            double dy = origin.getY() + 8 - camY;
            double dz = origin.getZ() + 8 - camZ;
            if (dx * dx + dy * dy + dz * dz < 64.0 * 64.0) {
                nearby.add(section);
            }
        }
        if (debug) {
            StarQuartet.LOGGER.info("[Star Quartet] dbg refill total={} uncompiled={} culled={} added={}",
                    total, uncompiled, culled, visible.size());
        }
    }

    /**
     * Moves the shared main camera to the view and sets a perspective with near plane 0.05, the
     * state's far distance and the view's fov over the full window size. It then writes the camera
     * into the render state.
     */
    private static void applyQuadCamera(Camera camera, CameraRenderState cameraState, QuadState.View view,
                                        int fullWidth, int fullHeight, DeltaTracker timer) {
        CameraAccessor263 accessor = (CameraAccessor263) camera;
        accessor.starQuartet$setPosition(view.pos());
        accessor.starQuartet$setRotation(view.yaw(), view.pitch());
        accessor.starQuartet$setupPerspective(0.05F, cameraState.depthFar, view.fov(), fullWidth, fullHeight);
        camera.extractRenderState(cameraState, timer);
        // Rebuild the cull frustum for this view and copy it into the render state.
        Matrix4f cullingProjection = accessor.starQuartet$createProjectionMatrixForCulling();
        Matrix4f viewRotation = camera.getViewRotationMatrix(new Matrix4f());
        // camera.position() is read after setPosition, so the frustum is placed at the view's
        // position.
        accessor.starQuartet$prepareCullFrustum(viewRotation, cullingProjection, camera.position());
        cameraState.cullFrustum.set(camera.getCullFrustum());
    }

}
