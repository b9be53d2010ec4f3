// Stand-in for Minecraft's options: the vanilla key mappings the game reads.
package net.minecraft.client;

import java.util.List;

public class Options {
    public final KeyMapping keyAttack = new KeyMapping("key.attack", 0, "key.categories.gameplay");
    public final KeyMapping keyUse = new KeyMapping("key.use", 1, "key.categories.gameplay");
    public final KeyMapping keySocialInteractions = new KeyMapping("key.socialInteractions", 'P', "key.categories.multiplayer");

    /**
     * Nothing is loaded from a file here, unlike Minecraft's options.
     */
    Options() {
        KeyMapping.ALL.addAll(List.of(keyAttack, keyUse, keySocialInteractions));
    }
}
