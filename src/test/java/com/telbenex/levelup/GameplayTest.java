package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;

class GameplayTest extends HostTest {
    @Test
    void vanillaExperienceBecomesLevelPoints() {
        ServerPlayer steve = host.player("Steve");
        int vanilla = steve.totalExperience;
        run("/levelup set points 0 Steve", "/levelup multiplier 2 Steve", "xp 30");
        assertEquals(vanilla, steve.totalExperience);
        run("config acceptExperienceAsLevels false", "xp 30", "config acceptExperienceAsLevels true", "xp -10");
        assertEquals(vanilla + 20, steve.totalExperience);
        assertPrints("Steve: level 0, 60 points", "/levelup query", "/levelup multiplier 1 Steve");
    }

    @Test
    void meleeKillsDropAnOrbOfLevelPoints() {
        assertPrints("orb worth 5 at Vec3[x=4.0, y=64.0, z=4.0]", "pickup", "/levelup set points 0 Steve", "kill minecraft:zombie");
        assertPrints("Steve: level 0, 5 points", "pickup", "/levelup query");
        assertFalse(run("shoot minecraft:zombie", "config excludedMobs minecraft:zombie", "kill minecraft:zombie").contains("orb"));
        assertFalse(run("config excludedMobs minecraft:bat", "config mobLevelDropAmount 0", "kill minecraft:zombie", "config mobLevelDropAmount 5").contains("orb"));
    }

    @Test
    void onlyTheMeleeKillerHoldingKillCreditIsRewarded() {
        ServerPlayer steve = host.player("Steve");
        Mob zombie = new Mob(EntityType.ARROW, steve.level(), steve.position());
        run("pickup", "join Eve");
        zombie.setLastHurtByMob(host.player("Eve"));
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(zombie, new DamageSource(DamageTypes.PLAYER_ATTACK, steve, steve)));
        zombie.setLastHurtByMob(steve);
        Entity thrown = new Entity(EntityType.ARROW, steve.level(), steve.position());
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(zombie, new DamageSource(DamageTypes.PLAYER_ATTACK, thrown, steve)));
        assertFalse(run("shoot minecraft:bat").contains("orb"));
    }

    @Test
    void tabListShowsLevels() {
        assertPrints("tab: [3] Steve", "/levelup set level 3 Steve", "tab");
        assertPrints("tab: Steve", "config showLevelInTabList false", "tab", "config showLevelInTabList true");
    }
}
