/*
 * Lets callers run GameRenderer's private renderLevel directly; it takes no arguments.
 */
package dev.sq.quartet.mixin263;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GameRenderer.class)
public interface GameRendererInvoker263 {
    @Invoker("renderLevel")
    void starQuartet$renderLevel();
}
