// Stand-in for Minecraft's HolderLookup, whose Provider serialization is handed.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
