/*
 * Registers the three server-to-client payloads and builds them from the progression attachment.
 * The full progression goes only to its owner, while each player's level goes to everyone.
 */
package com.telbenex.levelup.network;

import com.telbenex.levelup.api.LevelUpApi;
import com.telbenex.levelup.data.PlayerProgressionData;
import com.telbenex.levelup.registry.LevelUpAttachments;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class LevelUpNetwork {
    private LevelUpNetwork() {
    }

    public static void register(final RegisterPayloadHandlersEvent event) {
        // The string "1" is the network version for these payloads.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(S2CPlayerProgressionSyncPacket.TYPE, S2CPlayerProgressionSyncPacket.STREAM_CODEC, S2CPlayerProgressionSyncPacket::handle);
        registrar.playToClient(S2CPlayerLevelDisplaySyncPacket.TYPE, S2CPlayerLevelDisplaySyncPacket.STREAM_CODEC, S2CPlayerLevelDisplaySyncPacket::handle);
        registrar.playToClient(S2CClientActionPacket.TYPE, S2CClientActionPacket.STREAM_CODEC, S2CClientActionPacket::handle);
    }

    public static void sendClientAction(ServerPlayer player, S2CClientActionPacket.Action action) {
        PacketDistributor.sendToPlayer(player, new S2CClientActionPacket(action));
    }

    /**
     * Tells a joining player the level of everyone online, himself included.
     */
    public static void syncAllDisplayLevels(ServerPlayer player) {
        // Sends one packet per online player, including the joining player.
        for (ServerPlayer online : player.getServer().getPlayerList().getPlayers()) {
            PacketDistributor.sendToPlayer(player, new S2CPlayerLevelDisplaySyncPacket(online.getUUID(), LevelUpApi.getLevel(online)));
        }
    }

    public static void syncProgression(ServerPlayer player, boolean showOverlay) {
        PlayerProgressionData data = player.getData(LevelUpAttachments.PLAYER_PROGRESSION);
        // showOverlay travels with the data so the client knows whether to animate the change.
        PacketDistributor.sendToPlayer(player, new S2CPlayerProgressionSyncPacket(
                data.getLevel(), data.getXp(), data.getMultiplier(), data.getHighestLevelReached(), showOverlay));
    }

    public static void syncDisplayLevelToAll(ServerPlayer player) {
        // The change's own player receives this too.
        PacketDistributor.sendToAllPlayers(new S2CPlayerLevelDisplaySyncPacket(player.getUUID(), LevelUpApi.getLevel(player)));
    }
}
