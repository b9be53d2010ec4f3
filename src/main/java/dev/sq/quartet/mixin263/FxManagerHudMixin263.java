/*
 * Cancels two demo FxManager HUD passes, the film HUD and the regular effect HUD, at their start
 * whenever DemoHudGate.block() is true. Each handler queries the gate on its own, so each pass
 * follows the gate on every call.
 */
package dev.sq.quartet.mixin263;

import cyou.rimuru.shootingstardemo.client.fx.FxManager;

import dev.sq.quartet.client.DemoHudGate;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses the demo film and effect HUDs while DemoHudGate blocks them.
 */
@Mixin(FxManager.class)
public abstract class FxManagerHudMixin263 {
    /**
     * This injection is optional: if renderFilmHud is absent, the mixin still applies and the
     * other handler is unaffected.
     */
    @Inject(method = "renderFilmHud", at = @At("HEAD"), cancellable = true, require = 0)
    private static void starQuartet$silenceFilmHud(GuiGraphicsExtractor graphics,
                                                   float partialTick, CallbackInfo callback) {
        if (DemoHudGate.block()) callback.cancel();
    }

    @Inject(method = "renderHud", at = @At("HEAD"), cancellable = true, require = 0)
    private static void starQuartet$silenceHud(GuiGraphicsExtractor graphics,
                                               float partialTick, CallbackInfo callback) {
        if (DemoHudGate.block()) callback.cancel();
    }
}
