package com.telbenex.levelup.api;

/**
 * Reasons used by the public LevelUp API.
 */
public enum LevelChangeReason {
    /**
     * Values are members of the public API, so renaming or removing one can break callers.
     */
    EXPERIENCE_GAIN,
    COMMAND,
    API,
    DEATH_PENALTY,
    DATA_LOAD,
    RESET,
    UNKNOWN
}
