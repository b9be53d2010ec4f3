// Stand-in for Minecraft's culling frustum, tested with JOML, relative to the camera position.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public class Frustum {
    private final Matrix4f matrix = new Matrix4f();
    private final FrustumIntersection intersection = new FrustumIntersection(matrix);
    private Vec3 origin = Vec3.ZERO;

    public void set(Frustum other) {
        matrix.set(other.matrix);
        origin = other.origin;
        intersection.set(matrix);
    }

    public void set(Matrix4fc modelView, Matrix4f projection, Vec3 origin) {
        projection.mul(modelView, matrix);
        this.origin = origin;
        intersection.set(matrix);
    }

    public boolean isVisible(AABB box) {
        return intersection.testAab((float) (box.minX - origin.x), (float) (box.minY - origin.y), (float) (box.minZ - origin.z),
                (float) (box.maxX - origin.x), (float) (box.maxY - origin.y), (float) (box.maxZ - origin.z));
    }
}
