package com.telbenex.levelup.api;

/**
 * Read-only view of LevelUp's configured player progression curve.
 */
public interface LevelCurve {
    /**
     * Returns the experience cost of the target level.
     *
     * @param level target level
     * @return level cost
     */
    long experienceRequiredForLevel(int level);

    /**
     * Returns total experience required to reach the target level.
     *
     * @param level target level
     * @return cumulative level cost
     */
    long cumulativeExperienceForLevel(int level);

    /**
     * Finds the player level represented by total experience.
     *
     * @param totalExperience total accumulated experience
     * @return player level
     */
    int levelFromTotalExperience(long totalExperience);
}
