// Stand-in for NeoForge's RegisterGuiLayersEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    private final Map<ResourceLocation, BiConsumer<GuiGraphics, DeltaTracker>> layers = new LinkedHashMap<>();

    public void registerAboveAll(ResourceLocation id, BiConsumer<GuiGraphics, DeltaTracker> layer) {
        layers.put(id, layer);
    }

    public Map<ResourceLocation, BiConsumer<GuiGraphics, DeltaTracker>> getLayers() {
        return layers;
    }
}
