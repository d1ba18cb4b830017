/*
 * Drives the shared host with chat commands and checks how vanilla experience, mob kills and the
 * tab list feed into level points; each config value and Steve's multiplier it changes are set
 * back afterwards.
 */
package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class GameplayTest extends HostTest {
    @Test
    void vanillaExperienceBecomesLevelPoints() {
        ServerPlayer steve = host.player("Steve");
        // Snapshot of vanilla experience, which a converted gain must leave unchanged.
        int vanilla = steve.totalExperience;
        run("/levelup set points 0 Steve", "/levelup multiplier 2 Steve", "xp 30");
        assertEquals(vanilla, steve.totalExperience);
        // Worked: 30 with conversion off, then -10 with conversion back on, both reach vanilla
        // experience, giving the +20 below, so a negative amount is not converted.
        run("config acceptExperienceAsLevels false", "xp 30", "config acceptExperienceAsLevels true", "xp -10");
        assertEquals(vanilla + 20, steve.totalExperience);
        // Points stay at 60, the first 30 doubled; the multiplier is then reset because later
        // tests reuse Steve.
        assertPrints("Steve: level 0, 60 points", "/levelup query", "/levelup multiplier 1 Steve");
    }

    @Test
    void meleeKillsDropAnOrbOfLevelPoints() {
        assertPrints("orb worth 5 at Vec3[x=4.0, y=64.0, z=4.0]", "pickup", "/levelup set points 0 Steve", "kill minecraft:zombie");
        assertPrints("Steve: level 0, 5 points", "pickup", "/levelup query");
    }

    @Test
    void noOrbForIndirectKillsOthersCreditExcludedMobsOrNoAmount() {
        // None of these kills may print an orb, from the shot zombie to the one killed after
        // zombies are excluded.
        assertFalse(run("pickup", "shoot minecraft:zombie", "join Eve", "kill minecraft:zombie Eve", "config excludedMobs minecraft:zombie", "kill minecraft:zombie").contains("orb"));
        // Excluding bats puts zombies back in play, so only the zero drop amount can stop the orb;
        // the amount is then restored to 5.
        assertFalse(run("config excludedMobs minecraft:bat", "config mobLevelDropAmount 0", "kill minecraft:zombie", "config mobLevelDropAmount 5").contains("orb"));
    }

    @Test
    void tabListShowsLevels() {
        assertPrints("tab: [3] Steve", "/levelup set level 3 Steve", "tab");
        assertPrints("tab: Steve", "config showLevelInTabList false", "tab", "config showLevelInTabList true");
    }
}
