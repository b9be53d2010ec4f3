// Stand-in for Minecraft's client: calls the mods' entrypoints as it starts, then ticks with the
// input given to it and draws one frame a tick. Not a game engine: the world is one player on flat
// ground at y 64, and an integrated server with that player's server side.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.renderpearl.api.GpuFormat;

import cyou.rimuru.shootingstardemo.client.fx.FxManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static final double GROUND = 64.0;
    private static final double PICK_RANGE = 128.0;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final GameRenderer gameRenderer;
    public Player player;
    public HitResult hitResult;
    private final Window window = new Window();
    private final DeltaTracker deltaTracker = new DeltaTracker();
    private final RenderTarget mainRenderTarget;
    private Screen screen;
    private IntegratedServer server;
    private boolean running = true;

    public Minecraft() {
        instance = this;
        mainRenderTarget = new TextureTarget("main", window.getWidth(), window.getHeight(), GpuFormat.RGBA8, GpuFormat.DEPTH32);
        gameRenderer = new GameRenderer(mainRenderTarget);
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Joins a world: the client's player and its side on the integrated server. */
    public void joinWorld(Player player, ServerPlayer serverPlayer) {
        this.player = player;
        this.server = new IntegratedServer(serverPlayer);
    }

    public void tick() {
        hitResult = player == null ? null : pick();
        handleKeybinds();
        FxManager.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public Window getWindow() {
        return window;
    }

    public DeltaTracker getDeltaTracker() {
        return deltaTracker;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public IntegratedServer getSingleplayerServer() {
        return server;
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        System.out.println("[game] screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    /**
     * Only three mappings are read here; the game also handles the hotbar, inventory, drop and
     * other keys.
     */
    private void handleKeybinds() {
        while (options.keySocialInteractions.consumeClick()) setScreenAndShow(new SocialInteractionsScreen());
        boolean attacked = false;
        while (options.keyAttack.consumeClick()) {
            startAttack();
            attacked = true;
        }
        while (options.keyUse.consumeClick()) startUseItem();
        continueAttack(attacked);
    }

    /**
     * Only logs and swings the arm; the game attacks the targeted entity or starts breaking the
     * targeted block.
     */
    private boolean startAttack() {
        System.out.println("[game] attack");
        player.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, false);
        return false;
    }

    private void startUseItem() {
        System.out.println("[game] use item");
        player.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, false);
    }

    private void continueAttack(boolean leftClick) {
        if (leftClick && hitResult != null) System.out.println("[game] mining at " + hitResult.getLocation());
    }

    /** The point the player looks at: on the ground, or at the end of the pick range. */
    private HitResult pick() {
        Vec3 eye = player.getEyePosition();
        Vec3 look = Vec3.directionFromRotation(player.getXRot(), player.getYRot());
        double reach = look.y < 0 ? Math.min(PICK_RANGE, (eye.y - GROUND) / -look.y) : PICK_RANGE;
        return new HitResult(eye.add(look.x * reach, look.y * reach, look.z * reach));
    }

    public static final class Window {
        public int getWidth() {
            return 854;
        }

        public int getHeight() {
            return 480;
        }

        /**
         * GUI scale is fixed at 2 here; the game derives it from the GUI scale option and the
         * window size.
         */
        public int getGuiScaledWidth() {
            return getWidth() / 2;
        }

        public int getGuiScaledHeight() {
            return getHeight() / 2;
        }
    }

    public static final class Gui {
        public final Hud hud = new Hud();
        public final List<Component> chat = new ArrayList<>();
    }

    public record IntegratedServer(ServerPlayer player) {}
}
