// Stand-in for Minecraft's DeltaTracker, handed to HUD layers.
package net.minecraft.client;

public interface DeltaTracker {
}
