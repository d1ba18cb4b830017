package com.telbenex.levelup.client.gui;

import com.telbenex.levelup.api.LevelProgressDisplay;
import com.telbenex.levelup.api.LevelUpClientApi;
import com.telbenex.levelup.config.LevelUpClientConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * The HUD layer with the local player's level bar. After a gain the bar runs from the old total
 * to the new one over about a second of client ticks.
 */
public final class TopCenterLevelOverlay {
    private static final int ANIMATION_TICKS = 20;

    private static long animationFromXp;
    private static long animationToXp;
    /**
     * Starting at the end means no animation runs before the first update.
     */
    private static int animationTick = ANIMATION_TICKS;

    private TopCenterLevelOverlay() {
    }

    /**
     * A new update restarts from the given old total, so a run in progress jumps.
     */
    public static void onProgressionUpdated(long oldXp, long newXp) {
        animationFromXp = oldXp;
        animationToXp = newXp;
        animationTick = 0;
    }

    public static void tick() {
        if (animationTick < ANIMATION_TICKS) {
            animationTick++;
        }
    }

    public static void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        int x = (guiGraphics.guiWidth() - LevelBarRenderer.WIDTH) / 2 + LevelUpClientConfig.CLIENT.hudLevelBarOffsetX.get();
        // At the bottom the bar sits clear of the hotbar, the experience bar, hearts and armour.
        int y = "bottom".equals(LevelUpClientConfig.CLIENT.levelHudPosition.get()) ? guiGraphics.guiHeight() - 62 : 18;
        renderBar(guiGraphics, x, y + LevelUpClientConfig.CLIENT.hudLevelBarOffsetY.get());
    }

    /**
     * The label shows the current level; while an animation runs, the fill shows the total on its
     * way from the old value to the new one.
     */
    public static void renderBar(GuiGraphics guiGraphics, int x, int y) {
        LevelProgressDisplay display = LevelUpClientApi.getProgressDisplay();
        float progress = display.progress();
        if (animationTick < ANIMATION_TICKS) {
            // The share of the gain not shown yet. From 300 to 400 at tick 10, it is 100 x 10 / 20
            // = 50.
            long stillToCome = (animationToXp - animationFromXp) * (ANIMATION_TICKS - animationTick) / ANIMATION_TICKS;
            // The divisor is at least the base cost, so it is never zero. A gain that crosses a
            // level gives negative progress, which is drawn empty. In the example, (150 - 50) /
            // 200 = 0.5.
            progress = (float) (display.currentExperience() - stillToCome) / display.requiredExperience();
        }
        LevelBarRenderer.render(guiGraphics, x, y, progress, Component.translatable("levelup.ui.level", display.level()));
    }
}
