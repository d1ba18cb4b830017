package com.telbenex.levelup.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Where this client draws the level bar. The two open flags are toggles for the Mods menu: each
 * opens its reposition screen once and turns itself off.
 */
public final class LevelUpClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final Client CLIENT = new Client(BUILDER);
    public static final ModConfigSpec SPEC = BUILDER.build();

    private LevelUpClientConfig() {
    }

    public static void save() {
        SPEC.save();
    }

    public static final class Client {
        /**
         * "top" or "bottom".
         */
        public final ModConfigSpec.ConfigValue<String> levelHudPosition;
        public final ModConfigSpec.ConfigValue<Integer> hudLevelBarOffsetX;
        public final ModConfigSpec.ConfigValue<Integer> hudLevelBarOffsetY;
        public final ModConfigSpec.ConfigValue<Integer> inventoryLevelBarOffsetX;
        public final ModConfigSpec.ConfigValue<Integer> inventoryLevelBarOffsetY;
        public final ModConfigSpec.ConfigValue<Boolean> openHudLevelBarRepositionGui;
        public final ModConfigSpec.ConfigValue<Boolean> openInventoryLevelBarRepositionGui;

        private Client(ModConfigSpec.Builder builder) {
            levelHudPosition = builder.define("levelHudPosition", "top");
            hudLevelBarOffsetX = builder.defineInRange("hudLevelBarOffsetX", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            hudLevelBarOffsetY = builder.defineInRange("hudLevelBarOffsetY", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            inventoryLevelBarOffsetX = builder.defineInRange("inventoryLevelBarOffsetX", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            inventoryLevelBarOffsetY = builder.defineInRange("inventoryLevelBarOffsetY", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            openHudLevelBarRepositionGui = builder.define("openHudLevelBarRepositionGui", false);
            openInventoryLevelBarRepositionGui = builder.define("openInventoryLevelBarRepositionGui", false);
        }
    }
}
