/*
 * Holds all server-side progression state and arithmetic in static members shared by every player.
 * The level curve turns totals into levels: level n costs base plus (n - 1) times the increase.
 * Every setter goes through applyChange, which caps the total, stores level and highest level,
 * posts the experience, level and milestone events in that order, and then syncs the player and
 * everyone's display level. The pause flag and the max level override live here in memory, not in
 * the config.
 */
package com.telbenex.levelup.api;

import com.telbenex.levelup.api.event.PlayerExperienceChangeEvent;
import com.telbenex.levelup.api.event.PlayerLevelChangeEvent;
import com.telbenex.levelup.api.event.PlayerLevelMilestoneEvent;
import com.telbenex.levelup.config.LevelUpConfig;
import com.telbenex.levelup.data.PlayerProgressionData;
import com.telbenex.levelup.entity.LevelPointOrb;
import com.telbenex.levelup.network.LevelUpNetwork;
import com.telbenex.levelup.registry.LevelUpAttachments;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The one place that changes progression. Every change posts its events and syncs the player.
 */
public final class LevelUpApi {
    private static final LevelUpCapabilities CAPABILITIES = new LevelUpCapabilities(true, true, true, true, true, true, true, true);

    private static final LevelCurve LEVEL_CURVE = new LevelCurve() {
        @Override
        public long experienceRequiredForLevel(int level) {
            // Cost of the step from level - 1 to level. With the defaults of base 100 and increase
            // 50, level 1 costs 100, level 2 costs 150 and level 3 costs 200.
            return level < 1 ? 0L : LevelUpConfig.COMMON.baseLevelCost.get() + (long) (level - 1) * LevelUpConfig.COMMON.levelCostIncrease.get();
        }

        /**
         * level x base + increase x (0 + 1 + ... + level - 1), held at Long.MAX_VALUE where it
         * would overflow.
         */
        @Override
        public long cumulativeExperienceForLevel(int level) {
            if (level < 1) {
                return 0L;
            }
            // Triangular count of increases, in long so level * (level - 1) cannot overflow int.
            // With the defaults, level 3 gives 3 steps and 3 x 100 + 3 x 50 = 450.
            long steps = (long) level * (level - 1) / 2;
            try {
                return Math.addExact(Math.multiplyExact(level, (long) LevelUpConfig.COMMON.baseLevelCost.get()),
                        Math.multiplyExact(steps, (long) LevelUpConfig.COMMON.levelCostIncrease.get()));
            } catch (ArithmeticException e) {
                return Long.MAX_VALUE;
            }
        }

        /**
         * Halves the level range instead of stepping, so a huge total stays quick. A cost held at
         * Long.MAX_VALUE is out of reach.
         */
        @Override
        public int levelFromTotalExperience(long totalExperience) {
            // Finds the largest level whose cumulative cost is at most the total, in about 31
            // rounds. With the defaults, a total of 300 settles on 2, since 250 <= 300 and 450 >
            // 300.
            int low = 0;
            int high = Integer.MAX_VALUE;
            while (low < high) {
                // The sum is taken in long because low + high + 1 can pass Integer.MAX_VALUE.
                // Rounding up keeps middle above low, so setting low = middle always narrows the
                // range and the loop ends.
                int middle = (int) (((long) low + high + 1) / 2);
                long needed = cumulativeExperienceForLevel(middle);
                if (needed <= totalExperience && needed < Long.MAX_VALUE) {
                    low = middle;
                } else {
                    high = middle - 1;
                }
            }
            return low;
        }
    };

    /**
     * Any negative value means the config maxLevel applies.
     */
    private static int maxLevelOverride = -1;
    /**
     * Only addPoints checks this; setPoints and setLevel still apply while paused.
     */
    private static boolean paused;

    private LevelUpApi() {
    }

    public static LevelCurve getLevelCurve() {
        return LEVEL_CURVE;
    }

    public static LevelUpCapabilities getCapabilities() {
        return CAPABILITIES;
    }

    /**
     * Unlike the getters below, this does not create data. getData on a NeoForge attachment fills
     * in a fresh default when none is present.
     */
    public static Optional<LevelUpPlayerView> getPlayerData(ServerPlayer player) {
        return player.hasData(LevelUpAttachments.PLAYER_PROGRESSION)
                ? Optional.of(player.getData(LevelUpAttachments.PLAYER_PROGRESSION))
                : Optional.empty();
    }

    public static int getLevel(Player player) {
        return data(player).getLevel();
    }

    public static long getPoints(Player player) {
        return data(player).getXp();
    }

    public static int getPointMultiplier(Player player) {
        return data(player).getMultiplier();
    }

    /**
     * Adds the amount times the player's multiplier. Nothing changes while paused or for an
     * amount of zero or less.
     */
    public static LevelChangeResult addPoints(ServerPlayer player, long amount, ResourceLocation source) {
        PlayerProgressionData data = data(player);
        if (paused || amount <= 0) {
            return LevelChangeResult.unchanged(data.getLevel(), data.getXp());
        }
        // For example, 50 points with multiplier 2 adds 100.
        long gain = saturatingMultiply(amount, data.getMultiplier());
        // The addition saturates at Long.MAX_VALUE instead of wrapping to a negative total.
        long total = data.getXp() > Long.MAX_VALUE - gain ? Long.MAX_VALUE : data.getXp() + gain;
        return applyChange(player, total, source);
    }

