package com.telbenex.levelup.api;

/**
 * Client-facing level progress values.
 */
public record LevelProgressDisplay(int level, long currentExperience, long requiredExperience, float progress) {
}
