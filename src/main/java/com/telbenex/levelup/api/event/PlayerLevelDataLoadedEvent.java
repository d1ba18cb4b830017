/*
 * Pairs a server player with the read-only view of their loaded LevelUp data, both fixed at
 * construction. Listeners read progression through the view's getters, and that interface offers
 * no setters.
 */
package com.telbenex.levelup.api.event;

import com.telbenex.levelup.api.LevelUpPlayerView;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * Posted after persisted level data is loaded for a server player.
 */
public class PlayerLevelDataLoadedEvent extends Event {
    private final ServerPlayer player;
    private final LevelUpPlayerView data;

    public PlayerLevelDataLoadedEvent(ServerPlayer player, LevelUpPlayerView data) {
        this.player = player;
        this.data = data;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public LevelUpPlayerView getData() {
        return data;
    }
}
