// Stand-in for Minecraft's start: a world with one player holding the Stellar Remote, run for the
// given ticks with key presses and clicks at given ticks, printing what frames drew.
// Arguments: TICKS, then NAME@TICK with NAME one of P (a key), left, right (mouse), show (print
// that tick's frame). The last frame is always printed.
package net.minecraft.client.main;

import cyou.rimuru.shootingstardemo.registry.ModItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class Main {
    private static final Vec3 SPAWN = new Vec3(0.5, 64, 0.5);

    private Main() {}

    /**
     * Takes TICKS and NAME@TICK here; Minecraft's main parses launcher options and runs the game
     * loop.
     */
    public static void main(String[] args) {
        Minecraft minecraft = start();
        int ticks = Integer.parseInt(args[0]);
        GuiGraphicsExtractor graphics = null;
        int tick = 1;
        for (; tick <= ticks && minecraft.isRunning(); tick++) {
            boolean show = false;
            for (int i = 1; i < args.length; i++) {
                String[] input = args[i].split("@");
                if (Integer.parseInt(input[1]) != tick) continue;
                switch (input[0]) {
                    case "show" -> show = true;
                    case "left" -> KeyMapping.click(0);
                    case "right" -> KeyMapping.click(1);
                    default -> KeyMapping.click(input[0].charAt(0));
                }
            }
            graphics = frame(minecraft);
            if (show) print(tick, minecraft, graphics);
        }
        print(tick - 1, minecraft, graphics);
    }

    /** Starts the game and joins the world, both players holding the Stellar Remote. */
    public static Minecraft start() {
        Minecraft minecraft = new Minecraft();
        Player player = new Player(SPAWN, 0f, 20f);
        ServerPlayer serverPlayer = new ServerPlayer(SPAWN, 0f, 20f);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STELLAR_REMOTE));
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STELLAR_REMOTE));
        minecraft.joinWorld(player, serverPlayer);
        System.out.println("[game] holding: " + player.getMainHandItem().getTooltipLines());
        return minecraft;
    }

    /** One tick, then its frame. */
    public static GuiGraphicsExtractor frame(Minecraft minecraft) {
        minecraft.tick();
        return minecraft.gameRenderer.render(minecraft.getDeltaTracker());
    }

    private static void print(int tick, Minecraft minecraft, GuiGraphicsExtractor graphics) {
        System.out.println("--- frame " + tick + " ---");
        System.out.println("main target " + minecraft.getMainRenderTarget().getColorTexture());
        graphics.drawn.forEach(drawn -> System.out.println("  " + drawn));
    }
}
