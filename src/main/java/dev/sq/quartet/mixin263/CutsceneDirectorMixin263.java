/*
 * Puts CinemaDirector in front of the demo's per-subject cutscene weight and time lookups. A
 * non-null value from it becomes the result and the demo's own calculation is skipped. Null lets
 * the original method run unchanged.
 */
package dev.sq.quartet.mixin263;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;
import cyou.rimuru.shootingstardemo.client.cinematic.Subject;

import dev.sq.quartet.client.CinemaDirector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets CinemaDirector override the cutscene weight and time of a subject when it supplies a value.
 */
@Mixin(CutsceneDirector.class)
public abstract class CutsceneDirectorMixin263 {
    @Inject(method = "weight", at = @At("HEAD"), cancellable = true, require = 0)
    private static void starQuartet$weight(Subject subject, CallbackInfoReturnable<Float> callback) {
        // The value is a boxed Float so that null can mean no override; for example 0.5 makes
        // weight return 0.5 at once.
        Float weight = CinemaDirector.quartetWeight(subject);
        if (weight != null) callback.setReturnValue(weight);
    }

    @Inject(method = "time", at = @At("HEAD"), cancellable = true, require = 0)
    private static void starQuartet$time(Subject subject, float partialTick,
                                         CallbackInfoReturnable<Float> callback) {
        // The same null rule as weight applies here, and partialTick is passed on unchanged.
        Float value = CinemaDirector.quartetTime(subject, partialTick);
        if (value != null) callback.setReturnValue(value);
    }
}
