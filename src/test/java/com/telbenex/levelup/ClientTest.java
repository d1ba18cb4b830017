/*
 * Drives the client through commands, ticks, clicks and renders on a 400 x 240 GUI, and checks the
 * drawn fills against the bar's layout and animation.
 */
package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.telbenex.levelup.api.LevelProgressDisplay;
import com.telbenex.levelup.api.LevelUpClientApi;
import com.telbenex.levelup.config.LevelUpClientConfig;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {
    @BeforeEach
    void resetSteve() {
        Minecraft.getInstance().setScreen(null);
        // 300 points is level 2 with 50 of 200. The 20 ticks finish any running animation, and the
        // offsets are reset so every test starts from the same bar.
        run("/levelup set points 300 Steve", "tick 20", "config hudLevelBarOffsetX 0", "config hudLevelBarOffsetY 0");
    }

    @Test
    void hudBarShowsTheLocalProgressWhereConfigured() {
        assertEquals(new LevelProgressDisplay(2, 50, 200, 0.25f), LevelUpClientApi.getProgressDisplay());
        // The fill is 182 x 0.25 = 45.5, rounded to 46, so it runs from 109 to 155.
        assertPrints("fill 108,18 to 292,29 #FF202020\nfill 109,19 to 155,28 #FF3FBF3F\ntext \"Level 2\"", "render");
        // At the bottom, y is 240 - 62 = 178, and the X offset moves the bar to 118.
        assertPrints("fill 118,178 to 302,189", "/levelup hud bottom", "config hudLevelBarOffsetX 10", "render");
        // Going from 300 to 400 starts a 100-point animation. After 10 ticks, 50 points are still
        // to come, so the fill shows (150 - 50) / 200 = 0.5, that is 91 pixels, ending at 200.
        assertPrints("fill 109,19 to 200,28", "/levelup hud top", "config hudLevelBarOffsetX 0", "/levelup set points 400 Steve", "tick 10", "render");
        // Once the animation ends, the fill shows 150 / 200, and 136.5 rounds to 137, ending at
        // 246.
        assertPrints("fill 109,19 to 246,28", "tick 10", "render");
    }

    @Test
    void inventoryShowsTheBarUnderIt() {
        // The inventory bar's top is 120 + 95 - 5 = 210.
        assertPrints("fill 108,210 to 292,221", "config inventoryLevelBarOffsetY -5", "inventory", "render", "config inventoryLevelBarOffsetY 0");
    }

    @Test
    void draggingTheBarThenResetOrCancel() {
        assertPrints("Offset: 20, 20", "/levelup gui hud", "tick 1", "click 150 20", "drag 170 40", "release 170 40", "render");
        // After the click at 90,220, the 20,20 drag is kept: the bar is drawn at 108 + 20, 18 +
        // 20.
        assertPrints("fill 128,38 to 312,49", "click 90 220", "render");
        run("/levelup gui hud", "tick 1", "click 200 220", "click 90 220");
        assertEquals(0, LevelUpClientConfig.CLIENT.hudLevelBarOffsetX.get());
        run("config hudLevelBarOffsetX 30", "/levelup gui hud", "tick 1", "click 180 20", "drag 180 40", "click 300 220");
        // The offsets still sum to the 30 set before, so the 20-pixel downward drag from this
        // session was not stored.
        assertEquals(30, LevelUpClientConfig.CLIENT.hudLevelBarOffsetX.get() + LevelUpClientConfig.CLIENT.hudLevelBarOffsetY.get());
    }

    @Test
    void configToggleOpensTheScreenOnce() {
        assertPrints("Move the HUD level bar", "config openHudLevelBarRepositionGui true", "tick 1", "render");
        Minecraft.getInstance().setScreen(null);
        // Another tick after closing does not open the screen again, which shows the flag was
        // cleared the first time.
        assertFalse(run("tick 1", "render").contains("Move the HUD level bar"));
        IConfigScreenFactory factory = host.container().getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(host.container(), null));
    }
}
