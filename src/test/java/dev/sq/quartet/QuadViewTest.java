/*
 * Drives the quad view through the test game as a player would, with P to open and close, a left
 * click to switch mode and a right click to fire. It then checks the client state, the four
 * quadrant render targets and the draws of one HUD frame. Quadrant contents come from each debug
 * target's recorded list of draws and post passes. Every test starts from Game.reset, so the view
 * is closed, aim mode is on and both players hold the remote.
 */
package dev.sq.quartet;

import static dev.sq.quartet.Game.LEFT;
import static dev.sq.quartet.Game.RIGHT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;
import cyou.rimuru.shootingstardemo.client.fx.SpellFx;

import dev.sq.quartet.client.CinemaDirector;
import dev.sq.quartet.client.HudHooks263;
import dev.sq.quartet.client.MirrorTarget263;
import dev.sq.quartet.client.QuadState;
import dev.sq.quartet.client.Screen263;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuadViewTest {
    /**
     * The hint shown before firing in aim mode; auto-ring mode shows the same line with AUTO RING
     * in place of AIM MODE.
     */
    private static final String AIM_HINT = "AIM MODE   ·   LEFT-CLICK = switch   ·   RIGHT-CLICK = fire   ·   P = exit";

    @BeforeEach
    void reset() {
        Game.reset();
    }

    private static List<String> quadrant(int index) {
        // Each entry records one render into that quadrant's colour texture; the first is the
        // level render, which names its camera position.
        return MirrorTarget263.INSTANCE.debugTarget(index).getColorTexture().drawn();
    }

    private static void openAndFire() {
        Game.press('P');
        // This click fires because the press before it opened the view, and the use handler acts
        // only while the view is active.
        Game.press(RIGHT);
    }

    @Test
    void pOpensAndClosesTheViewAndTheSocialScreenNeverOpens() {
        Game.press('P');
        assertTrue(QuadState.active);
        // Opening hides the HUD; closing restores the earlier flag, which was false after reset.
        assertTrue(HudHooks263.isHidden());
        Game.press('P');
        assertFalse(QuadState.active);
        assertFalse(HudHooks263.isHidden());
        // P also opens the social screen in this game; QuartetClient closes that screen before
        // toggling the view, so it stays shut.
        assertFalse(Screen263.isOpen());
    }

    @Test
    void withoutTheRemotePIsTheSocialKeyAgain() {
        Game.MC.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Game.press('P');
        assertFalse(QuadState.active);
        assertTrue(Screen263.isOpen());
        // Closes the social screen so it does not carry into the next test, because reset does not
        // close screens.
        Game.MC.setScreenAndShow(null);
    }

    @Test
    void leftClickSwitchesTheModeUntilFired() {
        Game.press('P');
        Game.press(LEFT);
        // The first left click flips aimed from true to false.
        assertFalse(QuadState.aimed);
        assertTrue(Game.texts(Game.frame()).contains(AIM_HINT.replace("AIM MODE", "AUTO RING")));
        Game.press(RIGHT);
        Game.press(LEFT);
        // After firing, left clicks are still consumed but no longer toggle the mode, so aimed
        // stays false.
        assertFalse(QuadState.aimed);
    }

    @Test
    void rightClickFiresOnceAtTheCrosshair() {
        Game.press('P');
        // The target is read before firing; in aim mode onUse casts at the crosshair's hit
        // location.
        Vec3 target = Game.MC.hitResult.getLocation();
        Game.press(RIGHT);
        Game.press(RIGHT);
        // The second right click is swallowed because fired is already set, so only the first
        // cast's three strikes exist.
        assertEquals(3, Game.strikes().size());
        Game.strikes().forEach(fx -> assertEquals(0, fx.focus().distanceTo(target), 1e-6));
    }

    @Test
    void quadFrameRendersEachQuadrantFromItsOwnViewAndRestoresTheMainTarget() {
        openAndFire();
        // One more frame so the quadrant targets hold a render made after firing.
        Game.frame();
        for (int i = 0; i < 4; i++) {
            assertTrue(quadrant(i).get(0).startsWith("level from " + QuadState.VIEWS[i].pos()), quadrant(i).toString());
        }
        // Quadrant 3 has no skill, so it always shows the player's eye view, while quadrant 0
        // shows the STAR film camera more than 10 blocks away.
        assertEquals(0, QuadState.VIEWS[3].pos().distanceTo(Game.MC.player.getEyePosition()), 1e-6);
        assertTrue(QuadState.VIEWS[0].pos().distanceTo(Game.MC.player.getEyePosition()) > 10);
        // Quadrant 0 runs STAR's space pass but not the GUNGNIR world pass.
        assertTrue(quadrant(0).contains("post star_space"));
        assertFalse(quadrant(0).contains("post gungnir_world"));
        // After the quad frame the main target is back, and its textures are named from its label
        // plus colour or depth.
        assertTrue(Game.MC.getMainRenderTarget().getColorTexture().toString().startsWith("\"main colour\""));
        assertTrue(Game.MC.getMainRenderTarget().getDepthTexture().toString().startsWith("\"main depth\""));
    }

    @Test
    void overlayDrawsTheCellsAndKeepsEffectHudsInsideTheirCells() {
        Game.press('P');
        GuiGraphicsExtractor open = Game.frame();
        // Four blits, one for each quadrant cell.
        assertEquals(4, open.drawn.stream().filter(drawn -> drawn.kind().equals("blit")).count());
        String texts = Game.texts(open);
        for (String text : List.of("STAR", "GUNGNIR", "SEVEN STARS", "CASTER", AIM_HINT)) {
            assertTrue(texts.contains('"' + text + '"'), texts);
        }
        Game.press(RIGHT);
        GuiGraphicsExtractor fired = Game.frame();
        assertTrue(Game.texts(fired).contains("P = exit  /  auto-closes when the show ends"));
        // The strike HUD text that contains dmg stays out of the frame once the quartet has fired.
        assertFalse(Game.texts(fired).contains("dmg"));
        // The screen is 427 pixels wide, so a cell is 213; no opaque black fill is wider than one
        // cell.
        assertTrue(fired.drawn.stream().noneMatch(drawn -> drawn.what().equals("#FF000000") && drawn.x1() - drawn.x0() > 213));
        List<String> skills = List.of("STAR film", "GUNGNIR film", "SEVEN_STARS film");
        List<Drawn> films = fired.drawn.stream().filter(drawn -> drawn.what().contains(" film ")).toList();
        assertEquals(3, films.size());
        for (Drawn film : films) {
            // Each film's text starts with a quote and ends with a space and a value; cutting both
            // leaves for example GUNGNIR film, whose index 1 gives left = 1 % 2 * 213 = 213 and
            // top = 1 / 2 * 120 = 0, the top-right cell.
            int cell = skills.indexOf(film.what().substring(1, film.what().lastIndexOf(' ')));
            float left = cell % 2 * 213f;
            float top = cell / 2 * 120f;
            assertTrue(film.x0() >= left && film.x1() <= left + 213f && film.y0() >= top && film.y1() <= top + 120f, film.toString());
        }
    }

    @Test
    void filmsWeighOnlyInTheirOwnQuadrantWhileTheViewIsOpen() {
        openAndFire();
        // Twenty frames, after which the STAR film reads weight 1 inside its own pass below.
        for (int i = 0; i < 20; i++) Game.frame();
        SpellFx star = CinemaDirector.liveFx(0);
        // While the view is open and no pass is set, CutsceneDirector.weight gives
        // CinemaDirector's override of 0.
        assertEquals(0f, CutsceneDirector.weight(star));
        // HUD mode opens quadrant 0's pass, so only the STAR film gets its own weight and the
        // GUNGNIR film still reads 0.
        CinemaDirector.enterHudMode(0);
        try {
            assertEquals(1f, CutsceneDirector.weight(star));
            assertEquals(0f, CutsceneDirector.weight(CinemaDirector.liveFx(1)));
        } finally {
            // The pass is cleared even when an assertion fails, since a pass left open would
            // change later weight readings.
            CinemaDirector.exitHudMode();
        }
        Game.press('P');
        // With the view closed the override gives null, and the film's own weight of 1 shows
        // again.
        assertEquals(1f, CutsceneDirector.weight(star));
    }

    @Test
    void livePreviewsDropTheSpacePasses() {
        openAndFire();
        // Right after firing, quadrant 3's live preview has every strike's world pass.
        assertTrue(quadrant(3).containsAll(List.of("post star_world", "post gungnir_world", "post stars_world")));
        // && binds tighter than ||, so a pass fails the check if it names space, or names gun
        // without world.
        assertTrue(quadrant(3).stream().noneMatch(pass -> pass.contains("space") || pass.contains("gun")
                && !pass.contains("world")), quadrant(3).toString());
        while (CinemaDirector.movieTime(2, 0f) < 274f) Game.frame();
        // From movie time 274 the stars world pass has left the preview in quadrant 3 and runs in
        // quadrant 2's own cell.
        assertFalse(quadrant(3).contains("post stars_world"));
        assertTrue(quadrant(2).contains("post stars_world"));
    }

    @Test
    void closesItselfWhenTheShowEndsThenFadesOut() {
        openAndFire();
        while (QuadState.active) Game.frame();
        assertTrue(Game.strikes().isEmpty());
        assertFalse(HudHooks263.isHidden());
        // In the first frame after the close the fade is 0.9 after one step from 1, and 0.9 of 255
        // truncates to 229, hex E5.
        assertTrue(Game.frame().drawn.toString().contains("fill 0.0,0.0..427.0,240.0 #E5000000"));
        // Nine more steps of 0.1 take the fade from 0.9 to 0.
        for (int i = 0; i < 9; i++) Game.frame();
        assertEquals(0f, QuadState.fadeAlpha, 1e-6);
    }
}
