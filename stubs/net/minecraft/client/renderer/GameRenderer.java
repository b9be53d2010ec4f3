// Stand-in for Minecraft's game renderer: not a renderer; a frame puts the camera at the player,
// culls the sections, runs renderLevel (the level renderer's steps, the effects mod's post passes,
// the hand, each written into the main target's colour texture), then the HUD.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import cyou.rimuru.shootingstardemo.client.fx.FxManager;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.GameRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class GameRenderer {
    private final RenderTarget mainRenderTarget;
    private final GlobalSettingsUniform globalSettingsUniform = new GlobalSettingsUniform();
    private final Camera mainCamera = new Camera();
    private final GameRenderState gameRenderState = new GameRenderState();
    private final PlayerRenderState playerRenderState = new PlayerRenderState();

    public GameRenderer(RenderTarget mainRenderTarget) {
        this.mainRenderTarget = mainRenderTarget;
    }

    public Camera mainCamera() {
        return mainCamera;
    }

    public GameRenderState gameRenderState() {
        return gameRenderState;
    }

    public GuiGraphicsExtractor render(DeltaTracker tracker) {
        Minecraft minecraft = Minecraft.getInstance();
        Minecraft.Window window = minecraft.getWindow();
        RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(mainRenderTarget.getColorTexture(),
                new Vector4f(0f, 0f, 0f, 1f), mainRenderTarget.getDepthTexture(), 1.0);
        gameRenderState.windowRenderState.width = window.getWidth();
        gameRenderState.windowRenderState.height = window.getHeight();
        gameRenderState.shouldRenderLevel = minecraft.player != null;
        if (gameRenderState.shouldRenderLevel) {
            CameraRenderState cameraState = gameRenderState.levelRenderState.cameraRenderState;
            // The camera is placed afresh every frame in first person only, with no third-person
            // view.
            mainCamera.setup(minecraft.player, window.getWidth(), window.getHeight());
            mainCamera.extractRenderState(cameraState, tracker);
            minecraft.levelRenderer.cullTerrain(cameraState);
            renderLevel();
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        minecraft.gui.hud.extractRenderState(graphics, tracker);
        return graphics;
    }

    private void renderLevel() {
        LevelRenderer levels = Minecraft.getInstance().levelRenderer;
        CameraRenderState camera = gameRenderState.levelRenderState.cameraRenderState;
        levels.viewArea().repositionCamera(camera.pos);
        levels.compileSections(mainCamera);
        int largestIndex = levels.extractSectionDrawGroups();
        // One labelled draw stands for all terrain, whereas the game draws each visible section's
        // mesh by render layer.
        mainRenderTarget.getColorTexture().draw(String.format("level from %s yaw %.0f pitch %.0f (%d sections)",
                camera.pos, mainCamera.yRot(), mainCamera.xRot(), largestIndex + 1));
        FxManager.renderLevel(mainCamera.getViewRotationMatrix(new Matrix4f()), mainCamera.projectionMatrix(), camera.pos, 0f);
        renderItemInHand(camera, playerRenderState, mainRenderTarget.getColorTextureView());
    }

    private void renderItemInHand(CameraRenderState camera, PlayerRenderState player, GpuTextureView terrainView) {
        // The hand is only a labelled draw; the game renders the held item model with its own
        // projection.
        terrainView.texture().draw("hand");
    }
}
