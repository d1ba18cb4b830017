// Stand-in for Minecraft's Registry, named where a DeferredRegister is created.
package net.minecraft.core;

public interface Registry<T> {
}
