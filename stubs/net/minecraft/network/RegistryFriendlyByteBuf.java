// Stand-in for Minecraft's network buffer: values written in order and read back in order.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    /**
     * Holds a fixed 64 KiB; reading past what was written yields zeros, where Netty's buffer
     * throws.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int read;

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public void writeDouble(double value) {
        bytes.putDouble(value);
    }

    public void writeFloat(float value) {
        bytes.putFloat(value);
    }

    public boolean readBoolean() {
        return bytes.get(read++) != 0;
    }

    public double readDouble() {
        double value = bytes.getDouble(read);
        read += Double.BYTES;
        return value;
    }

    public float readFloat() {
        float value = bytes.getFloat(read);
        read += Float.BYTES;
        return value;
    }
}
