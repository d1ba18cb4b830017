/*
 * Caches player levels on the client, keyed by UUID, in a ConcurrentHashMap. update overwrites any
 * earlier value, and get returns 0 for a player with no entry.
 */
package com.telbenex.levelup.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientPlayerLevels {
    private static final Map<UUID, Integer> LEVELS = new ConcurrentHashMap<>();

    private ClientPlayerLevels() {
    }

    public static void update(UUID playerId, int level) {
        LEVELS.put(playerId, level);
    }

    public static int get(UUID playerId) {
        return LEVELS.getOrDefault(playerId, 0);
    }
}
