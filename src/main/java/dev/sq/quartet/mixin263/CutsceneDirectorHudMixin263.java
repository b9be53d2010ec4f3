/*
 * Cancels the demo's cutscene HUD rendering at its start whenever DemoHudGate.block() is true, so
 * none of that HUD is drawn on that call.
 */
package dev.sq.quartet.mixin263;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;

import dev.sq.quartet.client.DemoHudGate;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses the demo cutscene HUD while DemoHudGate blocks it.
 */
@Mixin(CutsceneDirector.class)
public abstract class CutsceneDirectorHudMixin263 {
    /**
     * With require set to 0, a missing renderHud target is skipped instead of failing the mixin
     * load.
     */
    @Inject(method = "renderHud", at = @At("HEAD"), cancellable = true, require = 0)
    private static void starQuartet$silence(GuiGraphicsExtractor graphics,
                                            float partialTick, CallbackInfo callback) {
        if (DemoHudGate.block()) callback.cancel();
    }
}
