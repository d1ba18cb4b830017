/*
 * Tells the client which level to display for a given player. The record is encoded as the
 * player's UUID followed by the level as a VarInt, and handle hands the pair to ClientPlayerLevels
 * on the main thread.
 */
package com.telbenex.levelup.network;

import com.telbenex.levelup.client.ClientPlayerLevels;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record S2CPlayerLevelDisplaySyncPacket(UUID playerId, int level) implements CustomPacketPayload {

    public static final Type<S2CPlayerLevelDisplaySyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("levelup", "sync_player_level_display"));

    public static final StreamCodec<RegistryFriendlyByteBuf, S2CPlayerLevelDisplaySyncPacket> STREAM_CODEC =
            CustomPacketPayload.codec(S2CPlayerLevelDisplaySyncPacket::write, S2CPlayerLevelDisplaySyncPacket::new);

    private S2CPlayerLevelDisplaySyncPacket(RegistryFriendlyByteBuf buf) {
        // Reads fields in the same order write emits them, UUID then VarInt; changing only one
        // side would misread the stream.
        this(buf.readUUID(), buf.readVarInt());
    }

    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeUUID(this.playerId);
        buf.writeVarInt(this.level);
    }

    @Override
    public Type<S2CPlayerLevelDisplaySyncPacket> type() {
        return TYPE;
    }

    public static void handle(S2CPlayerLevelDisplaySyncPacket packet, IPayloadContext ctx) {
        // Queued with enqueueWork so ClientPlayerLevels is updated on the game thread, not the
        // network thread.
        ctx.enqueueWork(() -> ClientPlayerLevels.update(packet.playerId, packet.level));
    }
}
