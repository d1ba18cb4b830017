// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.Vec3;

// A null player is the console, at the overworld's origin.
public record CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * allowLogging is ignored, where Minecraft may also echo the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        if (player != null) {
            player.sendSystemMessage(message.get());
        } else {
            server.sendSystemMessage(message.get());
        }
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel getLevel() {
        // Always the overworld, even for a player source.
        return server.overworld();
    }

    public Vec3 getPosition() {
        return player == null ? new Vec3(0, 64, 0) : player.position();
    }
}
