/*
 * Checks the server side of a quartet cast: it sends a payload through Env.toServer and reads the
 * strikes the effects mod has recorded. Each test starts from Game.reset, so both players hold the
 * remote and no strikes remain.
 */
package dev.sq.quartet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cyou.rimuru.shootingstardemo.client.fx.SpellFx;
import cyou.rimuru.shootingstardemo.skill.Skill;

import dev.sq.quartet.net.QuartetCastPayload;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The cast, sent through the client seam, the registered codec and receiver. */
class CastTest {
    private static final Vec3 TARGET = new Vec3(3, 64, -7);

    @BeforeEach
    void reset() {
        Game.reset();
    }

    private static List<SpellFx> cast(boolean aimed) {
        // Power 2, damage 30 and speed 1; the aimed test checks that the first two appear in each
        // strike's text.
        Env.toServer.accept(new QuartetCastPayload(aimed, TARGET.x, TARGET.y, TARGET.z, 2f, 30f, 1f));
        // The assertions rely on the strikes being in the list as soon as accept returns.
        return Game.strikes();
    }

    @Test
    void aimedPutsEveryStrikeOnTheTarget() {
        List<SpellFx> strikes = cast(true);
        // The order follows QuartetNetwork's strike array, because it casts in array order.
        assertEquals(List.of(Skill.STAR, Skill.GUNGNIR, Skill.SEVEN_STARS), strikes.stream().map(SpellFx::skill).toList());
        for (SpellFx fx : strikes) {
            assertEquals(0, fx.focus().distanceTo(TARGET), 1e-9);
            assertTrue(fx.toString().endsWith("power 2.0 dmg 30.0"), fx.toString());
        }
    }

    @Test
    void autoRingPutsEachStrikeOnItsOwnPointOfAnEvenRing() {
        List<SpellFx> strikes = cast(false);
        assertEquals(3, strikes.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(12, strikes.get(i).focus().distanceTo(TARGET), 1e-9);
            // Three points spaced 120 degrees apart on a circle of radius 12 lie 2·12·sin 60° =
            // 12·√3 ≈ 20.78 apart.
            assertEquals(12 * Math.sqrt(3), strikes.get(i).focus().distanceTo(strikes.get((i + 1) % 3).focus()), 1e-9);
        }
    }

    @Test
    void withoutTheRemoteTheServerRefuses() {
        // Only the server player loses the remote and the client still holds it, so the refusal
        // comes from handleCast's own check.
        Game.MC.getSingleplayerServer().player().setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertTrue(cast(true).isEmpty());
        // The translated need_remote message is the first chat line in this test game.
        assertEquals("Hold the Stellar Remote to cast the quartet.", Game.MC.gui.chat.get(0).getString());
    }
}
