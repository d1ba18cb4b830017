// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * Round-trips the payload through its codec and hands it straight to the handler; NeoForge
     * sends it over the player's connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Registration<CustomPacketPayload> registration = PayloadRegistrar.registration(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        CustomPacketPayload received = registration.codec().decode(buf);
        if (buf.readableBytes() != 0) {
            throw new IllegalStateException(buf.readableBytes() + " bytes left unread in " + payload.type().id());
        }
        player.getServer().log("packet to " + player.getGameProfile().getName() + ": " + received);
        if (player.connection != null) {
            registration.handler().accept(received, player.connection);
        }
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        List.copyOf(ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()).forEach(player -> sendToPlayer(player, payload));
    }
}
