/*
 * Carries a fixed record of a player reaching a numbered milestone during a level change. It holds
 * the levels before and after, the reason, the source ID and a separate milestone ID. The
 * seven-argument constructor sets every field directly, and the six-argument one delegates to it.
 */
package com.telbenex.levelup.api.event;

import com.telbenex.levelup.api.LevelChangeReason;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * Posted when a player reaches a level milestone.
 */
public class PlayerLevelMilestoneEvent extends Event {
    private final ServerPlayer player;
    private final ResourceLocation milestoneId;
    /**
     * This is the milestone level number. Nothing here checks that it lies between previousLevel
     * and newLevel.
     */
    private final int milestone;
    private final int previousLevel;
    private final int newLevel;
    private final LevelChangeReason reason;
    private final ResourceLocation source;

    public PlayerLevelMilestoneEvent(
            ServerPlayer player,
            int milestone,
            int previousLevel,
            int newLevel,
            LevelChangeReason reason,
            ResourceLocation source
    ) {
        // Delegation passes source twice, once as milestoneId and once as source. As a result,
        // events built through this constructor return the same ID from getMilestoneId and
        // getSource.
        this(player, source, milestone, previousLevel, newLevel, reason, source);
    }

    public PlayerLevelMilestoneEvent(
            ServerPlayer player,
            ResourceLocation milestoneId,
            int milestone,
            int previousLevel,
            int newLevel,
            LevelChangeReason reason,
            ResourceLocation source
    ) {
        this.player = player;
        this.milestoneId = milestoneId;
        this.milestone = milestone;
        this.previousLevel = previousLevel;
        this.newLevel = newLevel;
        this.reason = reason;
        this.source = source;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public int getMilestone() {
        return milestone;
    }

    public ResourceLocation getMilestoneId() {
        return milestoneId;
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
