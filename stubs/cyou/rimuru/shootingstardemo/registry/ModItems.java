// Stand-in for the effects mod's item registry.
package cyou.rimuru.shootingstardemo.registry;

import net.minecraft.world.item.Item;

public final class ModItems {
    public static final Item STELLAR_REMOTE = new Item("shootingstardemo:stellar_remote");

    private ModItems() {}
}
