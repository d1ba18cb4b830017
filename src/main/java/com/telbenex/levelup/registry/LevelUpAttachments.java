/*
 * Registers the player progression attachment under the levelup namespace.
 */
package com.telbenex.levelup.registry;

import com.telbenex.levelup.data.PlayerProgressionData;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class LevelUpAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "levelup");

    /**
     * Serializable ties saving to PlayerProgressionData's NBT methods. copyOnDeath carries
     * progression over to the respawned player.
     */
    public static final Supplier<AttachmentType<PlayerProgressionData>> PLAYER_PROGRESSION =
            ATTACHMENT_TYPES.register("player_progression", () -> AttachmentType.serializable(PlayerProgressionData::new).copyOnDeath().build());

    private LevelUpAttachments() {
    }
}
