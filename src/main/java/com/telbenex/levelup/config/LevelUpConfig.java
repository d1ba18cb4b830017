package com.telbenex.levelup.config;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server rules shared by both sides: the level curve, the cap, and where points come from.
 */
public final class LevelUpConfig {
    /**
     * COMMON must define its values before SPEC is built, as in the client config.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final Common COMMON = new Common();
    public static final ModConfigSpec SPEC = BUILDER.build();

    private LevelUpConfig() {
    }

    public static final class Common {
        /**
         * At least 1, so level 1 is always reachable under the cap.
         */
        public final ModConfigSpec.ConfigValue<Integer> maxLevel = BUILDER.defineInRange("maxLevel", 100, 1, Integer.MAX_VALUE);
        /**
         * Level 1 costs the base; each later level costs the increase more than the one before.
         */
        public final ModConfigSpec.ConfigValue<Integer> baseLevelCost = BUILDER.defineInRange("baseLevelCost", 100, 1, Integer.MAX_VALUE);
        /**
         * An increase of 0 makes every level cost the base. With the defaults, reaching level 3
         * takes 450 points.
         */
        public final ModConfigSpec.ConfigValue<Integer> levelCostIncrease = BUILDER.defineInRange("levelCostIncrease", 50, 0, Integer.MAX_VALUE);
        /**
         * 0 is accepted; crossedMilestones receives it as given.
         */
        public final ModConfigSpec.ConfigValue<Integer> milestoneInterval = BUILDER.defineInRange("milestoneInterval", 10, 0, Integer.MAX_VALUE);
        public final ModConfigSpec.ConfigValue<Boolean> acceptExperienceAsLevels = BUILDER.define("acceptExperienceAsLevels", true);
        public final ModConfigSpec.ConfigValue<Boolean> showLevelInTabList = BUILDER.define("showLevelInTabList", true);
        public final ModConfigSpec.ConfigValue<Integer> mobLevelDropAmount = BUILDER.defineInRange("mobLevelDropAmount", 5, 0, Integer.MAX_VALUE);
        /**
         * Entity type ids, such as minecraft:zombie, that drop no level point orb.
         */
        public final ModConfigSpec.ConfigValue<List<? extends String>> excludedMobs = BUILDER.defineListAllowEmpty("excludedMobs", List.of(), id -> id instanceof String);

        public boolean shouldDropLevels(Mob mob) {
            // Matches the full namespaced id, so "zombie" without "minecraft:" matches nothing.
            return !excludedMobs.get().contains(EntityType.getKey(mob.getType()).toString());
        }

        /**
         * Every mob that drops gets the same amount.
         */
        public int getMobLevelDropAmount(Mob mob) {
            return mobLevelDropAmount.get();
        }
    }
}
