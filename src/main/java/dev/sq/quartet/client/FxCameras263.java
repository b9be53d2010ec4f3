/*
 * Saves and swaps the effect manager's camera matrices and last camera position, which it reads
 * and writes by reflection on private static fields of FxManager, so each quadrant's effects can
 * use that quadrant's camera. captureQuadrant copies the matrices after a quadrant has rendered,
 * begin saves the current values and the live camera pose, use installs one quadrant's matrices
 * and pose, and end writes the saved values back. The calls are meant to run as begin, then use
 * for a quadrant, then end. The field lookup runs once, and after a failure every entry point does
 * nothing. Errors during a swap are swallowed.
 */
package dev.sq.quartet.client;

import cyou.rimuru.shootingstardemo.client.fx.FxManager;

import dev.sq.quartet.StarQuartet;
import dev.sq.quartet.mixin263.CameraAccessor263;

import java.lang.reflect.Field;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public final class FxCameras263 {
    private static Field viewField;
    private static Field projField;
    private static Field lastViewProjField;
    private static Field cameraField;
    /**
     * The first ensure call sets one of these two flags: ready only after all four lookups
     * succeed, failed on any error. Once failed is set, later calls return at once, so the error
     * is logged only once.
     */
    private static boolean ready;
    private static boolean failed;

    /**
     * These arrays hold copies for quadrants 0 to 3. A slot stays null until captureQuadrant fills
     * it, and use skips a quadrant whose view or projection slot is still null.
     */
    private static final Matrix4f[] VIEW = new Matrix4f[4];
    private static final Matrix4f[] PROJ = new Matrix4f[4];
    private static final Vec3[] CAM = new Vec3[4];

    /**
     * begin saves these values and end restores them. end treats a null savedView as a sign that
     * begin never saved anything.
     */
    private static Matrix4f savedView;
    private static Matrix4f savedProj;
    private static Matrix4f savedLastViewProj;
    private static Vec3 savedCamera;

    private FxCameras263() {
    }

    private static boolean ensure() {
        if (failed) {
            return false;
        }
        if (ready) {
            return true;
        }
        try {
            viewField = FxManager.class.getDeclaredField("CAPTURED_VIEW");
            viewField.setAccessible(true);
            projField = FxManager.class.getDeclaredField("CAPTURED_PROJECTION");
            projField.setAccessible(true);
            lastViewProjField = FxManager.class.getDeclaredField("LAST_VIEW_PROJECTION");
            lastViewProjField.setAccessible(true);
            cameraField = FxManager.class.getDeclaredField("lastCamera");
            cameraField.setAccessible(true);
            ready = true;
            return true;
        } catch (Throwable throwable) {
            failed = true;
            StarQuartet.LOGGER.error("[Star Quartet] fx camera hooks unavailable", throwable);
            return false;
        }
    }

    private static Camera liveCamera() {
        return Minecraft.getInstance().gameRenderer.mainCamera();
    }

    public static void captureQuadrant(int quadrant) {
        if (!ensure() || quadrant < 0 || quadrant > 3) {
            return;
        }
        try {
            // The matrices are copied because use and end change the manager's matrix objects in
            // place. A stored reference would change along with them.
            VIEW[quadrant] = new Matrix4f((Matrix4f) viewField.get(null));
            PROJ[quadrant] = new Matrix4f((Matrix4f) projField.get(null));
            Object camera = cameraField.get(null);
            // A camera value that is not a Vec3, including null, is stored as null, so use leaves
            // the manager's camera alone for that quadrant.
            CAM[quadrant] = camera instanceof Vec3 vec ? vec : null;
        } catch (Throwable ignored) {
        }
    }

    public static void begin() {
        if (!ensure()) {
            return;
        }
        try {
            savedView = new Matrix4f((Matrix4f) viewField.get(null));
            savedProj = new Matrix4f((Matrix4f) projField.get(null));
            savedLastViewProj = new Matrix4f((Matrix4f) lastViewProjField.get(null));
            savedCamera = (Vec3) cameraField.get(null);
            Camera camera = liveCamera();
            if (camera != null) {
                CameraAccessor263 accessor = (CameraAccessor263) camera;
                // The pose is saved only when a live camera exists. end restores the pose only
                // when savedPosePos is set.
                savedPosePos = accessor.starQuartet$getPositionField();
                savedPoseXRot = accessor.starQuartet$getXRotField();
                savedPoseYRot = accessor.starQuartet$getYRotField();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * end writes the saved rotation back as Y before X, the same order use passes yaw and pitch to
     * setRotation.
     */
    private static Vec3 savedPosePos;
    private static float savedPoseXRot;
    private static float savedPoseYRot;

    public static void use(int quadrant) {
        if (!ensure() || quadrant < 0 || quadrant > 3 || VIEW[quadrant] == null || PROJ[quadrant] == null) {
            return;
        }
        // The quadrant's values are written into the manager's existing matrix objects, not
        // swapped for new ones. The last view-projection is rebuilt as projection times view.
        try {
            ((Matrix4f) viewField.get(null)).set(VIEW[quadrant]);
            ((Matrix4f) projField.get(null)).set(PROJ[quadrant]);
            ((Matrix4f) lastViewProjField.get(null)).set(PROJ[quadrant]).mul(VIEW[quadrant]);
            if (CAM[quadrant] != null) {
                cameraField.set(null, CAM[quadrant]);
            }
            // The live camera takes the quadrant's current view from QuadState, not a pose stored
            // at capture time.
            var view = QuadState.VIEWS[quadrant];
            Camera camera = liveCamera();
            if (view != null && camera != null) {
                CameraAccessor263 accessor = (CameraAccessor263) camera;
                accessor.starQuartet$setPosition(view.pos());
                accessor.starQuartet$setRotation(view.yaw(), view.pitch());
            }
        } catch (Throwable ignored) {
        }
    }

    public static void end() {
        // If begin never saved state, this returns without touching the manager or the camera.
        if (!ensure() || savedView == null) {
            return;
        }
        try {
            ((Matrix4f) viewField.get(null)).set(savedView);
            ((Matrix4f) projField.get(null)).set(savedProj);
            ((Matrix4f) lastViewProjField.get(null)).set(savedLastViewProj);
            if (savedCamera != null) {
                cameraField.set(null, savedCamera);
            }
            Camera camera = liveCamera();
            if (camera != null && savedPosePos != null) {
                CameraAccessor263 accessor = (CameraAccessor263) camera;
                accessor.starQuartet$setPosition(savedPosePos);
                accessor.starQuartet$setRotation(savedPoseYRot, savedPoseXRot);
            }
        } catch (Throwable ignored) {
        }
    }
}
