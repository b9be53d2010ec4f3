/*
 * Hands attack and use presses to QuartetClient first and skips Minecraft's own action whenever it
 * reports the input as consumed. Repeated attack ticks from a held button are dropped outright
 * while the quad view is active, whatever QuartetClient says.
 */
package dev.sq.quartet.mixin263;

import dev.sq.quartet.client.QuadState;
import dev.sq.quartet.client.QuartetClient;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.component.SwingAnimation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes attack/use input to QuartetClient; when it consumes the input, the vanilla action is skipped.
 * Held attacks are ignored while the quad view is active.
 */
@Mixin(Minecraft.class)
public abstract class QuartetInputMixin263 {
    @Inject(method = "startAttack", at = @At("HEAD"), cancellable = true)
    private void starQuartet$attack(CallbackInfoReturnable<Boolean> callback) {
        // A consumed attack ends startAttack at once with false as its result.
        if (QuartetClient.onAttack()) callback.setReturnValue(false);
    }

    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void starQuartet$use(CallbackInfo callback) {
        if (QuartetClient.onUse()) {
            Minecraft minecraft = (Minecraft) (Object) this;
            // The player can be null, for instance with no world loaded, so the swing is played
            // only when a player exists; the use is cancelled either way.
            if (minecraft.player != null) {
                minecraft.player.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, false);
            }
            callback.cancel();
        }
    }

    @Inject(method = "continueAttack", at = @At("HEAD"), cancellable = true)
    private void starQuartet$holdAttack(boolean leftClick, CallbackInfo callback) {
        if (QuadState.active) callback.cancel();
    }
}
