// Stand-in for Minecraft's texture filtering option.
package net.minecraft.client;

public enum TextureFilteringMethod {
    NONE, RGSS
}
