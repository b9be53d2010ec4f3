// Stand-in for the effects mod's star strike effect.
package cyou.rimuru.shootingstardemo.client.fx;

import cyou.rimuru.shootingstardemo.skill.Skill;

import net.minecraft.world.phys.Vec3;

public final class StarFx extends SpellFx {
    public StarFx(Vec3 target, float power, float damage, float speed) {
        super(360f, target, power, damage, speed, "star_space", "star_gun", "star_world");
    }

    @Override
    public Skill skill() {
        return Skill.STAR;
    }
}
