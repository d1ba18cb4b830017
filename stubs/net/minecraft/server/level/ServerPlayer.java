// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final int permissionLevel;
    public IPayloadContext connection;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile, int permissionLevel) {
        super(level, gameProfile);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void sendSystemMessage(Component message) {
        // Logged on the server, not sent to the client.
        server.log(getGameProfile().getName() + " <- " + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        // Permission comes from the constructor, not the op list.
        return new CommandSourceStack(server, this, permissionLevel);
    }
}
