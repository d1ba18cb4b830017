// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private LivingEntity lastHurtByMob;

    public LivingEntity(EntityType<?> type, Level level, Vec3 position) {
        super(type, level, position);
    }

    public void setLastHurtByMob(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
    }

    /**
     * Minecraft prefers lastHurtByPlayer; only the mob last set counts here.
     */
    public LivingEntity getKillCredit() {
        return lastHurtByMob;
    }
}
