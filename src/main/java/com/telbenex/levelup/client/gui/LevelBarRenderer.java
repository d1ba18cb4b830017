package com.telbenex.levelup.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * The 184 x 11 level bar, drawn with fills only.
 */
public final class LevelBarRenderer {
    public static final int WIDTH = 184;
    public static final int HEIGHT = 11;

    private LevelBarRenderer() {
    }

    /**
     * A 1-pixel dark border surrounds the fill, so the fill is at most 182 wide.
     */
    public static void render(GuiGraphics guiGraphics, int x, int y, float progress, Component label) {
        guiGraphics.fill(x, y, x + WIDTH, y + HEIGHT, 0xFF202020);
        // Progress outside 0 to 1 is drawn as empty or full.
        int filled = Math.round((WIDTH - 2) * Math.max(0.0f, Math.min(1.0f, progress)));
        // At progress 0.25, 182 x 0.25 = 45.5 rounds to 46 filled pixels.
        guiGraphics.fill(x + 1, y + 1, x + 1 + filled, y + HEIGHT - 1, 0xFF3FBF3F);
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, label, x + WIDTH / 2, y + 2, 0xFFFFFF);
    }
}
