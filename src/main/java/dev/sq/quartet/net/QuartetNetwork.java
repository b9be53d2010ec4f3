package dev.sq.quartet.net;

import cyou.rimuru.shootingstardemo.registry.ModItems;
import cyou.rimuru.shootingstardemo.skill.Skill;

import dev.sq.quartet.Env;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/** The server side of a cast. */
public final class QuartetNetwork {
    /** The quartet's strikes, the skills of quadrants 0 to 2. */
    private static final Skill[] STRIKES = {Skill.STAR, Skill.GUNGNIR, Skill.SEVEN_STARS};
    /** Radius of the auto ring around the target, in blocks. */
    private static final double RING_RADIUS = 12.0;

    private QuartetNetwork() {}

    /**
     * Casts every strike on the target when aimed, or each on its own point of an evenly spaced
     * ring around it; refuses a player who does not hold the Stellar Remote.
     */
    public static void handleCast(QuartetCastPayload payload, ServerPlayer player) {
        // Only the main hand counts.
        if (!player.getMainHandItem().is(ModItems.STELLAR_REMOTE)) {
            Env.messages.send(player, Component.translatable("message.star_quartet.need_remote"), true);
            return;
        }
        Vec3 target = new Vec3(payload.tx(), payload.ty(), payload.tz());
        for (int i = 0; i < STRIKES.length; i++) {
            // Three strikes give 0, 120 and 240 degrees: points 12 blocks out at the target's
            // height, about 20.8 blocks apart.
            double angle = 2 * Math.PI * i / STRIKES.length;
            Vec3 at = payload.aimed() ? target
                    : target.add(RING_RADIUS * Math.cos(angle), 0, RING_RADIUS * Math.sin(angle));
            // Strikes are cast in STRIKES order, which the tests check.
            STRIKES[i].cast(player, at, payload.power(), payload.damage(), payload.speed());
        }
    }
}
