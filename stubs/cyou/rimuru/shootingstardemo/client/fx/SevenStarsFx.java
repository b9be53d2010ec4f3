// Stand-in for the effects mod's seven stars strike effect.
package cyou.rimuru.shootingstardemo.client.fx;

import cyou.rimuru.shootingstardemo.skill.Skill;

import net.minecraft.world.phys.Vec3;

public final class SevenStarsFx extends SpellFx {
    public SevenStarsFx(Vec3 target, float power, float damage, float speed) {
        super(490f, target, power, damage, speed, "stars_space", "stars_world");
    }

    @Override
    public Skill skill() {
        return Skill.SEVEN_STARS;
    }
}
