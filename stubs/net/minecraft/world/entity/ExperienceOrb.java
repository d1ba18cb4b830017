// Stand-in for Minecraft's ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level, new Vec3(x, y, z));
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Minecraft also has a pickup delay, pickup event and mending.
     */
    public void playerTouch(Player player) {
        player.giveExperiencePoints(value);
        discard();
    }
}
