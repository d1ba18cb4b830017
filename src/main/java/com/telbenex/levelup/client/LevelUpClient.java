/*
 * Sets up the client side: the config screen factory, the HUD layer and two game-bus listeners. On
 * each client tick the reposition controller runs before the overlay animation advances one step,
 * so the 20-step animation lasts about a second. After each inventory screen render, the same bar
 * is drawn below the panel.
 */
package com.telbenex.levelup.client;

import com.telbenex.levelup.client.gui.LevelBarRenderer;
import com.telbenex.levelup.client.gui.LevelBarRepositionController;
import com.telbenex.levelup.client.gui.TopCenterLevelOverlay;
import com.telbenex.levelup.config.LevelUpClientConfig;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client entry point: config screen, HUD layer, client tick and the bar under the inventory.
 */
@Mod(value = "levelup", dist = Dist.CLIENT)
public final class LevelUpClient {
    public LevelUpClient(IEventBus modBus, ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        modBus.addListener(LevelUpClient::onRegisterGuiLayers);
        NeoForge.EVENT_BUS.addListener(LevelUpClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(LevelUpClient::onScreenRender);
    }

    private static void onRegisterGuiLayers(final RegisterGuiLayersEvent event) {
        // Drawn above all other HUD layers, so vanilla elements never cover the bar.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("levelup", "level_bar"), TopCenterLevelOverlay::render);
    }

    private static void onClientTick(final ClientTickEvent.Post event) {
        LevelBarRepositionController.onClientTick();
        TopCenterLevelOverlay.tick();
    }

    private static void onScreenRender(final ScreenEvent.Render.Post event) {
        // Only the survival inventory screen matches; other container screens get no bar.
        if (event.getScreen() instanceof InventoryScreen screen) {
            // Centred, then moved by the offsets. On a 400 x 240 screen with zero offsets, the
            // left edge is 108 and the top is 120 + 95 = 215.
            TopCenterLevelOverlay.renderBar(event.getGuiGraphics(),
                    (screen.width - LevelBarRenderer.WIDTH) / 2 + LevelUpClientConfig.CLIENT.inventoryLevelBarOffsetX.get(),
                    screen.height / 2 + 95 + LevelUpClientConfig.CLIENT.inventoryLevelBarOffsetY.get());
        }
    }
}
