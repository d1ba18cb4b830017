/*
 * Carries a fixed record of a player's total experience going from one value to another, along
 * with the reason and the source ID. Every field is set once in the constructor and is only read
 * through getters, so each listener sees exactly the values the poster supplied.
 */
package com.telbenex.levelup.api.event;

import com.telbenex.levelup.api.LevelChangeReason;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * Posted after a player's total experience changes.
 */
public class PlayerExperienceChangeEvent extends Event {
    private final ServerPlayer player;
    /**
     * Both totals are stored exactly as given. Nothing here requires them to differ, so a loss
     * shows up as newExperience below oldExperience.
     */
    private final long oldExperience;
    private final long newExperience;
    private final LevelChangeReason reason;
    private final ResourceLocation source;

    public PlayerExperienceChangeEvent(
            ServerPlayer player,
            long oldExperience,
            long newExperience,
            LevelChangeReason reason,
            ResourceLocation source
    ) {
        this.player = player;
        this.oldExperience = oldExperience;
        this.newExperience = newExperience;
        this.reason = reason;
        this.source = source;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public long getOldExperience() {
        return oldExperience;
    }

    public long getNewExperience() {
        return newExperience;
    }

    public LevelChangeReason getReason() {
        return reason;
    }

    /**
     * Returns the experience source ID.
     *
     * @return source ID
     */
    public ResourceLocation getSource() {
        return source;
    }
}
