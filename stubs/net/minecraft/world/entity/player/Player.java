// Stand-in for Minecraft's player: position, rotation, held item; a system message reaches the
// client's chat in this one process.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Vec3 position;
    private final float yRot;
    private final float xRot;
    private ItemStack mainHand = ItemStack.EMPTY;

    public Player(Vec3 position, float yRot, float xRot) {
        this.position = position;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getEyePosition() {
        // Fixed standing eye height; Minecraft's eye height depends on pose and is lower when
        // crouching or swimming.
        return position.add(0, 1.62, 0);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        // The hand is ignored and every stack lands in the main hand, whereas Minecraft also fills
        // the offhand.
        mainHand = stack;
    }

    /** The arm's animation is not modelled. */
    public void swing(InteractionHand hand, SwingAnimation animation, boolean fromServer) {
    }

    public void sendSystemMessage(Component message) {
        Minecraft.getInstance().gui.chat.add(message);
        System.out.println("[chat] " + message.getString());
    }
}
