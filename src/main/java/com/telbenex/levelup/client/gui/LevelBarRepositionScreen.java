/*
 * Lets the player drag a preview of the level bar to choose its offset for either the HUD or the
 * inventory. The offset is held relative to an anchor that depends on the target. init loads it
 * from config, and dragging or Reset changes it. Only Done writes it back and saves; Cancel leaves
 * the config as it was.
 */
package com.telbenex.levelup.client.gui;

import com.telbenex.levelup.config.LevelUpClientConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class LevelBarRepositionScreen extends Screen {
    private final Screen parent;
    private final RepositionTarget target;

    private int workingOffsetX;
    private int workingOffsetY;
    private boolean dragging;
    /**
     * This is the distance from the bar's top-left corner to the point where it was pressed.
     * Keeping it means the bar does not jump to put its corner under the cursor during a drag.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public LevelBarRepositionScreen(Screen parent, RepositionTarget target) {
        super(Component.translatable(target == RepositionTarget.HUD
                ? "levelup.config.reposition_hud_title"
                : "levelup.config.reposition_inventory_title"));
        this.parent = parent;
        this.target = target;
    }

    @Override
    protected void init() {
        // Offsets are reloaded from config on every init, so any unsaved drag is replaced by the
        // stored values whenever the screen is initialised again.
        this.workingOffsetX = getConfigOffsetX();
        this.workingOffsetY = getConfigOffsetY();

        // Three 100-pixel buttons sit 28 pixels above the bottom, with 10-pixel gaps between them.
        // Done spans centre-160 to centre-60, Reset spans centre-50 to centre+50, and Cancel spans
        // centre+60 to centre+160.
        int buttonY = this.height - 28;

        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), btn -> {
                    saveWorkingOffsets();
                    this.minecraft.setScreen(parent);
                })
                .bounds(this.width / 2 - 160, buttonY, 100, 20)
                .build());

        this.addRenderableWidget(Button.builder(Component.translatable("controls.reset"), btn -> {
                    // Reset changes only the working values. The config keeps its old offsets
                    // until Done is pressed.
                    this.workingOffsetX = 0;
                    this.workingOffsetY = 0;
                })
                .bounds(this.width / 2 - 50, buttonY, 100, 20)
                .build());

        this.addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), btn -> this.minecraft.setScreen(parent))
                .bounds(this.width / 2 + 60, buttonY, 100, 20)
                .build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        int[] previewPos = getPreviewBarPosition();
        Component label = Component.translatable("levelup.ui.level", 42);
        LevelBarRenderer.render(guiGraphics, previewPos[0], previewPos[1], 0.65f, label);

        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 16, 0xFFFFFF);
        guiGraphics.drawCenteredString(this.font,
                Component.translatable("levelup.config.reposition_hint"),
                this.width / 2, 32, 0xB0B0B0);
        guiGraphics.drawCenteredString(this.font,
                Component.translatable("levelup.config.reposition_offsets", this.workingOffsetX, this.workingOffsetY),
                this.width / 2, 46, 0xB0B0B0);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button can start a drag. Other buttons go to the default handling, which
        // also routes clicks to the widgets.
        if (button != 0) {
            return super.mouseClicked(mouseX, mouseY, button);
        }

        int[] previewPos = getPreviewBarPosition();
        int left = previewPos[0];
        int top = previewPos[1];
        // Bar hit box: 184 x 11 pixels
        int right = left + LevelBarRenderer.WIDTH;
        int bottom = top + LevelBarRenderer.HEIGHT;

        // The edges are inclusive, so the hit box reaches one pixel past the bar's width and
        // height.
        if (mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom) {
            dragging = true;
            dragOffsetX = (int) Math.round(mouseX) - left;
            dragOffsetY = (int) Math.round(mouseY) - top;
            return true;
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The new offset is the cursor position minus the grab offset minus the anchor. For
        // example, with the anchor at (100, 18) and zero offsets, a press at (130, 25) gives a
        // grab offset of (30, 7). Dragging to (150, 40) then puts the bar at (120, 33), so the
        // offsets become (20, 15).
        if (dragging && button == 0) {
            int[] anchor = getAnchorPosition();
            int newX = (int) Math.round(mouseX) - dragOffsetX;
            int newY = (int) Math.round(mouseY) - dragOffsetY;
            workingOffsetX = newX - anchor[0];
            workingOffsetY = newY - anchor[1];
            return true;
        }

        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Releasing any button ends a drag, even a button that did not start it.
        dragging = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    private int[] getPreviewBarPosition() {
        int[] anchor = getAnchorPosition();
        return new int[]{anchor[0] + workingOffsetX, anchor[1] + workingOffsetY};
    }

    private int[] getAnchorPosition() {
        // The bar is centred horizontally for both targets. The HUD anchor is 18 pixels from the
        // top, and the inventory anchor is 95 pixels below the vertical centre. Offsets are
        // therefore stored relative to these points rather than to the screen corner.
        int baseX = (this.width - LevelBarRenderer.WIDTH) / 2;
        int baseY;
        if (target == RepositionTarget.HUD) {
            baseY = 18;
        } else {
            baseY = this.height / 2 + 95;
        }
        return new int[]{baseX, baseY};
    }

    private int getConfigOffsetX() {
        return target == RepositionTarget.HUD ? LevelUpClientConfig.CLIENT.hudLevelBarOffsetX.get() : LevelUpClientConfig.CLIENT.inventoryLevelBarOffsetX.get();
    }

    private int getConfigOffsetY() {
        return target == RepositionTarget.HUD ? LevelUpClientConfig.CLIENT.hudLevelBarOffsetY.get() : LevelUpClientConfig.CLIENT.inventoryLevelBarOffsetY.get();
    }

    /**
     * Sets only the pair of values for the current target and leaves the other target's offsets
     * untouched. LevelUpClientConfig.save is called separately by saveWorkingOffsets.
     */
    private void setConfigOffsets(int x, int y) {
        if (target == RepositionTarget.HUD) {
            LevelUpClientConfig.CLIENT.hudLevelBarOffsetX.set(x);
            LevelUpClientConfig.CLIENT.hudLevelBarOffsetY.set(y);
            return;
        }
        LevelUpClientConfig.CLIENT.inventoryLevelBarOffsetX.set(x);
        LevelUpClientConfig.CLIENT.inventoryLevelBarOffsetY.set(y);
    }

    private void saveWorkingOffsets() {
        setConfigOffsets(workingOffsetX, workingOffsetY);
        LevelUpClientConfig.save();
    }
}
