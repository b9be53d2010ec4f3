// Stand-in for Minecraft's level renderer: the sections in view, compiled once, and the draw
// groups extracted from the visible ones.
package net.minecraft.client.renderer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.chunk.CompiledSectionMesh;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher.RenderSection;
import net.minecraft.client.renderer.state.level.CameraRenderState;

public class LevelRenderer {
    private final ViewArea viewArea = new ViewArea();
    private final ObjectArrayList<RenderSection> visibleSections = new ObjectArrayList<>();
    private final ObjectArrayList<RenderSection> nearbyVisibleSections = new ObjectArrayList<>();

    public ViewArea viewArea() {
        return viewArea;
    }

    public ObjectArrayList<RenderSection> visibleSections() {
        return visibleSections;
    }

    public ObjectArrayList<RenderSection> nearbyVisibleSections() {
        return nearbyVisibleSections;
    }

    public void clearVisibleSections() {
        visibleSections.clear();
        nearbyVisibleSections.clear();
    }

    /** Keeps the sections that the camera state's frustum sees. */
    public void cullTerrain(CameraRenderState camera) {
        clearVisibleSections();
        for (RenderSection section : viewArea.sections) {
            if (camera.cullFrustum.isVisible(section.getBoundingBox())) visibleSections.add(section);
        }
    }

    void compileSections(Camera camera) {
        // Every section compiles at once here, visible or not; Minecraft builds meshes over
        // several frames on worker threads.
        for (RenderSection section : viewArea.sections) section.compile();
    }

    /** The index of the last visible section with a compiled mesh, -1 when none. */
    int extractSectionDrawGroups() {
        int largestIndex = -1;
        for (int i = 0; i < visibleSections.size(); i++) {
            if (visibleSections.get(i).getSectionMesh() != CompiledSectionMesh.UNCOMPILED) largestIndex = i;
        }
        return largestIndex;
    }
}
