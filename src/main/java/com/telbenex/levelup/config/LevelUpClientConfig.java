/*
 * Defines the client-only spec for placing the level bar, on the HUD at top or bottom, and under
 * the inventory, with free pixel offsets for each.
 */
package com.telbenex.levelup.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Where this client draws the level bar. The two open flags are toggles for the Mods menu: each
 * opens its reposition screen once and turns itself off.
 */
public final class LevelUpClientConfig {
    /**
     * BUILDER must be initialised before CLIENT, whose fields define their entries on it, and SPEC
     * is built last. Reordering these three fields leaves the spec empty or throws.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final Client CLIENT = new Client();
    public static final ModConfigSpec SPEC = BUILDER.build();

    private LevelUpClientConfig() {
    }

    /**
     * Writes the current values to the client config file.
     */
    public static void save() {
        SPEC.save();
    }

    public static final class Client {
        /**
         * The overlay checks only for "bottom"; any other string places the bar at the top.
         */
        public final ModConfigSpec.ConfigValue<String> levelHudPosition = BUILDER.define("levelHudPosition", "top");
        /**
         * The offsets are unbounded pixel shifts added to the computed position, and may be
         * negative.
         */
        public final ModConfigSpec.ConfigValue<Integer> hudLevelBarOffsetX = BUILDER.defineInRange("hudLevelBarOffsetX", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        public final ModConfigSpec.ConfigValue<Integer> hudLevelBarOffsetY = BUILDER.defineInRange("hudLevelBarOffsetY", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        public final ModConfigSpec.ConfigValue<Integer> inventoryLevelBarOffsetX = BUILDER.defineInRange("inventoryLevelBarOffsetX", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        public final ModConfigSpec.ConfigValue<Integer> inventoryLevelBarOffsetY = BUILDER.defineInRange("inventoryLevelBarOffsetY", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        public final ModConfigSpec.ConfigValue<Boolean> openHudLevelBarRepositionGui = BUILDER.define("openHudLevelBarRepositionGui", false);
        public final ModConfigSpec.ConfigValue<Boolean> openInventoryLevelBarRepositionGui = BUILDER.define("openInventoryLevelBarRepositionGui", false);
    }
}
