package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbenex.levelup.api.LevelUpApi;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;

class GameplayTest extends HostTest {
    @Test
    void vanillaExperienceBecomesLevelPoints() {
        ServerPlayer steve = host.player("Steve");
        run("/levelup set points 0 Steve", "/levelup multiplier 2 Steve");
        int vanilla = steve.totalExperience;
        assertTrue(run("xp 30", "/levelup query").contains("Steve: level 0, 60 points"));
        assertEquals(vanilla, steve.totalExperience);
        try {
            run("config acceptExperienceAsLevels false", "xp 30");
            assertEquals(vanilla + 30, steve.totalExperience);
        } finally {
            run("config acceptExperienceAsLevels true", "/levelup multiplier 1 Steve");
        }
        run("xp -10");
        assertEquals(vanilla + 20, steve.totalExperience);
        assertEquals(60L, LevelUpApi.getPoints(steve));
    }

    @Test
    void meleeKillsDropAnOrbOfLevelPoints() {
        run("pickup", "/levelup set points 0 Steve");
        assertTrue(run("kill minecraft:zombie").contains("orb worth 5 at Vec3[x=4.0, y=64.0, z=4.0]"));
        assertTrue(run("pickup", "/levelup query").contains("Steve: level 0, 5 points"));
        assertFalse(run("shoot minecraft:zombie").contains("orb worth"));
        try {
            assertFalse(run("config excludedMobs minecraft:zombie", "kill minecraft:zombie").contains("orb worth"));
            assertFalse(run("config excludedMobs minecraft:bat", "config mobLevelDropAmount 0", "kill minecraft:zombie").contains("orb worth"));
        } finally {
            run("config mobLevelDropAmount 5");
        }
    }

    @Test
    void onlyTheMeleeKillerHoldingKillCreditIsRewarded() {
        run("pickup", "join Eve");
        ServerPlayer steve = host.player("Steve");
        Mob zombie = new Mob(new EntityType<>(ResourceLocation.parse("zombie")), steve.level(), new Vec3(0, 64, 0));
        zombie.setLastHurtByMob(host.player("Eve"));
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(zombie, new DamageSource(DamageTypes.PLAYER_ATTACK, steve, steve)));
        zombie.setLastHurtByMob(steve);
        Entity thrown = new Entity(EntityType.ARROW, steve.level(), steve.position());
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(zombie, new DamageSource(DamageTypes.PLAYER_ATTACK, thrown, steve)));
        assertTrue(steve.getServer().overworld().getAllEntities().stream().noneMatch(ExperienceOrb.class::isInstance));
    }

    @Test
    void tabListShowsLevels() {
        run("/levelup set level 3 Steve");
        assertTrue(run("tab").contains("tab: [3] Steve"));
        try {
            assertTrue(run("config showLevelInTabList false", "tab").contains("tab: Steve"));
        } finally {
            run("config showLevelInTabList true");
        }
    }
}
