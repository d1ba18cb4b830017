/*
 * Tests level arithmetic and the events fired on the NeoForge bus. Listeners added once record
 * each event as a short string in EVENTS. Each test clears that list before the steps it checks,
 * then compares the list in order.
 */
package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telbenex.levelup.api.LevelCurve;
import com.telbenex.levelup.api.LevelUpApi;
import com.telbenex.levelup.api.LevelUpSources;
import com.telbenex.levelup.api.event.PlayerExperienceChangeEvent;
import com.telbenex.levelup.api.event.PlayerLevelChangeEvent;
import com.telbenex.levelup.api.event.PlayerLevelDataLoadedEvent;
import com.telbenex.levelup.api.event.PlayerLevelMilestoneEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandInHost;

class ProgressionTest extends HostTest {
    /**
     * Both tests share this list, so each clears it just before the steps it checks.
     */
    private static final List<String> EVENTS = new ArrayList<>();

    @BeforeAll
    static void listen() {
        // Static setup runs before any test instance exists, so the host is started here rather
        // than by the HostTest field.
        StandInHost.start();
        NeoForge.EVENT_BUS.addListener((PlayerExperienceChangeEvent e) -> EVENTS.add(e.getNewExperience() + " " + e.getReason()));
        NeoForge.EVENT_BUS.addListener((PlayerLevelChangeEvent e) -> EVENTS.add("level " + e.getNewLevel()));
        NeoForge.EVENT_BUS.addListener((PlayerLevelMilestoneEvent e) -> EVENTS.add("milestone " + e.getMilestone()));
        NeoForge.EVENT_BUS.addListener((PlayerLevelDataLoadedEvent e) -> EVENTS.add("loaded " + e.getData().getLevel() + " " + e.getData().getHighestLevelReached()));
    }

    @Test
    void pointsBecomeLevelsWithEventsAndSurviveARelog() {
        run("join Pat");
        // Discards anything recorded while joining.
        EVENTS.clear();
        assertPrints("Pat: level 3, 450 points", "/levelup add points 450 Pat", "/levelup query Pat");
        assertPrints("Pat: level 1, 100 points, multiplier x2", "/levelup multiplier 2 Pat", "/levelup set level 1 Pat", "relog Pat", "join Nia", "/levelup query Pat");
        // The multiplier change records nothing, and the relog fires only a loaded event, whose
        // highest level is still 3 although Pat is now at 1.
        assertEquals(List.of("450 COMMAND", "level 3", "100 COMMAND", "level 1", "loaded 1 3"), EVENTS);
    }

    @Test
    void curveAndGainsFollowTheRules() {
        LevelCurve curve = LevelUpApi.getLevelCurve();
        assertEquals(List.of(0L, 200L, 0L, 450L), List.of(curve.experienceRequiredForLevel(0), curve.experienceRequiredForLevel(3),
                curve.cumulativeExperienceForLevel(0), curve.cumulativeExperienceForLevel(3)));
        // A negative total clamps to level 0, and Long.MAX_VALUE still yields a finite level.
        assertEquals(List.of(0, 2, 3, 607_400_098), List.of(curve.levelFromTotalExperience(-1), curve.levelFromTotalExperience(449),
                curve.levelFromTotalExperience(450), curve.levelFromTotalExperience(Long.MAX_VALUE)));
        run("join Quin");
        ServerPlayer quin = host.player("Quin");
        // The zero multiplier and the pause each make a gain of 100 count for nothing, so only the
        // orb gain below moves Quin from 0 to 300.
        LevelUpApi.setPointMultiplier(quin, 0);
        LevelUpApi.addPoints(quin, 100, LevelUpSources.COMMAND);
        LevelUpApi.setPointMultiplier(quin, 3);
        LevelUpApi.setPaused(true);
        LevelUpApi.addPoints(quin, 100, LevelUpSources.COMMAND);
        LevelUpApi.setPaused(false);
        EVENTS.clear();
        LevelUpApi.addPoints(quin, 100, LevelUpSources.LEVEL_POINT_ORB);
        LevelUpApi.setLevel(quin, 25, ResourceLocation.fromNamespaceAndPath("othermod", "quest"));
        // Worked: the orb gain of 100 times 3 reports EXPERIENCE_GAIN, the foreign source reports
        // API, and reaching 25 crosses milestones 10 and 20.
        assertEquals(List.of("300 EXPERIENCE_GAIN", "level 2", "17500 API", "level 25", "milestone 10", "milestone 20"), EVENTS);
        // Lowering the level reports no crossed levels.
        assertEquals(List.of(), LevelUpApi.setLevel(quin, 5, LevelUpSources.COMMAND).crossedLevels());
        // List.of arguments are evaluated in order, so getPoints reads after the huge gain, which
        // stops at level 100 and 257,500 points.
        assertEquals(List.of(100, 257_500L), List.of(LevelUpApi.addPoints(quin, Long.MAX_VALUE, LevelUpSources.COMMAND).newLevel(), LevelUpApi.getPoints(quin)));
    }
}
