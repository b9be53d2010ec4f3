/*
 * During a quad pass, ViewArea.repositionCamera is skipped and reports false, so the section
 * storage is not recentred on each quad camera. Outside quad passes the method runs as usual.
 */
package dev.sq.quartet.mixin263;

import dev.sq.quartet.client.QuadState;

import net.minecraft.client.renderer.ViewArea;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ViewArea.class)
public class ViewAreaMixin263 {
    @Inject(method = "repositionCamera", at = @At("HEAD"), cancellable = true)
    private void starQuartet$keepCenterStable(CallbackInfoReturnable<Boolean> callback) {
        if (QuadState.inQuadPass) {
            callback.setReturnValue(false);
            callback.cancel();
        }
    }
}
