// Stand-in for Minecraft's HUD: the vanilla layers unless hidden, then the effects mod's HUD
// callbacks.
package net.minecraft.client.gui;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;
import cyou.rimuru.shootingstardemo.client.fx.CastTitles;
import cyou.rimuru.shootingstardemo.client.fx.FxManager;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;

public class Hud {
    private boolean isHidden;

    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker ticker) {
        Minecraft minecraft = Minecraft.getInstance();
        int width = minecraft.getWindow().getGuiScaledWidth();
        int height = minecraft.getWindow().getGuiScaledHeight();
        if (!isHidden) {
            // Only a hotbar backdrop and a plus-sign crosshair stand in for the game's vanilla HUD
            // layers.
            graphics.fill(width / 2 - 91, height - 22, width / 2 + 91, height, 0x80000000);
            graphics.text(minecraft.font, "+", width / 2 - 3, height / 2 - 4, 0xFFFFFFFF, false);
        }
        float partialTick = ticker.getGameTimeDeltaPartialTick(false);
        FxManager.renderFilmHud(graphics, partialTick);
        FxManager.renderHud(graphics, partialTick);
        CutsceneDirector.renderHud(graphics, partialTick);
        CastTitles.render(graphics, partialTick);
    }
}
