/*
 * Copies a player's level, XP, multiplier and highest level reached from the server into the
 * receiving player's PLAYER_PROGRESSION attachment. The codec writes the numbers as VarInts, XP as
 * a VarLong, and a showOverlay flag last. On the physical client only, handle then optionally
 * animates the top-center overlay with the XP change and notifies LevelUpClientApi.
 */
package com.telbenex.levelup.network;

import com.telbenex.levelup.api.LevelUpClientApi;
import com.telbenex.levelup.client.gui.TopCenterLevelOverlay;
import com.telbenex.levelup.data.PlayerProgressionData;
import com.telbenex.levelup.registry.LevelUpAttachments;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record S2CPlayerProgressionSyncPacket(int level, long xp, int multiplier, int highestLevelReached, boolean showOverlay) implements CustomPacketPayload {

    public static final Type<S2CPlayerProgressionSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("levelup", "sync_player_progression"));

    public static final StreamCodec<RegistryFriendlyByteBuf, S2CPlayerProgressionSyncPacket> STREAM_CODEC =
            CustomPacketPayload.codec(S2CPlayerProgressionSyncPacket::write, S2CPlayerProgressionSyncPacket::new);

    private S2CPlayerProgressionSyncPacket(RegistryFriendlyByteBuf buf) {
        // Read order must mirror write: level, xp, multiplier, highestLevelReached, showOverlay.
        this(
            buf.readVarInt(),
            buf.readVarLong(),
            buf.readVarInt(),
            buf.readVarInt(),
            buf.readBoolean()
        );
    }

    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(this.level);
        buf.writeVarLong(this.xp);
        buf.writeVarInt(this.multiplier);
        buf.writeVarInt(this.highestLevelReached);
        buf.writeBoolean(this.showOverlay);
    }

    @Override
    public Type<S2CPlayerProgressionSyncPacket> type() {
        return TYPE;
    }

    public static void handle(S2CPlayerProgressionSyncPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            PlayerProgressionData data = player.getData(LevelUpAttachments.PLAYER_PROGRESSION);

            // Captured before setXp overwrites it, so the overlay gets both values; for example,
            // stored 120 and packet 150 give onProgressionUpdated(120, 150).
            long oldXp = data.getXp();

            data.setLevel(packet.level);
            data.setXp(packet.xp);
            data.setMultiplier(packet.multiplier);
            data.setHighestLevelReached(packet.highestLevelReached);

            // showOverlay only gates the animation; it is not stored, and the fields above are
            // updated either way.
            if (packet.showOverlay) {
                if (FMLEnvironment.dist == Dist.CLIENT) {
                    ClientHooks.onProgressionUpdated(oldXp, packet.xp);
                }
            }

            // Runs whether or not the overlay was shown, so the client API is notified on every
            // sync.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                ClientHooks.onDataUpdated();
            }
        });
    }

    /**
     * Client-only classes are referenced only from this holder, which is reached only behind the
     * Dist.CLIENT checks, so they are not loaded on a dedicated server.
     */
    private static final class ClientHooks {
        private static void onProgressionUpdated(long oldXp, long newXp) {
            TopCenterLevelOverlay.onProgressionUpdated(oldXp, newXp);
        }

        private static void onDataUpdated() {
            LevelUpClientApi.notifyDataUpdated();
        }
    }
}
