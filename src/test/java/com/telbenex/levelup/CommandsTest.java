package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbenex.levelup.config.LevelUpClientConfig;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {
    @Test
    void everyBranchRepliesWithItsText() {
        assertTrue(run("/levelup").contains("Steve <- /levelup query [targets] |"));
        run("join Cy");
        assertTrue(run("/levelup multiplier 2 Cy").contains("Set the point multiplier of Cy to 2"));
        assertTrue(run("/levelup add points 50 Cy").contains("Added 100 level points to Cy"));
        assertTrue(run("/levelup add level 2 Cy", "/levelup query Cy").contains("Cy: level 3, 450 points, multiplier x2"));
        assertTrue(run("/levelup add level -5 @a", "/levelup query Cy").contains("Cy: level 0, 0 points"));
        assertTrue(run("/levelup set points 250 Cy").contains("Set the level points of Cy to 250"));
        assertTrue(run("/levelup set level 4 Cy").contains("Set the level of Cy to 4"));
        assertTrue(run("/levelup debug drop_points 10 Cy", "/levelup query Cy").contains("Cy: level 4, 720 points"));
        try {
            assertTrue(run("/levelup set max 3", "/levelup query Cy").contains("max level 3"));
            assertTrue(run("/levelup pause true", "as Cy /levelup query").contains("Cy <- Cy: level 4, 720 points, multiplier x2, max level 3, point gains paused"));
        } finally {
            run("/levelup pause false", "/levelup set max 100");
        }

        run("pickup", "/levelup multiplier 1 Steve", "/levelup set points 0 Steve", "/levelup debug spawn_orbs 7");
        assertTrue(run("pickup", "/levelup query").contains("Steve: level 0, 7 points"));

        assertTrue(run("/levelup hud bottom").contains("The level bar now shows above the hotbar"));
        assertEquals("bottom", LevelUpClientConfig.CLIENT.levelHudPosition.get());
        assertTrue(run("/levelup hud top", "/levelup gui inventory", "tick 1", "render").contains("Move the inventory level bar"));
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void mistakesAreRefusedAndChangeNothing() {
        run("join Dee", "/levelup set level 2 Dee");
        assertTrue(run("/levelup nothing").contains("Steve <- error: Unknown or incomplete command"));
        assertTrue(run("as Dee /levelup set level 5 Dee").contains("Dee <- error: Unknown or incomplete command"));
        assertTrue(run("as Dee /levelup query Steve").contains("Dee <- error:"));
        assertTrue(run("/levelup set level -1 Dee").contains("error: Integer must not be less than 0, found -1"));
        assertTrue(run("/levelup debug drop_points 0 Dee").contains("error: Long must not be less than 1, found 0"));
        assertTrue(run("/levelup pause maybe").contains("error: Invalid boolean"));
        assertTrue(run("/levelup set level 5 Nobody").contains("error: No player was found"));
        assertTrue(run("console /levelup hud top").contains("Server <- error: A player is required to run this command here"));
        assertTrue(run("/levelup query Dee").contains("Dee: level 2, 250 points"));
    }
}
