/*
 * Carries a fixed record of a player's level going from one value to another, along with the
 * reason and the source ID. Fields are set once in the constructor and are only read through
 * getters, so listeners cannot alter what they receive.
 */
package com.telbenex.levelup.api.event;

import com.telbenex.levelup.api.LevelChangeReason;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * Posted after a player's level changes.
 */
public class PlayerLevelChangeEvent extends Event {
    private final ServerPlayer player;
    /**
     * Both levels are stored exactly as given. Nothing here checks that they differ, and a drop
     * shows up as newLevel below previousLevel.
     */
    private final int previousLevel;
    private final int newLevel;
    private final LevelChangeReason reason;
    private final ResourceLocation source;

    public PlayerLevelChangeEvent(
            ServerPlayer player,
            int previousLevel,
            int newLevel,
            LevelChangeReason reason,
            ResourceLocation source
    ) {
        this.player = player;
        this.previousLevel = previousLevel;
        this.newLevel = newLevel;
        this.reason = reason;
        this.source = source;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public int getPreviousLevel() {
        return previousLevel;
    }

    public int getNewLevel() {
        return newLevel;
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
