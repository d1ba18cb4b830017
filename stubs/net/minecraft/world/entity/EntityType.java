// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;

public final class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = new EntityType<>(ResourceLocation.parse("player"));
    public static final EntityType<Entity> EXPERIENCE_ORB = new EntityType<>(ResourceLocation.parse("experience_orb"));
    public static final EntityType<Entity> ARROW = new EntityType<>(ResourceLocation.parse("arrow"));

    private final ResourceLocation id;

    public EntityType(ResourceLocation id) {
        this.id = id;
    }

    /**
     * Minecraft looks this up in its entity type registry.
     */
    public static ResourceLocation getKey(EntityType<?> type) {
        return type.id;
    }
}
