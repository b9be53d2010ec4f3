// Stand-in for the effects mod's skills and their casting entry: a cast starts the skill's strike
// effect, its film and its cast title.
package cyou.rimuru.shootingstardemo.skill;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;
import cyou.rimuru.shootingstardemo.client.fx.CastTitles;
import cyou.rimuru.shootingstardemo.client.fx.FxManager;
import cyou.rimuru.shootingstardemo.client.fx.GungnirFx;
import cyou.rimuru.shootingstardemo.client.fx.SevenStarsFx;
import cyou.rimuru.shootingstardemo.client.fx.SpellFx;
import cyou.rimuru.shootingstardemo.client.fx.StarFx;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public enum Skill {
    STAR(StarFx::new), GUNGNIR(GungnirFx::new), SEVEN_STARS(SevenStarsFx::new);

    private final Strike strike;

    Skill(Strike strike) {
        this.strike = strike;
    }

    public SpellFx cast(Player caster, Vec3 target, float power, float damage, float speed) {
        SpellFx fx = strike.start(target, power, damage, speed);
        FxManager.add(fx);
        CutsceneDirector.play(fx);
        CastTitles.show(this);
        System.out.println("[effects] " + this + " cast at " + target);
        return fx;
    }

    private interface Strike {
        SpellFx start(Vec3 target, float power, float damage, float speed);
    }
}
