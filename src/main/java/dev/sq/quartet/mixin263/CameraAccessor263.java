/*
 * Exposes Camera's private position, rotation, perspective and culling setup so other code can
 * place the camera and rebuild its cull frustum directly. The three getters read the raw fields as
 * they stand.
 */
package dev.sq.quartet.mixin263;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokers and accessors for Camera internals used when positioning the quad views.
 */
@Mixin(Camera.class)
public interface CameraAccessor263 {
    @Invoker("setPosition")
    void starQuartet$setPosition(Vec3 position);

    @Invoker("setRotation")
    void starQuartet$setRotation(float yaw, float pitch);

    @Invoker("setupPerspective")
    void starQuartet$setupPerspective(float nearPlane, float farPlane, float fov, float width,
                                      float height);

    @Invoker("createProjectionMatrixForCulling")
    Matrix4f starQuartet$createProjectionMatrixForCulling();

    @Invoker("prepareCullFrustum")
    void starQuartet$prepareCullFrustum(Matrix4fc modelView, Matrix4f projection,
                                        Vec3 position);

    /**
     * These field reads return whatever the invokers above last stored; pitch and yaw are read
     * through separate methods.
     */
    @Accessor("position")
    Vec3 starQuartet$getPositionField();

    @Accessor("xRot")
    float starQuartet$getXRotField();

    @Accessor("yRot")
    float starQuartet$getYRotField();
}
