/*
 * Starts the test game once with the mod loaded and gives the tests helpers to press keys, run one
 * tick and frame, read the effects mod's private static lists by reflection, and return to a known
 * state. Every test shares the single Minecraft instance, so tests that depend on state call reset
 * first.
 */
package dev.sq.quartet;

import cyou.rimuru.shootingstardemo.client.cinematic.CutsceneDirector;
import cyou.rimuru.shootingstardemo.client.fx.CastTitles;
import cyou.rimuru.shootingstardemo.client.fx.FxManager;
import cyou.rimuru.shootingstardemo.client.fx.SpellFx;
import cyou.rimuru.shootingstardemo.registry.ModItems;

import dev.sq.quartet.client.QuadState;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** The stand-in game, started once with the mod loaded, shared by the tests. */
final class Game {
    /**
     * A static initialiser: the first use of Game boots the client, and every later test reuses
     * it.
     */
    static final Minecraft MC = Main.start();
    /**
     * Mouse button codes: press(LEFT) reaches the attack handler and press(RIGHT) the use handler,
     * as QuadViewTest shows.
     */
    static final int LEFT = 0;
    static final int RIGHT = 1;

    private Game() {}

    /** Presses a key (or clicks), then runs one tick and its frame. */
    static GuiGraphicsExtractor press(int key) {
        KeyMapping.click(key);
        return frame();
    }

    static GuiGraphicsExtractor frame() {
        return Main.frame(MC);
    }

    /**
     * This is the live list, not a copy, so clearing it empties the effects mod's active strikes.
     */
    static List<SpellFx> strikes() {
        return list(FxManager.class, "ACTIVE");
    }

    /** Closed view, no strikes, films or titles, the fade over, both players holding the remote. */
    static void reset() {
        strikes().clear();
        list(CutsceneDirector.class, "FILMS").clear();
        list(CastTitles.class, "TITLES").clear();
        // P closes an open view the way a player does, which restores the HUD-hidden flag saved
        // when it opened.
        if (QuadState.active) press('P');
        // Closing sets the fade to 1 and each tick lowers it by 0.1, so ten frames bring it to 0
        // before the next test.
        for (int i = 0; i < 10; i++) frame();
        // Set by hand because opening and closing the view leave aimed as the last left click set
        // it.
        QuadState.aimed = true;
        MC.gui.chat.clear();
        // Both players get the remote, because the client checks it before opening the view and
        // the server checks it before casting.
        MC.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STELLAR_REMOTE));
        MC.getSingleplayerServer().player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STELLAR_REMOTE));
    }

    static String texts(GuiGraphicsExtractor frame) {
        // Collects the payloads of text draws in order into one string, which the tests search
        // with contains.
        return frame.drawn.stream().filter(d -> d.kind().equals("text")).map(d -> d.what()).toList().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return (List<T>) field.get(null);
        } catch (ReflectiveOperationException exception) {
            // A failed lookup becomes an assertion error, so the test fails instead of going on
            // with no list.
            throw new AssertionError(exception);
        }
    }
}
