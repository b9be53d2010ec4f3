/*
 * Gives read access to GameRenderer's private main render target and global settings uniform. No
 * setters are provided, so neither can be replaced through this interface.
 */
package dev.sq.quartet.mixin263;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.GlobalSettingsUniform;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GameRenderer.class)
public interface GameRendererAccessor263 {
    @Accessor("mainRenderTarget")
    RenderTarget starQuartet$mainTarget();

    @Accessor("globalSettingsUniform")
    GlobalSettingsUniform starQuartet$globalSettingsUniform();
}
