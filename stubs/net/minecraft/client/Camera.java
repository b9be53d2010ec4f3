// Stand-in for Minecraft's camera: pose, perspective and culling frustum, no GPU.
package net.minecraft.client;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public class Camera {
    /**
     * Field of view and far plane are fixed here; in the game they come from the options and the
     * render distance.
     */
    private static final float FOV = 70f;
    private static final float FAR = 512f;

    private Vec3 position = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private float near = 0.05f;
    private float far = FAR;
    private float fov = FOV;
    private float width = 16f;
    private float height = 9f;
    private final Frustum cullFrustum = new Frustum();

    /** Puts the camera at the player's eyes for a frame of the given size. */
    public void setup(Player player, float frameWidth, float frameHeight) {
        // The eye position is taken as is, while the game interpolates the entity's position by
        // the partial tick.
        setPosition(player.getEyePosition());
        setRotation(player.getYRot(), player.getXRot());
        setupPerspective(0.05f, FAR, FOV, frameWidth, frameHeight);
        prepareCullFrustum(getViewRotationMatrix(new Matrix4f()), createProjectionMatrixForCulling(), position);
    }

    protected void setPosition(Vec3 position) {
        this.position = position;
    }

    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    private void setupPerspective(float near, float far, float fov, float width, float height) {
        this.near = near;
        this.far = far;
        this.fov = fov;
        this.width = width;
        this.height = height;
    }

    private Matrix4f createProjectionMatrixForCulling() {
        return projectionMatrix();
    }

    private void prepareCullFrustum(Matrix4fc modelView, Matrix4f projection, Vec3 position) {
        cullFrustum.set(modelView, projection, position);
    }

    public Matrix4f projectionMatrix() {
        return new Matrix4f().perspective((float) Math.toRadians(fov), width / height, near, far);
    }

    public void extractRenderState(CameraRenderState state, DeltaTracker tracker) {
        state.pos = position;
        state.depthFar = far;
        state.cullFrustum.set(cullFrustum);
    }

    public Matrix4f getViewRotationMatrix(Matrix4f dest) {
        return dest.rotationX((float) Math.toRadians(xRot)).rotateY((float) Math.toRadians(yRot + 180f));
    }

    public Vec3 position() {
        return position;
    }

    public float yRot() {
        return yRot;
    }

    public float xRot() {
        return xRot;
    }

    public Frustum getCullFrustum() {
        return cullFrustum;
    }
}
