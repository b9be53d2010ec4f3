/*
 * Draws the four-cell screen while QuadState is active. First, each slot's texture from
 * MirrorTarget263 is blitted into a half-width, half-height cell. Then frame lines, per-cell
 * swatches and labels and a control hint are drawn over it, and last each occupied cell's HUDs are
 * drawn again inside that cell. Slots go row by row: 0 top-left, 1 top-right, 2 bottom-left, 3
 * bottom-right. The HUD pass opens shared state in pairs (FxCameras263, DemoHudGate, FxFilter,
 * CinemaDirector HUD mode) and closes each pair in a finally, so a throwing HUD still restores it.
 */
package dev.sq.quartet.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.textures.FilterMode;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;
import cyou.rimuru.shootingstardemo.client.fx.CastTitles;
import cyou.rimuru.shootingstardemo.client.fx.FxManager;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * The quadrant screen. Draws sources, frames, labels and the hint.
 *
 * <p>HUDs are not blitted but re-extracted per quadrant, with that quadrant's
 * camera and FX filter active while they draw.
 */
public final class QuartetOverlay263 {

    private QuartetOverlay263() {}

    /**
     * Returns without drawing anything unless QuadState.active is set.
     */
    public static void extract(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (!QuadState.active) return;
        Minecraft mc = Minecraft.getInstance();
        int W = mc.getWindow().getGuiScaledWidth();
        int H = mc.getWindow().getGuiScaledHeight();
        // Integer halves: with W=427, hw=213, so the two columns cover x 0 to 425.
        int hw = W / 2, hh = H / 2;

        MirrorTarget263 t = MirrorTarget263.INSTANCE;
        // One linear, clamp-to-edge sampler is shared by all four blits.
        GpuSampler sampler = RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR);
        for (int slot = 0; slot < 4; slot++) {
            GpuTextureView view = t.view(slot);
            if (view == null) continue;
            // Column is slot%2 and row is slot/2; for example, slot 3 gives ox=hw, oy=hh, the
            // bottom-right cell.
            int ox = (slot % 2) * hw, oy = (slot / 2) * hh;
            // The v coordinates run 1 to 0, so the texture is drawn flipped vertically into the
            // cell.
            graphics.blit(view, sampler, ox, oy, ox + hw, oy + hh, 0.0f, 1.0f, 1.0f, 0.0f);
        }

        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
        // Frames go after the blits so they sit on the images, and HUDs come last so they sit over
        // the frames.
        drawFrames(graphics, mc, W, H, hw, hh);
        drawQuadrantHuds(graphics, mc, partialTick, hw, hh);
    }

    private static void drawFrames(GuiGraphicsExtractor graphics, Minecraft mc, int W, int H, int hw, int hh) {
        final int frame = 0xC0000000;
        // Two-pixel cross lines centred on the split, drawn even when no slot has a view.
        graphics.fill(hw - 1, 0, hw + 1, H, frame);
        graphics.fill(0, hh - 1, W, hh + 1, frame);
        Font font = mc.font;
        for (int slot = 0; slot < 4; slot++) {
            QuadState.View view = QuadState.VIEWS[slot];
            // Borders and label follow QuadState.VIEWS, not whether a texture exists for the slot.
            if (view == null) continue;
            int ox = (slot % 2) * hw, oy = (slot / 2) * hh;
            graphics.fill(ox, oy, ox + hw, oy + 1, frame);
            graphics.fill(ox, oy + hh - 1, ox + hw, oy + hh, frame);
            graphics.fill(ox, oy, ox + 1, oy + hh, frame);
            graphics.fill(ox + hw - 1, oy, ox + hw, oy + hh, frame);
            // An 8 by 8 accent swatch inset 6 px; OR-ing 0xFF000000 makes the accent fully opaque
            // whatever its high byte.
            graphics.fill(ox + 6, oy + 6, ox + 14, oy + 14, 0xFF000000 | view.accent());
            graphics.pose().pushMatrix();
            graphics.pose().translate(ox + 18, oy + 7);
            graphics.pose().scale(0.5f, 0.5f);
            graphics.text(font, view.label(), 0, 0, 0xFF000000 | view.accent(), true);
            graphics.pose().popMatrix();
        }
        // After firing, only exit help is shown; before, the current mode name is put ahead of the
        // controls.
        String hint = QuadState.fired
                ? "P = exit  /  auto-closes when the show ends"
                : (QuadState.aimed ? "AIM MODE" : "AUTO RING")
                    + "   ·   LEFT-CLICK = switch   ·   RIGHT-CLICK = fire   ·   P = exit";
        graphics.pose().pushMatrix();
        // Right-aligns at quarter scale: a hint 400 wide ends 10 px from the right edge, at x = W
        // - 110, 12 px above the bottom.
        graphics.pose().translate(W - 10 - font.width(hint) * 0.25f, H - 12);
        graphics.pose().scale(0.25f, 0.25f);
        graphics.text(font, hint, 0, 0, 0xE0FFFFFF, true);
        graphics.pose().popMatrix();
    }

    /**
     * Re-extract each quadrant's mod HUDs at HALF scale, clipped to its own
     * cell. Only occupied quadrants are touched.
     */
    private static void drawQuadrantHuds(GuiGraphicsExtractor graphics, Minecraft mc, float partialTick, int hw, int hh) {
        // Camera and HUD-gate state stay open across all four cells and are closed once by the
        // outer finally.
        FxCameras263.begin();
        DemoHudGate.enter();
        try {
        for (int i = 0; i < 4; i++) {
            if (QuadState.VIEWS[i] == null) continue;
            int ox = (i % 2) * hw, oy = (i / 2) * hh;
            // The scissor keeps each cell's HUD from spilling into its neighbours.
            graphics.enableScissor(ox, oy, ox + hw, oy + hh);
            graphics.pose().pushMatrix();
            graphics.pose().translate(ox, oy);
            // Moving to the cell origin and scaling by 0.5 fits full-screen HUD layouts into the
            // half-size cell.
            graphics.pose().scale(0.5f, 0.5f);
            FxCameras263.use(i);
            FxFilter.begin();
            try {
                // Limits FX drawing to this cell's live effects until FxFilter.end below.
                FxFilter.only(CinemaDirector.liveFx(i));
                // Scene-FX HUD passes first, only while this quadrant's scene is weighted in.
                if (CinemaDirector.sceneWeight(i) > 0.001f) FxManager.renderFilmHud(graphics, partialTick);
                // Skill HUDs in this quadrant's HUD mode; the mode is closed in the finally.
                CinemaDirector.enterHudMode(i);
                CutsceneDirector.renderHud(graphics, partialTick);
                DemoCastTitles.withOnly(CinemaDirector.SKILLS[i], () -> CastTitles.render(graphics, partialTick));
            } finally {
                // Undone in reverse order of setup so the pose stack and scissor are balanced for
                // the next cell.
                CinemaDirector.exitHudMode();
                FxFilter.end();
                graphics.pose().popMatrix();
                graphics.disableScissor();
            }
        }
        } finally {
            DemoHudGate.exit();
            FxCameras263.end();
        }
    }
}
