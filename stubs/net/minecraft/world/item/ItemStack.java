// Stand-in for Minecraft's item stack; its tooltip runs Fabric API's tooltip callbacks.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean is(Item other) {
        return item != null && item == other;
    }

    public List<Component> getTooltipLines() {
        List<Component> lines = new ArrayList<>(List.of(Component.literal(String.valueOf(item))));
        // Callbacks get null for the context and tooltip type, which Minecraft always supplies.
        ItemTooltipCallback.EVENT.listeners().forEach(callback -> callback.getTooltip(this, null, null, lines));
        return lines;
    }
}
