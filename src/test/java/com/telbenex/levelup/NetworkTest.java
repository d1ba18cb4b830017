/*
 * Checks that the client-side copies follow the server: another player's displayed level, the
 * local player's progression data, the update listener and the HUD text, and that the data
 * outlasts a respawn, a dimension change and a relog.
 */
package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telbenex.levelup.api.LevelUpClientApi;
import com.telbenex.levelup.client.ClientPlayerLevels;
import com.telbenex.levelup.data.PlayerProgressionData;
import com.telbenex.levelup.registry.LevelUpAttachments;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class NetworkTest extends HostTest {
    /**
     * The highest level is reduced to whether it is above zero.
     */
    private static List<Object> clientData() {
        PlayerProgressionData data = Minecraft.getInstance().player.getData(LevelUpAttachments.PLAYER_PROGRESSION);
        return List.of(data.getLevel(), data.getXp(), data.getMultiplier(), data.getHighestLevelReached() > 0);
    }

    @Test
    void clientsFollowTheServer() {
        AtomicInteger updates = new AtomicInteger();
        LevelUpClientApi.addDataUpdateListener(updates::incrementAndGet);
        run("join Alex", "/levelup add points 300 Alex", "/levelup set points 0 Steve", "/levelup multiplier 2 Steve", "/levelup add points 60 Steve");
        // Alex's 300 points give level 2, and Steve's 60 points doubled to 120 give level 1, as
        // the next line checks.
        assertEquals(2, ClientPlayerLevels.get(host.player("Alex").getUUID()));
        assertEquals(List.of(1, 120L, 2, true), clientData());
        assertEquals(3, updates.get());
        assertPrints("text \"Level 1\"", "render", "respawn");
        assertEquals(List.of(1, 120L, 2, true), clientData());
        run("dimension", "/levelup multiplier 1 Steve");
        assertEquals(List.of(1, 120L, 1, true), clientData());
        // A relog sends Alex's displayed level to the client again.
        assertPrints("S2CPlayerLevelDisplaySyncPacket[playerId=" + host.player("Alex").getUUID() + ", level=2]", "relog");
    }
}
