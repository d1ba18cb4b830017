/*
 * Sets the mod up at construction on both sides. It registers the common and client config specs,
 * gives the attachment register and payload registration to the mod bus, and puts command
 * registration on the game bus.
 */
package com.telbenex.levelup;

import com.telbenex.levelup.command.LevelUpCommands;
import com.telbenex.levelup.config.LevelUpClientConfig;
import com.telbenex.levelup.config.LevelUpConfig;
import com.telbenex.levelup.network.LevelUpNetwork;
import com.telbenex.levelup.registry.LevelUpAttachments;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Entry point on both sides; the gameplay listeners join through their EventBusSubscriber.
 */
@Mod("levelup")
public final class LevelUp {
    public LevelUp(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, LevelUpConfig.SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, LevelUpClientConfig.SPEC);
        // A DeferredRegister takes effect only once it is added to the mod bus, so without this
        // line the player progression attachment would never exist.
        LevelUpAttachments.ATTACHMENT_TYPES.register(modBus);
        modBus.addListener(LevelUpNetwork::register);
        NeoForge.EVENT_BUS.addListener(LevelUpCommands::onRegisterCommands);
    }
}
