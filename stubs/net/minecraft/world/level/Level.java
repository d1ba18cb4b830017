// Stand-in for Minecraft's Level: a world, client or server.
package net.minecraft.world.level;

public class Level {
}
