package com.telbenex.levelup.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Details about an experience or level change.
 *
 * @param previousExperience experience before the change
 * @param newExperience experience after the change
 * @param crossedLevels levels reached by the change
 */
public record LevelChangeResult(
        int previousLevel,
        int newLevel,
        long previousExperience,
        long newExperience,
        List<Integer> crossedLevels
) {
    /**
     * Copying here keeps the record immutable even if the caller later changes its list; a null
     * list throws instead of being stored.
     */
    public LevelChangeResult {
        crossedLevels = List.copyOf(crossedLevels);
    }

    public static LevelChangeResult unchanged(int level, long experience) {
        return new LevelChangeResult(level, level, experience, experience, Collections.emptyList());
    }

    /**
     * Returns crossed levels that are positive multiples of the given interval.
     *
     * @param interval milestone interval
     * @return matching milestone levels
     */
    public List<Integer> crossedMilestones(int interval) {
        // A zero or negative interval yields no milestones, which also avoids division by zero in
        // the modulo below.
        if (interval <= 0 || crossedLevels.isEmpty()) {
            return Collections.emptyList();
        }
        List<Integer> milestones = new ArrayList<>();
        for (int level : crossedLevels) {
            // Level zero is skipped, so with interval 5 and crossed levels 0, 5, 7, 10 the result
            // is 5 and 10.
            if (level > 0 && level % interval == 0) {
                milestones.add(level);
            }
        }
        return List.copyOf(milestones);
    }

    /**
     * Compares levels only, so a result where experience changed within one level reports false.
     */
    public boolean changedLevel() {
        return previousLevel != newLevel;
    }
}
