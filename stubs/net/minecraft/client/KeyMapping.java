// Stand-in for Minecraft's key mapping: a press of a key is a click on every mapping bound to it.
// Keys are GLFW codes; mouse buttons 0 (left) and 1 (right) stand beside them.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final int key;
    private int clickCount;

    /** The name and category label the controls screen, which is not modelled. */
    public KeyMapping(String name, int key, String category) {
        // Unlike Minecraft's constructor, this one does not add the mapping to ALL; Options adds
        // it instead.
        this.key = key;
    }

    public static void click(int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean same(KeyMapping other) {
        return key == other.key;
    }

    public int getKey() {
        return key;
    }
}
