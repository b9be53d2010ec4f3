// Stand-in for Minecraft's view area: a grid of sections around the camera's section.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.RotatingSectionStorage;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher.RenderSection;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class ViewArea {
    private static final int RADIUS = 4;

    final RotatingSectionStorage<RenderSection> sections = new RotatingSectionStorage<>();
    private BlockPos centre;

    /** Centres the grid on the camera's section; false when it is there already. */
    public boolean repositionCamera(Vec3 camera) {
        int x = (int) Math.floor(camera.x) >> 4;
        int z = (int) Math.floor(camera.z) >> 4;
        if (centre != null && centre.getX() == x && centre.getZ() == z) return false;
        centre = new BlockPos(x, 0, z);
        List<RenderSection> grid = new ArrayList<>();
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                // This gives 9 by 9 by 2, so 162 sections, only y 48 to 79; Minecraft's covers the
                // full height.
                for (int y = 3; y <= 4; y++) grid.add(new RenderSection(new BlockPos((x + dx) * 16, y * 16, (z + dz) * 16)));
            }
        }
        sections.fill(grid);
        return true;
    }
}
