/*
 * Runs each levelup command through a live host and checks the replies and the resulting points
 * under the default curve. It also checks that bad or unpermitted commands change nothing.
 */
package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telbenex.levelup.config.LevelUpClientConfig;

import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {
    @Test
    void everyBranchRepliesWithItsText() {
        assertPrints("Steve <- /levelup query [targets] |", "/levelup");
        // Multiplier 2 turns 50 into 100 points, which is level 1.
        assertPrints("Added 100 level points to Cy", "join Cy", "/levelup multiplier 2 Cy", "/levelup add points 50 Cy");
        // Adding 2 levels to level 1 sets the total to cumulative(3) = 450.
        assertPrints("Cy: level 3, 450 points, multiplier x2", "/levelup add level 2 Cy", "/levelup query Cy");
        // The sum of -5 and the level is clamped to 0, with 0 points.
        assertPrints("Cy: level 0, 0 points", "/levelup add level -5 @a", "/levelup query Cy");
        // Level 4 costs 700, and the 10 dropped points doubled make 720.
        assertPrints("Cy: level 4, 720 points", "/levelup set points 250 Cy", "/levelup set level 4 Cy", "/levelup debug drop_points 10 Cy", "/levelup query Cy");
        // Lowering the max to 3 does not take Cy down from level 4.
        assertPrints("Cy <- Cy: level 4, 720 points, multiplier x2, max level 3, point gains paused", "/levelup set max 3", "/levelup pause true", "as Cy /levelup query");
        assertPrints("Spawned a level point orb worth 7", "/levelup pause false", "/levelup set max 100", "/levelup debug spawn_orbs 7");
        assertPrints("The level bar now shows above the hotbar", "/levelup hud bottom");
        assertEquals("bottom", LevelUpClientConfig.CLIENT.levelHudPosition.get());
        assertPrints("Move the inventory level bar", "/levelup hud top", "/levelup gui inventory", "tick 1", "render");
    }

    @Test
    void mistakesAreRefusedAndChangeNothing() {
        run("join Dee", "/levelup set level 2 Dee");
        assertPrints("Steve <- error: Unknown or incomplete command", "/levelup nothing");
        assertPrints("Dee <- error: Unknown or incomplete command", "as Dee /levelup set level 5 Dee");
        assertPrints("error: Integer must be from 0", "/levelup set level -1 Dee");
        assertPrints("error: No player was found", "/levelup set level 5 Nobody");
        assertPrints("Server <- error: A player is required", "console /levelup hud top");
        // The refused commands left Dee at level 2, with cumulative(2) = 250.
        assertPrints("Dee: level 2, 250 points", "/levelup query Dee");
    }
}
