/*
 * Reads and writes Hud's isHidden flag; both methods target the same field and are told apart by
 * their getter and setter signatures.
 */
package dev.sq.quartet.mixin263;

import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Hud.class)
public interface HudAccessor263 {
    @Accessor("isHidden")
    boolean starQuartet$isHidden();

    @Accessor("isHidden")
    void starQuartet$setHidden(boolean hidden);
}
