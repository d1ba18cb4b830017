// Stand-in for Minecraft's Button, undrawn; it is its own builder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class Button {
    private final Consumer<Button> onPress;
    private int x;
    private int y;
    private int width;
    private int height;

    private Button(Consumer<Button> onPress) {
        this.onPress = onPress;
    }

    /**
     * The message is dropped, so this button has no label.
     */
    public static Button builder(Component message, Consumer<Button> onPress) {
        return new Button(onPress);
    }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button build() {
        return this;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean inside = button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        if (inside) {
            onPress.accept(this);
        }
        return inside;
    }
}