    /**
     * Goes straight to applyChange, so the multiplier and the pause flag do not apply.
     */
    public static LevelChangeResult setPoints(ServerPlayer player, long points, ResourceLocation source) {
        return applyChange(player, points, source);
    }

    public static LevelChangeResult setLevel(ServerPlayer player, int level, ResourceLocation source) {
        // The level is clamped to 0 through the max level, and the player lands at its exact
        // cumulative cost with no progress into it. Set level 4 gives 700 points with the
        // defaults, and a negative level gives 0.
        int keptLevel = Math.max(0, Math.min(level, getMaxLevel()));
        return applyChange(player, LEVEL_CURVE.cumulativeExperienceForLevel(keptLevel), source);
    }

    /**
     * Syncs without the overlay animation and posts no events, because the total does not change.
     */
    public static void setPointMultiplier(ServerPlayer player, int multiplier) {
        data(player).setMultiplier(multiplier);
        sync(player);
    }

    /**
     * Players already above a lower cap keep their level and points until their next change, when
     * applyChange clamps them.
     */
    public static void setMaxLevelOverride(int maxLevel) {
        maxLevelOverride = maxLevel;
    }

    public static int getMaxLevel() {
        return maxLevelOverride >= 0 ? maxLevelOverride : LevelUpConfig.COMMON.maxLevel.get();
    }

    public static void setPaused(boolean value) {
        paused = value;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void sync(ServerPlayer player) {
        sync(player, false);
    }

    public static void spawnLevelPointOrb(ServerLevel level, Vec3 position, int value) {
        level.addFreshEntity(new LevelPointOrb(level, position.x(), position.y(), position.z(), value));
    }

    /**
     * The step every change runs: caps the total at the max level, keeps the highest level, posts
     * the events and syncs with the overlay shown.
     */
    private static LevelChangeResult applyChange(ServerPlayer player, long newTotal, ResourceLocation source) {
        PlayerProgressionData data = data(player);
        int maxLevel = getMaxLevel();
        // A total above the cap's cost is cut to it. With the defaults and max 100, that is 100 x
        // 100 + 4950 x 50 = 257500 points, with no progress into a further level.
        long total = Math.min(newTotal, LEVEL_CURVE.cumulativeExperienceForLevel(maxLevel));
        int previousLevel = data.getLevel();
        long previousTotal = data.getXp();
        int level = Math.min(LEVEL_CURVE.levelFromTotalExperience(total), maxLevel);

        data.setXp(total);
        data.setLevel(level);
        // The highest level only grows, even when a change lowers the current level.
        data.setHighestLevelReached(Math.max(data.getHighestLevelReached(), level));

        // Only upward moves fill this list. Going from 2 to 5 gives 3, 4, 5; a drop gives an empty
        // list.
        List<Integer> crossedLevels = new ArrayList<>();
        for (int crossed = previousLevel + 1; crossed <= level; crossed++) {
            crossedLevels.add(crossed);
        }
        LevelChangeResult result = new LevelChangeResult(previousLevel, level, previousTotal, total, crossedLevels);

        LevelChangeReason reason = reasonFor(source);
        // Each event fires only when its value actually moved, so a change that lands on the same
        // total posts nothing.
        if (total != previousTotal) {
            NeoForge.EVENT_BUS.post(new PlayerExperienceChangeEvent(player, previousTotal, total, reason, source));
        }
        if (result.changedLevel()) {
            NeoForge.EVENT_BUS.post(new PlayerLevelChangeEvent(player, previousLevel, level, reason, source));
        }
        for (int milestone : result.crossedMilestones(LevelUpConfig.COMMON.milestoneInterval.get())) {
            NeoForge.EVENT_BUS.post(new PlayerLevelMilestoneEvent(player, milestone, previousLevel, level, reason, source));
        }
        // Sends the overlay flag so the client can animate the gain.
        sync(player, true);
        return result;
    }

    /**
     * Any other source, including null, counts as an API change, since the equals calls are made
     * on the constants.
     */
    private static LevelChangeReason reasonFor(ResourceLocation source) {
        if (LevelUpSources.COMMAND.equals(source)) {
            return LevelChangeReason.COMMAND;
        }
        if (LevelUpSources.VANILLA_EXPERIENCE.equals(source) || LevelUpSources.LEVEL_POINT_ORB.equals(source)) {
            return LevelChangeReason.EXPERIENCE_GAIN;
        }
        return LevelChangeReason.API;
    }

    /**
     * The owner gets the full progression, and every online player gets the owner's level for
     * display.
     */
    private static void sync(ServerPlayer player, boolean showOverlay) {
        LevelUpNetwork.syncProgression(player, showOverlay);
        LevelUpNetwork.syncDisplayLevelToAll(player);
    }

    private static PlayerProgressionData data(Player player) {
        return player.getData(LevelUpAttachments.PLAYER_PROGRESSION);
    }

    /**
     * An overflowing product becomes Long.MAX_VALUE, and addPoints then keeps that as the total.
     */
    private static long saturatingMultiply(long amount, int multiplier) {
        try {
            return Math.multiplyExact(amount, multiplier);
        } catch (ArithmeticException e) {
            return Long.MAX_VALUE;
        }
    }
}
