/*
 * Reads and sets the HUD's hidden flag through an accessor cast onto the gui's hud object. It
 * reports not hidden, and sets nothing, while the client or its gui is null.
 */
package dev.sq.quartet.client;

import dev.sq.quartet.mixin263.HudAccessor263;

import net.minecraft.client.Minecraft;

public final class HudHooks263 {
    private HudHooks263() {
    }

    public static boolean isHidden() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft != null && minecraft.gui != null
                && ((HudAccessor263) minecraft.gui.hud).starQuartet$isHidden();
    }

    public static void setHidden(boolean hidden) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.gui != null) {
            ((HudAccessor263) minecraft.gui.hud).starQuartet$setHidden(hidden);
        }
    }
}
