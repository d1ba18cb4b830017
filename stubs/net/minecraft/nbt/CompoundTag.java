// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    /**
     * Holds only numbers; ints and longs share one map.
     */
    private final Map<String, Long> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, (long) value);
    }

    public int getInt(String key) {
        return (int) getLong(key);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public long getLong(String key) {
        return values.getOrDefault(key, 0L);
    }
}
