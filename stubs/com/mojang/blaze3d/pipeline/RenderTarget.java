// Stand-in for Minecraft's render target: a colour and a depth texture with their views.
package com.mojang.blaze3d.pipeline;

import com.mojang.renderpearl.api.GpuFormat;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

public abstract class RenderTarget {
    private final GpuFormat colorFormat;
    private final GpuFormat depthFormat;
    private GpuTexture colorTexture;
    private GpuTextureView colorTextureView;
    private GpuTexture depthTexture;
    private GpuTextureView depthTextureView;

    protected RenderTarget(String label, GpuFormat colorFormat, GpuFormat depthFormat) {
        this.colorFormat = colorFormat;
        this.depthFormat = depthFormat;
        colorTexture = new GpuTexture(label + " colour");
        colorTextureView = new GpuTextureView(colorTexture);
        depthTexture = new GpuTexture(label + " depth");
        depthTextureView = new GpuTextureView(depthTexture);
    }

    public void destroyBuffers() {
        colorTexture.close();
        depthTexture.close();
    }

    public GpuTexture getColorTexture() {
        return colorTexture;
    }

    public GpuTextureView getColorTextureView() {
        return colorTextureView;
    }

    public GpuTexture getDepthTexture() {
        return depthTexture;
    }
}
