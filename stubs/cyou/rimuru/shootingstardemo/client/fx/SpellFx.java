// Stand-in for the effects mod's spell effect: a strike at a target that ages each tick (faster
// with more speed) and ends at its length; it is its own film subject and screen effect.
package cyou.rimuru.shootingstardemo.client.fx;

import cyou.rimuru.shootingstardemo.client.cinematic.Subject;
import cyou.rimuru.shootingstardemo.client.render.PostPass;
import cyou.rimuru.shootingstardemo.client.render.ScreenFx;
import cyou.rimuru.shootingstardemo.skill.Skill;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public abstract class SpellFx implements Subject, ScreenFx {
    private final float length;
    private final Vec3 target;
    private final float power;
    private final float damage;
    private final float speed;
    private final String[] programs;
    private int age;

    protected SpellFx(float length, Vec3 target, float power, float damage, float speed, String... programs) {
        this.length = length;
        this.target = target;
        this.power = power;
        this.damage = damage;
        this.speed = speed;
        this.programs = programs;
    }

    public abstract Skill skill();

    @Override
    public float time(float partialTick) {
        return (age + partialTick) * speed;
    }

    @Override
    public float length() {
        return length;
    }

    @Override
    public Vec3 focus() {
        return target;
    }

    @Override
    public String toString() {
        return skill() + " power " + power + " dmg " + damage;
    }

    /** Ages one tick; false once the effect has ended. */
    boolean tick() {
        age++;
        return time(0f) < length;
    }

    List<PostPass> passes() {
        List<PostPass> passes = new ArrayList<>();
        for (String program : programs) passes.add(new PostPass(program));
        return passes;
    }
}
