// Stand-in for Minecraft's DamageTypes: the keys of the damage types the host deals.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    public static final ResourceKey<DamageType> PLAYER_ATTACK = new ResourceKey<>(ResourceLocation.parse("player_attack"));
    public static final ResourceKey<DamageType> ARROW = new ResourceKey<>(ResourceLocation.parse("arrow"));

    private DamageTypes() {
    }
}
