/*
 * Adds the quartet overlay and then the quad HUD at the start of Hud.extractRenderState, before
 * the vanilla HUD's own extraction. This happens whenever the quad view is active or still fading
 * out.
 */
package dev.sq.quartet.mixin263;

import dev.sq.quartet.client.QuadHud263;
import dev.sq.quartet.client.QuadState;
import dev.sq.quartet.client.QuartetOverlay263;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the quartet overlay and quad HUD while the quad view is active or still fading out.
 */
@Mixin(Hud.class)
public abstract class QuartetHudMixin263 {
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void starQuartet$overlay(GuiGraphicsExtractor graphics, DeltaTracker ticker,
                                     CallbackInfo callback) {
        // The 0.001 threshold treats a near-zero fadeAlpha as finished: for example, 0.0005 skips
        // both draws while 0.2 still draws them.
        if (QuadState.active || QuadState.fadeAlpha > 0.001f) {
            QuartetOverlay263.extract(graphics, ticker);
            QuadHud263.extract(graphics, ticker);
        }
    }
}
