/*
 * Server-side gameplay hooks for the level system, registered automatically on the game event bus.
 * On login, any stored level data is first announced through a loaded event. The player's own
 * levels and every display level are then sent to their client. Respawn and dimension change
 * resend only the player's own data. Positive vanilla experience gains can be diverted into level
 * points, and a mob killed by a direct player melee hit can drop a level point orb sized by
 * config.
 */
package com.telbenex.levelup.event;

import com.telbenex.levelup.api.LevelUpApi;
import com.telbenex.levelup.api.LevelUpSources;
import com.telbenex.levelup.api.event.PlayerLevelDataLoadedEvent;
import com.telbenex.levelup.config.LevelUpConfig;
import com.telbenex.levelup.network.LevelUpNetwork;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;

@EventBusSubscriber(modid = "levelup")
public final class LevelUpGameplayEvents {
    private LevelUpGameplayEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The loaded event is posted only when data exists, and before the sync calls, so its
            // listeners run before anything reaches the client.
            LevelUpApi.getPlayerData(player).ifPresent(data ->
                    NeoForge.EVENT_BUS.post(new PlayerLevelDataLoadedEvent(player, data)));
            LevelUpApi.sync(player);
            LevelUpNetwork.syncAllDisplayLevels(player);
        }
    }

    @SubscribeEvent
    public static void onTabListNameFormat(final PlayerEvent.TabListNameFormat event) {
        if (!LevelUpConfig.COMMON.showLevelInTabList.get()) {
            return;
        }

        // The translation arguments are filled in order: the level first, then the player's name.
        event.setDisplayName(Component.translatable(
                "levelup.ui.tab_list_name",
                LevelUpApi.getLevel(event.getEntity()),
                event.getEntity().getName()));
    }

    @SubscribeEvent
    public static void onPlayerRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            LevelUpApi.sync(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(final PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            LevelUpApi.sync(player);
        }
    }

    /**
     * LOWEST priority makes this run after other XpChange listeners, so it converts whatever
     * amount they leave; setting the amount to zero stops vanilla from also granting that
     * experience.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onVanillaExperienceChanged(final PlayerXpEvent.XpChange event) {
        // Losses and zero amounts pass through to vanilla untouched, as does everything when the
        // option is off.
        if (!LevelUpConfig.COMMON.acceptExperienceAsLevels.get() || event.getAmount() <= 0) {
            return;
        }

        if (event.getEntity() instanceof ServerPlayer player) {
            LevelUpApi.addPoints(player, event.getAmount(), LevelUpSources.VANILLA_EXPERIENCE);
            event.setAmount(0);
        }
    }

    @SubscribeEvent
    public static void onMobKilled(final LivingDeathEvent event) {
        // Only mobs dying on the server qualify; the ServerLevel is needed later to spawn the orb.
        if (!(event.getEntity() instanceof Mob deadEntity) || !(deadEntity.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        ServerPlayer killer = getValidPlayerMeleeKiller(event, deadEntity);
        if (killer == null) {
            return;
        }

        if (!LevelUpConfig.COMMON.shouldDropLevels(deadEntity)) {
            return;
        }

        // Config can still return zero or less for an eligible mob, in which case no orb spawns.
        int dropAmount = LevelUpConfig.COMMON.getMobLevelDropAmount(deadEntity);
        if (dropAmount <= 0) {
            return;
        }

        LevelUpApi.spawnLevelPointOrb(serverLevel, deadEntity.position(), dropAmount);
    }

    // Only a direct player melee hit by the player holding kill credit counts.
    private static ServerPlayer getValidPlayerMeleeKiller(final LivingDeathEvent event, final LivingEntity deadEntity) {
        // Any other damage type, such as a projectile's, ends the check here.
        if (!event.getSource().is(DamageTypes.PLAYER_ATTACK)) {
            return null;
        }

        var attacker = event.getSource().getEntity();
        // The causing and direct entity must be the same player, which excludes hits dealt by
        // something the player only owns.
        if (!(attacker instanceof ServerPlayer killer) || attacker != event.getSource().getDirectEntity()) {
            return null;
        }

        // A self-kill is refused, as is a kill whose credit belongs to a different entity.
        if (killer == deadEntity || deadEntity.getKillCredit() != killer) {
            return null;
        }

        return killer;
    }
}
