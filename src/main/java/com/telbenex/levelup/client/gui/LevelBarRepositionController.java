/*
 * Opens the level bar reposition screen during a client tick, either after a request call or when
 * a config flag asks for it. A request is held in a single static pending target until a player
 * exists and no reposition screen is showing. Until then, the request stays pending across ticks.
 */
package com.telbenex.levelup.client.gui;

import com.telbenex.levelup.config.LevelUpClientConfig;

import net.minecraft.client.Minecraft;

public final class LevelBarRepositionController {
    private static RepositionTarget pendingTarget;

    private LevelBarRepositionController() {
    }

    public static void requestOpenHudRepositionGui() {
        pendingTarget = RepositionTarget.HUD;
    }

    public static void requestOpenInventoryRepositionGui() {
        pendingTarget = RepositionTarget.INVENTORY;
    }

    public static void onClientTick() {
        if (!LevelUpClientConfig.SPEC.isLoaded()) {
            return;
        }

        // Config flags are read only when nothing is pending. Each flag is cleared and saved
        // before the request is made, so it fires once. If both flags are set, HUD wins on this
        // tick, and the inventory flag is picked up on a later tick once the first screen closes.
        if (pendingTarget == null) {
            if (LevelUpClientConfig.CLIENT.openHudLevelBarRepositionGui.get()) {
                LevelUpClientConfig.CLIENT.openHudLevelBarRepositionGui.set(false);
                LevelUpClientConfig.save();
                requestOpenHudRepositionGui();
            } else if (LevelUpClientConfig.CLIENT.openInventoryLevelBarRepositionGui.get()) {
                LevelUpClientConfig.CLIENT.openInventoryLevelBarRepositionGui.set(false);
                LevelUpClientConfig.save();
                requestOpenInventoryRepositionGui();
            }
        }

        if (pendingTarget == null) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.screen instanceof LevelBarRepositionScreen) {
            return;
        }

        // The current screen becomes the parent, so Done and Cancel return to it.
        minecraft.setScreen(new LevelBarRepositionScreen(minecraft.screen, pendingTarget));
        pendingTarget = null;
    }
}
