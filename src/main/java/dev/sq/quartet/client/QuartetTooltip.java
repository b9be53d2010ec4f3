/*
 * Adds one aqua translated line to the tooltip of STELLAR_REMOTE stacks; every other item is left
 * unchanged.
 */
package dev.sq.quartet.client;

import cyou.rimuru.shootingstardemo.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Tooltip lines. */
public final class QuartetTooltip {

    private QuartetTooltip() {}

    public static void append(ItemStack stack, List<Component> lines) {
        if (stack.is(ModItems.STELLAR_REMOTE)) {
            lines.add(Component.translatable("tooltip.star_quartet.stellar_remote")
                    .withStyle(ChatFormatting.AQUA));
        }
    }
}
