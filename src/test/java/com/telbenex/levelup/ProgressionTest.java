package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbenex.levelup.api.LevelChangeReason;
import com.telbenex.levelup.api.LevelChangeResult;
import com.telbenex.levelup.api.LevelCurve;
import com.telbenex.levelup.api.LevelUpApi;
import com.telbenex.levelup.api.LevelUpSources;
import com.telbenex.levelup.api.event.PlayerExperienceChangeEvent;
import com.telbenex.levelup.api.event.PlayerLevelChangeEvent;
import com.telbenex.levelup.api.event.PlayerLevelDataLoadedEvent;
import com.telbenex.levelup.api.event.PlayerLevelMilestoneEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProgressionTest extends HostTest {
    private static final List<Event> EVENTS = new ArrayList<>();

    @BeforeAll
    static void listen() {
        NeoForge.EVENT_BUS.addListener(PlayerExperienceChangeEvent.class, EVENTS::add);
        NeoForge.EVENT_BUS.addListener(PlayerLevelChangeEvent.class, EVENTS::add);
        NeoForge.EVENT_BUS.addListener(PlayerLevelMilestoneEvent.class, EVENTS::add);
        NeoForge.EVENT_BUS.addListener(PlayerLevelDataLoadedEvent.class, EVENTS::add);
    }

    @Test
    void pointsBecomeLevelsWithEventsAndSurviveARelog() {
        run("join Pat");
        EVENTS.clear();
        assertTrue(run("/levelup add points 450 Pat", "/levelup query Pat").contains("Pat: level 3, 450 points"));
        PlayerExperienceChangeEvent gained = (PlayerExperienceChangeEvent) EVENTS.get(0);
        assertEquals(List.of(0L, 450L, LevelChangeReason.COMMAND), List.of(gained.getOldExperience(), gained.getNewExperience(), gained.getReason()));
        assertEquals(3, ((PlayerLevelChangeEvent) EVENTS.get(1)).getNewLevel());

        run("/levelup multiplier 2 Pat", "/levelup set level 1 Pat");
        EVENTS.clear();
        assertTrue(run("relog Pat", "/levelup query Pat").contains("Pat: level 1, 100 points, multiplier x2"));
        PlayerLevelDataLoadedEvent loaded = (PlayerLevelDataLoadedEvent) EVENTS.get(0);
        assertEquals(List.of(1, 3, 100L), List.of(loaded.getData().getLevel(), loaded.getData().getHighestLevelReached(), loaded.getData().getTotalExperience()));

        run("join Nia");
        assertTrue(EVENTS.stream().noneMatch(event -> event instanceof PlayerLevelDataLoadedEvent data && data.getPlayer().getGameProfile().getName().equals("Nia")));
    }

    @Test
    void curveFollowsTheConfigAndAnswersHugeTotalsQuickly() {
        LevelCurve curve = LevelUpApi.getLevelCurve();
        assertEquals(List.of(0L, 100L, 200L), List.of(curve.experienceRequiredForLevel(0), curve.experienceRequiredForLevel(1), curve.experienceRequiredForLevel(3)));
        assertEquals(List.of(0L, 100L, 250L, 450L), List.of(curve.cumulativeExperienceForLevel(0), curve.cumulativeExperienceForLevel(1),
                curve.cumulativeExperienceForLevel(2), curve.cumulativeExperienceForLevel(3)));
        assertEquals(List.of(0, 0, 1, 2, 3), List.of(curve.levelFromTotalExperience(-1), curve.levelFromTotalExperience(99),
                curve.levelFromTotalExperience(100), curve.levelFromTotalExperience(449), curve.levelFromTotalExperience(450)));
        int level = assertTimeoutPreemptively(Duration.ofMillis(200), () -> curve.levelFromTotalExperience(Long.MAX_VALUE));
        assertTrue(curve.cumulativeExperienceForLevel(level) < Long.MAX_VALUE && curve.cumulativeExperienceForLevel(level + 1) == Long.MAX_VALUE);
    }

    @Test
    void gainsFollowMultiplierPauseCapAndSaturate() {
        run("join Quin");
        ServerPlayer quin = host.player("Quin");
        LevelUpApi.setPointMultiplier(quin, 0);
        assertEquals(0L, LevelUpApi.addPoints(quin, 100, LevelUpSources.COMMAND).newExperience());

        LevelUpApi.setPointMultiplier(quin, 3);
        LevelUpApi.setPaused(true);
        try {
            assertEquals(0L, LevelUpApi.addPoints(quin, 100, LevelUpSources.COMMAND).newExperience());
        } finally {
            LevelUpApi.setPaused(false);
        }
        assertEquals(300L, LevelUpApi.addPoints(quin, 100, LevelUpSources.COMMAND).newExperience());

        LevelChangeResult capped = LevelUpApi.addPoints(quin, Long.MAX_VALUE, LevelUpSources.COMMAND);
        assertEquals(List.of(100, LevelUpApi.getLevelCurve().cumulativeExperienceForLevel(100)), List.of(capped.newLevel(), capped.newExperience()));
        LevelUpApi.setLevel(quin, 5, LevelUpSources.COMMAND);
        assertEquals(100, LevelUpApi.getPlayerData(quin).orElseThrow().getHighestLevelReached());
    }

    @Test
    void milestonesAndReasonsFollowTheChange() {
        run("join Rae");
        ServerPlayer rae = host.player("Rae");
        EVENTS.clear();
        LevelChangeResult result = LevelUpApi.setLevel(rae, 25, LevelUpSources.COMMAND);
        assertEquals(25, result.crossedLevels().size());
        assertEquals(List.of(10, 20), EVENTS.stream().filter(PlayerLevelMilestoneEvent.class::isInstance)
                .map(event -> ((PlayerLevelMilestoneEvent) event).getMilestone()).toList());

        EVENTS.clear();
        assertTrue(LevelUpApi.setLevel(rae, 5, LevelUpSources.COMMAND).crossedLevels().isEmpty());
        LevelUpApi.addPoints(rae, 1, LevelUpSources.LEVEL_POINT_ORB);
        LevelUpApi.addPoints(rae, 1, ResourceLocation.fromNamespaceAndPath("othermod", "quest"));
        assertEquals(List.of(LevelChangeReason.COMMAND, LevelChangeReason.COMMAND, LevelChangeReason.EXPERIENCE_GAIN, LevelChangeReason.API),
                EVENTS.stream().map(event -> event instanceof PlayerExperienceChangeEvent change ? change.getReason() : ((PlayerLevelChangeEvent) event).getReason()).toList());
    }
}
