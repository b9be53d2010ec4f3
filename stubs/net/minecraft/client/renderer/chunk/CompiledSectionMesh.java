// Stand-in for Minecraft's compiled section mesh.
package net.minecraft.client.renderer.chunk;

public class CompiledSectionMesh {
    public static final CompiledSectionMesh UNCOMPILED = new CompiledSectionMesh();
}
