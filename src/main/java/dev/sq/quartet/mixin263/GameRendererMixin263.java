/*
 * Takes over GameRenderer's level rendering while QuadState.active is set. The normal renderLevel
 * body is cancelled, QuadScreen263.renderAll draws the four views instead, and the first-person
 * hand is not drawn in that mode. Calls to renderLevel made while QuadState.inQuadPass is true run
 * normally.
 */
package dev.sq.quartet.mixin263;

import com.mojang.renderpearl.api.textures.GpuTextureView;

import dev.sq.quartet.client.QuadScreen263;
import dev.sq.quartet.client.QuadState;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While the quad view is active, the normal level render is replaced by the four-view render
 * and the player's hand is hidden.
 */
@Mixin(GameRenderer.class)
public abstract class GameRendererMixin263 {
    @Inject(method = "renderLevel", at = @At("HEAD"), cancellable = true)
    private void starQuartet$fourViews(CallbackInfo callback) {
        // Without the inQuadPass check, a renderLevel call made during a quad pass would be
        // cancelled and sent back into renderAll.
        if (QuadState.active && !QuadState.inQuadPass) {
            callback.cancel();
            QuadScreen263.renderAll((GameRenderer) (Object) this);
        }
    }

    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void starQuartet$hideHand(CameraRenderState camera,
                                      PlayerRenderState player,
                                      GpuTextureView terrainView,
                                      CallbackInfo callback) {
        if (QuadState.active) callback.cancel();
    }
}
