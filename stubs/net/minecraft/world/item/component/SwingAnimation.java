// Stand-in for Minecraft's swing animation kinds.
package net.minecraft.world.item.component;

public enum SwingAnimation {
    DEFAULT
}
