// Stand-in for Minecraft's extracted player state.
package net.minecraft.client.renderer.state.level;

public class PlayerRenderState {
}
