package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbenex.levelup.api.LevelProgressDisplay;
import com.telbenex.levelup.api.LevelUpClientApi;
import com.telbenex.levelup.config.LevelUpClientConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {
    @BeforeEach
    void resetSteve() {
        Minecraft.getInstance().setScreen(null);
        run("/levelup set points 300 Steve", "tick 20", "config hudLevelBarOffsetX 0", "config hudLevelBarOffsetY 0",
                "config inventoryLevelBarOffsetX 0", "config inventoryLevelBarOffsetY 0");
    }

    @Test
    void hudBarShowsTheLocalProgressWhereConfigured() {
        assertEquals(new LevelProgressDisplay(2, 50, 200, 0.25f), LevelUpClientApi.getProgressDisplay());
        String top = run("render");
        assertTrue(top.contains("fill 108,18 to 292,29") && top.contains("fill 109,19 to 155,28") && top.contains("text \"Level 2\""), top);
        try {
            assertTrue(run("/levelup hud bottom", "config hudLevelBarOffsetX 10", "render").contains("fill 118,178 to 302,189"));
        } finally {
            run("/levelup hud top");
        }
        assertTrue(run("/levelup set points 450 Steve", "render").contains("text \"Level 2\""));
        assertTrue(run("tick 10", "render").contains("text \"Level 2\""));
        assertTrue(run("tick 10", "render").contains("text \"Level 3\""));
    }

    @Test
    void inventoryShowsTheBarUnderIt() {
        assertTrue(run("config inventoryLevelBarOffsetY -5", "inventory", "render").contains("fill 108,210 to 292,221"));
    }

    @Test
    void draggingAndDoneSaveTheNewPlace() {
        run("/levelup gui hud", "tick 1", "click 150 20", "drag 170 40", "release 170 40");
        assertTrue(run("render").contains("Offset: 20, 20"));
        assertTrue(run("click 90 220", "render").contains("fill 128,38 to 312,49"));
        assertEquals(20, LevelUpClientConfig.CLIENT.hudLevelBarOffsetY.get());
    }

    @Test
    void resetAndCancelKeepOrClearTheOffsets() {
        run("config hudLevelBarOffsetX 30", "/levelup gui hud", "tick 1", "click 200 220", "click 90 220");
        assertEquals(0, LevelUpClientConfig.CLIENT.hudLevelBarOffsetX.get());
        run("config hudLevelBarOffsetX 30", "/levelup gui hud", "tick 1", "click 180 20", "drag 180 40", "click 300 220");
        assertEquals(List.of(30, 0), List.of(LevelUpClientConfig.CLIENT.hudLevelBarOffsetX.get(), LevelUpClientConfig.CLIENT.hudLevelBarOffsetY.get()));
    }

    @Test
    void configToggleOpensTheScreenOnce() {
        assertTrue(run("config openHudLevelBarRepositionGui true", "tick 1", "render").contains("Move the HUD level bar"));
        assertFalse(LevelUpClientConfig.CLIENT.openHudLevelBarRepositionGui.get());
        Minecraft.getInstance().setScreen(null);
        assertFalse(run("tick 1", "render").contains("Move the HUD level bar"));
        IConfigScreenFactory factory = host.container("levelup").getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(host.container("levelup"), null));
    }
}
