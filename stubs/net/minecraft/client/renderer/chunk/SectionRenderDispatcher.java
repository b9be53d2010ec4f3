// Stand-in for Minecraft's section render dispatcher: its render section.
package net.minecraft.client.renderer.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class SectionRenderDispatcher {
    public static class RenderSection {
        private final BlockPos origin;
        private CompiledSectionMesh mesh = CompiledSectionMesh.UNCOMPILED;

        public RenderSection(BlockPos origin) {
            this.origin = origin;
        }

        public BlockPos getRenderOrigin() {
            return origin;
        }

        public AABB getBoundingBox() {
            return new AABB(origin.getX(), origin.getY(), origin.getZ(), origin.getX() + 16, origin.getY() + 16, origin.getZ() + 16);
        }

        public CompiledSectionMesh getSectionMesh() {
            return mesh;
        }

        public void compile() {
            // Compiles at once to an empty mesh, whereas the game builds meshes from blocks on
            // worker threads.
            if (mesh == CompiledSectionMesh.UNCOMPILED) mesh = new CompiledSectionMesh();
        }
    }
}
