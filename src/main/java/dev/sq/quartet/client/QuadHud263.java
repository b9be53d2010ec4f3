/*
 * Draws a black fullscreen fill over the GUI with opacity from QuadState.fadeAlpha, and skips
 * drawing when the fade is at or below 0.001.
 */
package dev.sq.quartet.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class QuadHud263 {
    private QuadHud263() {
    }

    public static void extract(GuiGraphicsExtractor extractor, DeltaTracker deltaTracker) {
        float fade = QuadState.fadeAlpha;
        if (fade <= 0.001F) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // Alpha is clamped to 0 to 255 and placed in the top byte with zero RGB. For example, a
        // fade of 0.5 gives 127 << 24.
        extractor.fill(0, 0, minecraft.getWindow().getGuiScaledWidth(),
                minecraft.getWindow().getGuiScaledHeight(), (Math.min(255, Math.max(0, (int) (fade * 255.0F))) << 24));
    }
}
