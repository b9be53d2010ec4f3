// Stand-in for Minecraft's GUI graphics: not a renderer; it keeps what was drawn, in screen
// coordinates through the pose, cut to the scissor.
package net.minecraft.client.gui;

import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final Deque<float[]> scissors = new ArrayDeque<>();

    public record Drawn(String kind, float x0, float y0, float x1, float y1, String what) {
        @Override
        public String toString() {
            return String.format("%s %.1f,%.1f..%.1f,%.1f %s", kind, x0, y0, x1, y1, what);
        }
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x0, int y0, int x1, int y1, int colour) {
        add("fill", x0, y0, x1, y1, String.format("#%08X", colour));
    }

    public void blit(GpuTextureView view, GpuSampler sampler, int x0, int y0, int x1, int y1,
                     float u0, float u1, float v0, float v1) {
        add("blit", x0, y0, x1, y1, view.texture().toString());
    }

    public void text(Font font, String text, int x, int y, int colour, boolean shadow) {
        // Text bounds use the stub font's six units per character, whereas the game measures each
        // glyph.
        add("text", x, y, x + font.width(text), y + font.lineHeight, '"' + text + '"');
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        Vector2f a = pose.transformPosition(x0, y0, new Vector2f());
        Vector2f b = pose.transformPosition(x1, y1, new Vector2f());
        // Each scissor replaces the enclosing one, unlike the game's scissor stack, which
        // intersects a nested scissor with the one around it.
        scissors.push(new float[] {a.x, a.y, b.x, b.y});
    }

    public void disableScissor() {
        scissors.pop();
    }

    private void add(String kind, float x0, float y0, float x1, float y1, String what) {
        Vector2f a = pose.transformPosition(x0, y0, new Vector2f());
        Vector2f b = pose.transformPosition(x1, y1, new Vector2f());
        float[] clip = scissors.peek();
        if (clip != null) {
            a.set(Math.max(a.x, clip[0]), Math.max(a.y, clip[1]));
            b.set(Math.min(b.x, clip[2]), Math.min(b.y, clip[3]));
            if (a.x >= b.x || a.y >= b.y) return;
        }
        drawn.add(new Drawn(kind, a.x, a.y, b.x, b.y, what));
    }
}
