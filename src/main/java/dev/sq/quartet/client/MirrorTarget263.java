/*
 * Keeps four offscreen render targets at window size and points the main render target's colour
 * and depth textures at one of them for each quadrant pass. ensure records the main target and
 * recreates all four targets, using the main target's formats, whenever the size changes. engage
 * saves the main target's own textures, bind swaps in one quadrant's textures and clears them, and
 * disengage puts the saved ones back. The expected order per frame is ensure, engage, bind for
 * each quadrant, then disengage. One shared instance holds this state.
 */
package dev.sq.quartet.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.GpuFormat;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import dev.sq.quartet.StarQuartet;
import dev.sq.quartet.mixin263.RenderTargetAccessor263;

import org.joml.Vector4f;

public final class MirrorTarget263 {
    public static final MirrorTarget263 INSTANCE = new MirrorTarget263();

    private final RenderTarget[] targets = new RenderTarget[4];
    /**
     * The size is -1 until the first ensure with a positive size, so any real size triggers
     * creation.
     */
    private int width = -1;
    private int height = -1;
    private RenderTarget main;
    private GpuTexture savedColor;
    private GpuTextureView savedColorView;
    private GpuTexture savedDepth;
    private GpuTextureView savedDepthView;
    private boolean engaged;
    private boolean logged;
    private boolean engageLogged;
    private boolean[] bindLogged = new boolean[4];

    private MirrorTarget263() {
    }

    public void ensure(RenderTarget main, int width, int height) {
        this.main = main;
        // main is recorded even when the size is not positive, so engage still works, and the
        // existing targets keep their old size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Targets are rebuilt only when the size changes. For example, 1920x1080 twice in a row
        // reuses them, while a change to 1280x720 destroys and recreates all four.
        if (targets[0] != null && this.width == width && this.height == height) {
            return;
        }
        RenderTargetAccessor263 accessor = (RenderTargetAccessor263) main;
        GpuFormat colour = accessor.starQuartet$colorFormat();
        GpuFormat depth = accessor.starQuartet$depthFormat();
        for (int i = 0; i < 4; i++) {
            if (targets[i] != null) {
                targets[i].destroyBuffers();
            }
            targets[i] = new TextureTarget("star_quartet_quad_" + i, width, height, colour, depth);
        }
        this.width = width;
        this.height = height;
        if (!logged) {
            logged = true;
            StarQuartet.LOGGER.info("[Star Quartet] fabric-26.3 quad buffers ready: {}x{} colour={} depth={}", width, height, colour, depth);
        }
    }

    // Remembers the main target's own textures and views so disengage can put them back.
    public void engage() {
        // engaged stops a second engage from overwriting the saved originals with a quadrant's
        // textures that bind left on the main target.
        if (engaged || main == null) {
            return;
        }
        RenderTargetAccessor263 accessor = (RenderTargetAccessor263) main;
        savedColor = accessor.starQuartet$colorTexture();
        savedColorView = accessor.starQuartet$colorTextureView();
        savedDepth = accessor.starQuartet$depthTexture();
        savedDepthView = accessor.starQuartet$depthTextureView();
        engaged = true;
        if (!engageLogged) {
            engageLogged = true;
            StarQuartet.LOGGER.info("[Star Quartet] dbg engage: main colour={} view={} depth={} view={}",
                    System.identityHashCode(savedColor), System.identityHashCode(savedColorView),
                    System.identityHashCode(savedDepth), System.identityHashCode(savedDepthView));
        }
    }

    public void disengage() {
        if (!engaged) {
            return;
        }
        RenderTargetAccessor263 accessor = (RenderTargetAccessor263) main;
        accessor.starQuartet$setColorTexture(savedColor);
        accessor.starQuartet$setColorTextureView(savedColorView);
        accessor.starQuartet$setDepthTexture(savedDepth);
        accessor.starQuartet$setDepthTextureView(savedDepthView);
        engaged = false;
    }

    public RenderTarget debugTarget(int quadrant) {
        return targets[quadrant];
    }

    /**
     * This expects ensure to have created the targets and the quadrant to be 0 to 3, and it checks
     * neither.
     */
    public void bind(int quadrant) {
        RenderTarget target = targets[quadrant];
        RenderTargetAccessor263 accessor = (RenderTargetAccessor263) main;
        RenderTargetAccessor263 source = (RenderTargetAccessor263) target;
        accessor.starQuartet$setColorTexture(source.starQuartet$colorTexture());
        accessor.starQuartet$setColorTextureView(source.starQuartet$colorTextureView());
        if (!bindLogged[quadrant]) {
            bindLogged[quadrant] = true;
            StarQuartet.LOGGER.info("[Star Quartet] dbg bind {}: offscreen colour={} view={} depth={}",
                    quadrant, System.identityHashCode(source.starQuartet$colorTexture()),
                    System.identityHashCode(source.starQuartet$colorTextureView()),
                    System.identityHashCode(source.starQuartet$depthTexture()));
        }
        accessor.starQuartet$setDepthTexture(source.starQuartet$depthTexture());
        accessor.starQuartet$setDepthTextureView(source.starQuartet$depthTextureView());
        // Each pass starts from colour cleared to opaque black and depth cleared to 0.0, so
        // earlier contents of the target do not show.
        RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(
                target.getColorTexture(), new Vector4f(0F, 0F, 0F, 1F),
                target.getDepthTexture(), 0.0D);
    }

    /**
     * Returns null before the first ensure with a positive size.
     */
    public GpuTextureView view(int quadrant) {
        return targets[quadrant] == null ? null : targets[quadrant].getColorTextureView();
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
