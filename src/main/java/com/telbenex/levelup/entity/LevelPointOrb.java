/*
 * Defines an experience orb that feeds level points instead of vanilla experience.
 */
package com.telbenex.levelup.entity;

import com.telbenex.levelup.api.LevelUpApi;
import com.telbenex.levelup.api.LevelUpSources;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LevelPointOrb extends ExperienceOrb {
    public LevelPointOrb(Level level, double x, double y, double z, int value) {
        super(level, x, y, z, value);
    }

    @Override
    public void playerTouch(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            LevelUpApi.addPoints(serverPlayer, getValue(), LevelUpSources.LEVEL_POINT_ORB);
            discard();
        }
    }
}
