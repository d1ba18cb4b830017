/*
 * Reads the local player's progression for display and passes sync notices on to listeners.
 * notifyDataUpdated runs every listener on the calling thread in the order they were added.
 */
package com.telbenex.levelup.api;

import com.telbenex.levelup.data.PlayerProgressionData;
import com.telbenex.levelup.registry.LevelUpAttachments;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;

/**
 * Client side of the API: the local player's progress, and listeners told on every sync.
 */
public final class LevelUpClientApi {
    /**
     * The copy-on-write list lets a listener be added while notifyDataUpdated is iterating; the
     * running loop sees the older snapshot.
     */
    private static final List<Runnable> DATA_UPDATE_LISTENERS = new CopyOnWriteArrayList<>();

    private LevelUpClientApi() {
    }

    public static void addDataUpdateListener(Runnable listener) {
        DATA_UPDATE_LISTENERS.add(listener);
    }

    public static void notifyDataUpdated() {
        DATA_UPDATE_LISTENERS.forEach(Runnable::run);
    }

    public static LevelProgressDisplay getProgressDisplay() {
        Minecraft minecraft = Minecraft.getInstance();
        // With no local player, the defaults show level 0 with 0 of baseLevelCost points.
        PlayerProgressionData data = minecraft.player == null
                ? new PlayerProgressionData()
                : minecraft.player.getData(LevelUpAttachments.PLAYER_PROGRESSION);
        return new LevelProgressDisplay(data.getLevel(), data.getCurrentExperience(), data.getExperienceForNextLevel(), data.getLevelProgress());
    }
}
