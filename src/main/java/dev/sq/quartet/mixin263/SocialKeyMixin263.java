package dev.sq.quartet.mixin263;

import dev.sq.quartet.client.QuartetClient;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Takes the social interactions key away from vanilla when QuartetClient claims it.
 */
@Mixin(Minecraft.class)
public abstract class SocialKeyMixin263 {
    /**
     * Runs before vanilla reads keybinds, so drained clicks are never processed by vanilla.
     */
    @Inject(method = "handleKeybinds", at = @At("HEAD"), require = 0)
    private void starQuartet$stealSocialKey(CallbackInfo callback) {
        Minecraft minecraft = (Minecraft) (Object) this;
        if (QuartetClient.shouldStealSocialKey(minecraft)) {
            // consumeClick takes one queued press per call, so the loop empties every pending
            // press.
            while (minecraft.options.keySocialInteractions.consumeClick()) {
                // drain pending clicks so vanilla never sees them
            }
        }
    }
}
