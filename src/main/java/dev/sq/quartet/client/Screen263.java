package dev.sq.quartet.client;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Mixin-free screen checks. The current screen is found by reflection on
 * Minecraft's fields, every access wrapped, so an upstream rename degrades
 * to "no screen" instead of a crash.
 */
public final class Screen263 {

    private Screen263() {}

    /**
     * Is some screen open? Reflected (and never cached), so an upstream field
     * rename degrades to "not open" instead of crashing the mod.
     */
    public static boolean isOpen() {
        return screen() != null;
    }

    /** Close a still-open social-interactions panel by class name. */
    public static void closeSocial() {
        Screen screen = screen();
        // Matching on the class name avoids naming the screen type directly.
        if (screen != null && screen.getClass().getName().contains("SocialInteractions")) {
            // Passing null leaves the game with no screen open.
            Minecraft.getInstance().setScreenAndShow(null);
        }
    }

    private static Screen screen() {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) return null;
        try {
            // The first field of a Screen type holding a screen wins; field order from reflection
            // is not specified.
            for (Field f : Minecraft.class.getDeclaredFields()) {
                if (Screen.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    if (f.get(mc) instanceof Screen s) return s;
                }
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }
}
