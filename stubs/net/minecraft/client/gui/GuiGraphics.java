// Stand-in for Minecraft's GuiGraphics: records each fill and text it is asked to draw.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;

public record GuiGraphics(int guiWidth, int guiHeight, List<String> drawn) {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", minX, minY, maxX, maxY, color));
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d", text.getString(), centerX - font.width(text) / 2, y));
    }
}
