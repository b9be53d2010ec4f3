// Stand-in for Minecraft's global settings uniform; with no shaders here, nothing reads it.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;

public class GlobalSettingsUniform {
    /**
     * Does nothing here; Minecraft writes these values into a uniform buffer.
     */
    public void update(int width, int height, double glintStrength, long gameTime, float partialTicks,
                       int menuBlurRadius, Vec3 cameraPos, boolean useRgss) {
    }
}
