/*
 * Reads ViewArea's private rotating storage of render sections; there is no setter, so the storage
 * itself cannot be replaced here.
 */
package dev.sq.quartet.mixin263;

import net.minecraft.client.RotatingSectionStorage;
import net.minecraft.client.renderer.ViewArea;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ViewArea.class)
public interface ViewAreaAccessor263 {
    @Accessor("sections")
    RotatingSectionStorage<SectionRenderDispatcher.RenderSection> starQuartet$sections();
}
