package com.telbenex.levelup.api;

/**
 * Read-only view of a player's current LevelUp progression.
 */
public interface LevelUpPlayerView {
    /**
     * Returns the current player level.
     *
     * @return current level
     */
    int getLevel();

    /**
     * Returns the highest level ever reached.
     *
     * @return highest level achieved
     */
    int getHighestLevelReached();

    /**
     * Returns experience added since the current level started.
     *
     * @return current level experience
     */
    long getCurrentExperience();

    /**
     * Returns the experience the current level is counted from, as opposed to the amount still
     * needed for the next one.
     */
    long getExperienceForCurrentLevel();

    /**
     * Returns experience required from the current level start to the next level.
     *
     * @return next-level requirement
     */
    long getExperienceForNextLevel();

    /**
     * Returns total accumulated experience.
     *
     * @return total experience
     */
    long getTotalExperience();

    /**
     * Returns progress through the current level.
     *
     * @return level progress
     */
    float getLevelProgress();
}
