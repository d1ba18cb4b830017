// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Minecraft's Mob is abstract.
 */
public class Mob extends LivingEntity {
    public Mob(EntityType<?> type, Level level, Vec3 position) {
        super(type, level, position);
    }
}
