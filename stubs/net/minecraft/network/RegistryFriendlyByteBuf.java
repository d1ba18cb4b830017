// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.UUID;

public class RegistryFriendlyByteBuf {
    /**
     * Fixed at 65536 bytes, where a Netty buffer grows as needed.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private boolean reading;

    // The first read turns the buffer around; reading past what was written then fails.
    private ByteBuffer in() {
        if (!reading) {
            // Netty keeps separate reader and writer indexes, but this buffer flips only once, so
            // writes that come after the first read are not supported.
            bytes.flip();
            reading = true;
        }
        return bytes;
    }

    public int readableBytes() {
        return in().remaining();
    }

    public void writeVarInt(int value) {
        writeVarLong(value & 0xFFFFFFFFL);
    }

    public int readVarInt() {
        return (int) readVar(5);
    }

    // Seven bits a byte, lowest first; the top bit says another byte follows.
    public void writeVarLong(long value) {
        for (; (value & ~0x7FL) != 0; value >>>= 7) {
            bytes.put((byte) (value & 0x7F | 0x80));
        }
        bytes.put((byte) value);
    }

    public long readVarLong() {
        return readVar(10);
    }

    private long readVar(int maxBytes) {
        long value = 0;
        for (int i = 0; i < maxBytes; i++) {
            byte b = in().get();
            value |= (long) (b & 0x7F) << (7 * i);
            if (b >= 0) {
                return value;
            }
        }
        throw new IllegalStateException("Variable-length number is longer than " + maxBytes + " bytes");
    }

    public void writeUUID(UUID id) {
        bytes.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() {
        return new UUID(in().getLong(), in().getLong());
    }

    public void writeEnum(Enum<?> value) {
        writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readVarInt()];
    }

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return in().get() != 0;
    }
}
