// Stand-in for Minecraft's global settings uniform: the values a frame's shaders would read.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;

public class GlobalSettingsUniform {
    private Vec3 cameraPos = Vec3.ZERO;

    public void update(int width, int height, double glintStrength, long gameTime, float partialTicks,
                       int menuBlurRadius, Vec3 cameraPos, boolean useRgss) {
        this.cameraPos = cameraPos;
    }
}
