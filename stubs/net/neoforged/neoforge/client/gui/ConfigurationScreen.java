// Stand-in for NeoForge's ConfigurationScreen: a button for each on/off value of the mod's client config.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;
    private final Screen parent;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId()));
        this.container = container;
        this.parent = parent;
    }

    @Override
    protected void init() {
        ModConfigSpec spec = container.getConfigs().get(ModConfig.Type.CLIENT);
        int y = 20;
        for (var entry : spec.getValues().entrySet()) {
            if (entry.getValue().get() instanceof Boolean on) {
                @SuppressWarnings("unchecked")
                ModConfigSpec.ConfigValue<Boolean> value = (ModConfigSpec.ConfigValue<Boolean>) entry.getValue();
                addRenderableWidget(Button.builder(Component.literal(entry.getKey() + ": " + on), button -> {
                    value.set(!on);
                    spec.save();
                    init(minecraft, width, height);
                }).bounds(width / 2 - 150, y, 300, 20).build());
                y += 24;
            }
        }
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> minecraft.setScreen(parent))
                .bounds(width / 2 - 100, height - 28, 200, 20).build());
    }
}
