// Stand-in for the effects mod's post-pass renderer: each pass is written into the main target.
package cyou.rimuru.shootingstardemo.client.render;

import com.mojang.renderpearl.api.textures.GpuTexture;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.joml.Matrix4f;

public class PostFxRenderer {
    public static final PostFxRenderer INSTANCE = new PostFxRenderer();

    public void render(List<PostPass> passes, ScreenFx fx, Matrix4f projection, Matrix4f modelView, float partialTick) {
        GpuTexture target = Minecraft.getInstance().getMainRenderTarget().getColorTexture();
        for (PostPass pass : passes) target.draw("post " + pass.program());
    }
}
