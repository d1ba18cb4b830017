/*
 * Stores one player's level, total points, point multiplier and highest level, and saves them to
 * NBT. Level and total are kept separately, and LevelUpApi keeps them consistent. The in-level
 * figures are worked out on each call from the live curve, so a config change shows up at once.
 */
package com.telbenex.levelup.data;

import com.telbenex.levelup.api.LevelCurve;
import com.telbenex.levelup.api.LevelUpApi;
import com.telbenex.levelup.api.LevelUpPlayerView;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * A player's progression, attached to the player; xp is the total of all points gained.
 */
public final class PlayerProgressionData implements LevelUpPlayerView, INBTSerializable<CompoundTag> {
    private int level;
    private long xp;
    /**
     * New players gain points one to one.
     */
    private int multiplier = 1;
    private int highestLevelReached;

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getXp() {
        return xp;
    }

    public void setXp(long xp) {
        this.xp = xp;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public int getHighestLevelReached() {
        return highestLevelReached;
    }

    public void setHighestLevelReached(int highestLevelReached) {
        this.highestLevelReached = highestLevelReached;
    }

    @Override
    public long getCurrentExperience() {
        // Points earned past the start of the current level. With 300 points at level 2 and the
        // defaults, that is 300 - 250 = 50.
        return xp - getExperienceForCurrentLevel();
    }

    @Override
    public long getExperienceForCurrentLevel() {
        return curve().cumulativeExperienceForLevel(level);
    }

    @Override
    public long getExperienceForNextLevel() {
        // The cost of the next step. At level 2 with the defaults, that is 100 + 2 x 50 = 200.
        return curve().experienceRequiredForLevel(level + 1);
    }

    @Override
    public long getTotalExperience() {
        return xp;
    }

    @Override
    public float getLevelProgress() {
        // The config keeps the base at 1 or more and the increase at 0 or more, so the divisor is
        // never zero. At 50 of 200 this gives 0.25; at the capped max level it gives 0.
        return (float) getCurrentExperience() / getExperienceForNextLevel();
    }

    private static LevelCurve curve() {
        return LevelUpApi.getLevelCurve();
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("level", level);
        tag.putLong("xp", xp);
        tag.putInt("multiplier", multiplier);
        tag.putInt("highestLevelReached", highestLevelReached);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Each missing key reads as 0.
        level = tag.getInt("level");
        xp = tag.getLong("xp");
        multiplier = tag.getInt("multiplier");
        highestLevelReached = tag.getInt("highestLevelReached");
    }
}
