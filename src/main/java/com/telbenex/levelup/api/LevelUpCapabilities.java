package com.telbenex.levelup.api;

/**
 * Runtime capability snapshot for the stable LevelUp API surface.
 *
 * @param levelChangeEvents exposes level/experience event post hooks
 * @param milestoneEvents exposes milestone event post hooks
 * @param highestLevelTracking exposes highest-level tracking
 * @param progressionCurveAccess exposes read-only curve calculations
 * @param experienceSources exposes experience source access
 * @param dataLoadedEvents exposes persisted-data load notifications
 * @param readOnlyPlayerView exposes read-only player data views
 * @param levelChangeResults exposes direct LevelChangeResult responses
 */
public record LevelUpCapabilities(
        boolean levelChangeEvents,
        boolean milestoneEvents,
        boolean highestLevelTracking,
        boolean progressionCurveAccess,
        boolean experienceSources,
        boolean dataLoadedEvents,
        boolean readOnlyPlayerView,
        boolean levelChangeResults
) {
}
