/*
 * Holds the source ids passed with each progression change. LevelUpApi maps COMMAND to one reason,
 * the vanilla experience and orb ids to experience gain, and anything else to API.
 */
package com.telbenex.levelup.api;

import net.minecraft.resources.ResourceLocation;

public final class LevelUpSources {
    public static final ResourceLocation VANILLA_EXPERIENCE = ResourceLocation.fromNamespaceAndPath("levelup", "vanilla_experience");
    public static final ResourceLocation COMMAND = ResourceLocation.fromNamespaceAndPath("levelup", "command");
    public static final ResourceLocation LEVEL_POINT_ORB = ResourceLocation.fromNamespaceAndPath("levelup", "level_point_orb");

    private LevelUpSources() {
    }
}
