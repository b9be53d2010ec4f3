// Stand-in for the effects mod's film subject: what a film follows.
package cyou.rimuru.shootingstardemo.client.cinematic;

import net.minecraft.world.phys.Vec3;

public interface Subject {
    float time(float partialTick);

    float length();

    Vec3 focus();
}
