// Stand-in for the effects mod's gungnir strike effect.
package cyou.rimuru.shootingstardemo.client.fx;

import cyou.rimuru.shootingstardemo.skill.Skill;

import net.minecraft.world.phys.Vec3;

public final class GungnirFx extends SpellFx {
    public GungnirFx(Vec3 target, float power, float damage, float speed) {
        super(330f, target, power, damage, speed, "gungnir_space", "gungnir_mech", "gungnir_world");
    }

    @Override
    public Skill skill() {
        return Skill.GUNGNIR;
    }
}
