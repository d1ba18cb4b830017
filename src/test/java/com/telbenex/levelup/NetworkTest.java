package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbenex.levelup.api.LevelUpClientApi;
import com.telbenex.levelup.client.ClientPlayerLevels;
import com.telbenex.levelup.data.PlayerProgressionData;
import com.telbenex.levelup.registry.LevelUpAttachments;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class NetworkTest extends HostTest {
    private static List<Object> data(Player player) {
        PlayerProgressionData data = player.getData(LevelUpAttachments.PLAYER_PROGRESSION);
        return List.of(data.getLevel(), data.getXp(), data.getMultiplier(), data.getHighestLevelReached());
    }

    private static List<Object> clientData() {
        return data(Minecraft.getInstance().player);
    }

    @Test
    void clientsFollowTheServer() {
        AtomicInteger updates = new AtomicInteger();
        LevelUpClientApi.addDataUpdateListener(updates::incrementAndGet);
        run("/levelup set points 0 Steve", "/levelup multiplier 1 Steve", "join Alex", "/levelup add points 300 Alex");
        assertEquals(2, ClientPlayerLevels.get(host.player("Alex").getUUID()));

        updates.set(0);
        run("/levelup add points 120 Steve", "/levelup multiplier 2 Steve");
        assertEquals(List.of(1, 120L, 2), clientData().subList(0, 3));
        assertEquals(data(host.player("Steve")), clientData());
        assertEquals(2, updates.get());
        assertTrue(run("tick 20", "render").contains("text \"Level 1\""));

        run("join Bea");
        assertTrue(run("relog").contains("S2CPlayerLevelDisplaySyncPacket[playerId=" + host.player("Alex").getUUID() + ", level=2]"));
    }

    @Test
    void respawnAndDimensionChangeResync() {
        run("/levelup set points 260 Steve", "respawn");
        assertEquals(List.of(2, 260L), clientData().subList(0, 2));
        run("dimension");
        assertEquals(List.of(2, 260L), clientData().subList(0, 2));
    }
}
