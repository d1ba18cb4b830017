// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    /**
     * Minecraft's constants are ResourceKeys of damage types.
     */
    public static final ResourceLocation PLAYER_ATTACK = ResourceLocation.parse("player_attack");
    public static final ResourceLocation ARROW = ResourceLocation.parse("arrow");

    private DamageTypes() {
    }
}
