/*
 * Calls the strike HUD stacking offset and the reticle hover smoothing directly. The first runs
 * against strikes from a real cast, the second against wall-clock time.
 */
package dev.sq.quartet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cyou.rimuru.shootingstardemo.client.fx.SpellFx;

import dev.sq.quartet.client.ReticleHover;
import dev.sq.quartet.client.StrikeHudStack;
import dev.sq.quartet.net.QuartetCastPayload;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The two public HUD calls that nothing in the mod calls yet. */
class HudCallsTest {
    @Test
    void strikeHudsStackBelowTheLiveStrikesListedBeforeThem() {
        Game.reset();
        Env.toServer.accept(new QuartetCastPayload(true, 0, 64, 0, 1f, 24f, 1f));
        List<SpellFx> strikes = Game.strikes();
        // Right after the cast the newest strike's offset is 0; the stacking appears only after
        // further frames.
        assertEquals(0, StrikeHudStack.offset(strikes.get(2)));
        for (int i = 0; i < 9; i++) Game.frame();
        // After nine frames each strike sits 30 pixels below each live strike listed before it.
        assertEquals(List.of(0, 30, 60), strikes.stream().map(StrikeHudStack::offset).toList());
        // Anything that is not a live strike gets 0.
        assertEquals(0, StrikeHudStack.offset(new Object()));
    }

    @Test
    void reticleStepsUpAtOnceDecaysWithTimeAndSnapsAfterAStall() throws InterruptedException {
        assertEquals(1f, ReticleHover.smooth(1f));
        // The smoothing uses elapsed real time, so after 20 ms the value has fallen only part of
        // the way from 1 toward 0.
        Thread.sleep(20);
        float decayed = ReticleHover.smooth(0f);
        assertTrue(decayed > 0f && decayed < 1f, "decayed " + decayed);
        // After a 300 ms stall it gives the target 0 exactly rather than continuing the decay.
        Thread.sleep(300);
        assertEquals(0f, ReticleHover.smooth(0f));
    }
}
