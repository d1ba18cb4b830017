/*
 * Carries one Action from server to client and applies it there. The codec writes and reads the
 * enum, and handle queues the work onto the game thread. ClientHooks then either stores a new HUD
 * position in the client config or asks LevelBarRepositionController to open a repositioning
 * screen.
 */
package com.telbenex.levelup.network;

import com.telbenex.levelup.client.gui.LevelBarRepositionController;
import com.telbenex.levelup.config.LevelUpClientConfig;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record S2CClientActionPacket(Action action) implements CustomPacketPayload {

    public static final Type<S2CClientActionPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("levelup", "client_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, S2CClientActionPacket> STREAM_CODEC =
            CustomPacketPayload.codec(S2CClientActionPacket::write, S2CClientActionPacket::new);

    private S2CClientActionPacket(RegistryFriendlyByteBuf buf) {
        // Reads the action that write emitted. writeEnum and readEnum send the constant's ordinal,
        // so both sides must declare the Action constants in the same order.
        this(buf.readEnum(Action.class));
    }

    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeEnum(this.action);
    }

    @Override
    public Type<S2CClientActionPacket> type() {
        return TYPE;
    }

    public static void handle(S2CClientActionPacket packet, IPayloadContext ctx) {
        // Handlers run off the main thread, so the client-side change is queued with enqueueWork.
        ctx.enqueueWork(() -> ClientHooks.handle(packet.action));
    }

    public enum Action {
        HUD_TOP("levelup.command.client_action.hud_top"),
        HUD_BOTTOM("levelup.command.client_action.hud_bottom"),
        GUI_HUD("levelup.command.client_action.gui_hud"),
        GUI_INVENTORY("levelup.command.client_action.gui_inventory");

        private final String translationKey;

        Action(String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return translationKey;
        }
    }

    private static final class ClientHooks {
        private static void handle(Action action) {
            // Each of the four constants has a branch here; a new constant with no case would do
            // nothing on the client.
            switch (action) {
                case HUD_TOP -> setHudPosition("top");
                case HUD_BOTTOM -> setHudPosition("bottom");
                case GUI_HUD -> LevelBarRepositionController.requestOpenHudRepositionGui();
                case GUI_INVENTORY -> LevelBarRepositionController.requestOpenInventoryRepositionGui();
            }
        }

        private static void setHudPosition(String position) {
            LevelUpClientConfig.CLIENT.levelHudPosition.set(position);
            // Saving right after set persists the chosen position through LevelUpClientConfig.save
            // instead of only changing it in memory.
            LevelUpClientConfig.save();
        }
    }
}
