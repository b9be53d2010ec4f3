/*
 * Limits section compilation to the quad pass with index 0, and logs the section draw extraction
 * result at a throttled rate during quad passes. Outside quad passes, neither hook changes or logs
 * anything.
 */
package dev.sq.quartet.mixin263;

import dev.sq.quartet.StarQuartet;
import dev.sq.quartet.client.QuadState;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sections are compiled only in the first quad pass of a frame; later passes reuse them.
 */
@Mixin(LevelRenderer.class)
public class LevelRendererMixin263 {
    /**
     * Counts extractions during quad passes only. A log line is written when the count before the
     * increment is a multiple of 480, so calls 0, 480 and 960 log.
     */
    private static int starQuartet$drawThrottle;

    @Inject(method = "compileSections", at = @At("HEAD"), cancellable = true)
    private void starQuartet$compileOncePerFrame(CallbackInfo callback) {
        if (QuadState.inQuadPass && QuadState.currentIndex > 0) callback.cancel();
    }

    @Inject(method = "extractSectionDrawGroups", at = @At("RETURN"))
    private void starQuartet$logExtractedDraws(
            CallbackInfoReturnable<Integer> callback) {
        if (QuadState.inQuadPass && starQuartet$drawThrottle++ % 480 == 0) {
            StarQuartet.LOGGER.info(
                    "[Star Quartet] dbg draws largestIndex={}",
                    callback.getReturnValue());
        }
    }
}
