// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final List<String> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", minX, minY, maxX, maxY, color));
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d", text.getString(), centerX - font.width(text) / 2, y));
    }

    public List<String> getDrawn() {
        return drawn;
    }
}
