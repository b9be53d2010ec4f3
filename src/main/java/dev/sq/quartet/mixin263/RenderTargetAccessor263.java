/*
 * Gives direct access to a RenderTarget's colour and depth textures and their views. Setters let
 * callers put different textures and views in place, while the two formats are read-only.
 */
package dev.sq.quartet.mixin263;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.renderpearl.api.GpuFormat;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RenderTarget.class)
public interface RenderTargetAccessor263 {
    /**
     * A texture and its view are separate fields, so setting a texture leaves its view unchanged
     * until the view setter is called too.
     */
    @Accessor("colorTexture")
    GpuTexture starQuartet$colorTexture();

    @Accessor("colorTexture")
    void starQuartet$setColorTexture(GpuTexture value);

    @Accessor("colorTextureView")
    GpuTextureView starQuartet$colorTextureView();

    @Accessor("colorTextureView")
    void starQuartet$setColorTextureView(GpuTextureView value);

    @Accessor("depthTexture")
    GpuTexture starQuartet$depthTexture();

    @Accessor("depthTexture")
    void starQuartet$setDepthTexture(GpuTexture value);

    @Accessor("depthTextureView")
    GpuTextureView starQuartet$depthTextureView();

    @Accessor("depthTextureView")
    void starQuartet$setDepthTextureView(GpuTextureView value);

    @Accessor("colorFormat")
    GpuFormat starQuartet$colorFormat();

    @Accessor("depthFormat")
    GpuFormat starQuartet$depthFormat();

}
