// Stand-in for Minecraft's offscreen render target.
package com.mojang.blaze3d.pipeline;

import com.mojang.renderpearl.api.GpuFormat;

/**
 * Width and height go unused here, unlike Minecraft, whose target sizes its textures by them.
 */
public class TextureTarget extends RenderTarget {
    public TextureTarget(String label, int width, int height, GpuFormat colorFormat, GpuFormat depthFormat) {
        super(label, colorFormat, depthFormat);
    }
}
