/*
 * Tests the stat system. Crystal pickups raise values in PlayerStats, and the combat, tick, fall,
 * block-break and death handlers read those values together with soul tree levels. Before each
 * test all eight soul skills are set to 0; afterwards they are restored and saved, so results
 * depend only on the crystals picked in the test. Helpers spawn zombies with 200 health, drop
 * items and touch them, and deal hits with the invulnerability cleared. The asserted numbers are
 * derived from the stat values, such as 200 - 4.5.
 */
package com.solmerio.muckcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerStatsJobsTest {
    /**
     * The eight soul tree keys, zeroed before each test and restored after it.
     */
    static final String[] SKILLS = {"strength", "health", "attack_damage", "attack_speed", "crit_chance", "crit_damage", "speed", "defense"};
    ServerPlayer p;
    ServerLevel level;
    CompoundTag souls;

    /** Soul tree levels (kept between tests) are 0 here, put back after. */
    @BeforeEach
    void start() throws Exception {
        p = Game.start();
        level = (ServerLevel) p.m_9236_();
        // The snapshot is taken before the levels are zeroed, so restoreSouls can put back the
        // real values.
        souls = SoulData.getData().m_6426_();
        for (String s : SKILLS) soul(s, 0);
    }

    @AfterEach
    void restoreSouls() {
        for (String s : SKILLS) soul(s, souls.m_128451_(s));
        // Saving keeps the file in step with the restored levels for other test classes.
        SoulData.save();
    }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("muckcraft", id)); }

    ItemEntity drop(ItemStack stack) {
        ItemEntity e = new ItemEntity(level, 0.5, 64, 0.5, stack);
        level.m_7967_(e);
        return e;
    }

    /**
     * Each crystal is a separate entity touched by the player, so n pickups count as n raises.
     */
    void pick(String crystal, int n) { for (int i = 0; i < n; i++) drop(new ItemStack(item(crystal + "_cristal"))).m_6123_(p); }

    Monster mob(double x, double z) {
        Monster m = EntityType.f_20501_.m_20615_(level);
        m.m_6027_(x, 64, z);
        level.m_7967_(m);
        m.m_21051_(Attributes.f_22276_).m_22100_(200);
        // With 200 health, a target survives every hit in a test, and lost health is read as 200
        // minus the damage.
        m.m_21153_(200);
        return m;
    }

    static void soul(String skill, int level) { SoulData.getData().m_128405_(skill, level); }

    DamageSources ds() { return p.m_269291_(); }

    DamageSource hit() { return ds().m_269075_(p); }

    /**
     * Falls the given number of blocks with a damage multiplier of 1.
     */
    void fall(float blocks) { p.m_142535_(blocks, 1, ds().m_268989_()); }

    /** A hit once the last one's invulnerability (10 ticks) has run out. */
    static boolean hurt(LivingEntity e, DamageSource source, float amount) { e.f_19802_ = 0; return e.m_6469_(source, amount); }

    double attr(Attribute a) { return p.m_21051_(a).m_22135_(); }

    static void hp(double expected, LivingEntity e) { assertEquals(expected, e.m_21223_(), 1e-4); }

    String last() { List<String> chat = Game.chat(p); return chat.get(chat.size() - 1); }

    @Test
    void crystalPickupRaisesItsStatSyncsTellsAndAwardsTheTenth() {
        // Each row holds the crystal prefix, the stat key it raises, the message key, and the
        // argument used to build the expected message text.
        String[] crystals = {"fuerza strength strength_up -", "vida maxHealth health_up -", "salto jumps jump_up 2",
                "aura fireAura fire_aura_up 1", "defensa defense defense_up 1.0", "fortuna fortune fortune_up 1", "suerte looting luck_up 1",
                "vampirismo vampirism vampirism_up 1.0", "velocidad speed speed_up 2.0", "velocidadataque attackSpeed attack_speed_up 5.0",
                "nutricion nutrition nutrition_up 1", "explosion explosion explosion_up 1", "critda critDamage crit_damage_up 2.5",
                "cripor critChance crit_chance_up 1", "rayo lightning lightning_up 1", "cadena chainLightning chain_lightning_up 1",
                "congelacion freeze freeze_up 1", "esquivar dodge dodge_up 1", "terremoto earthquake earthquake_up 1",
                "alcance attackRange attack_range_up 0.5"};
        for (int round = 1; round <= 10; round++) {
            for (String row : crystals) {
                String[] c = row.split(" ");
                String id = c[0] + "_cristal";
                CompoundTag before = PlayerStats.getStats(p).m_6426_();
                ItemEntity e = drop(new ItemStack(item(id)));
                e.m_6123_(p);
                CompoundTag after = PlayerStats.getStats(p);
                Set<String> changed = new HashSet<>();
                // Every key is compared as a double. Exactly two keys may change: the stat itself
                // and the powerup_<id> counter.
                for (String k : after.m_128431_()) if (before.m_128459_(k) != after.m_128459_(k)) changed.add(k);
                assertEquals(Set.of(c[1], "powerup_" + id), changed, id);
                if (round == 1) assertEquals(Game.text("message.muckcraft." + c[2], c[3]), last(), id);
                // For salto both checks hold, so the jump message built with 2 reads "Jumps: 2".
                if (round == 1 && c[0].equals("salto")) assertEquals("Jumps: 2", last());
                assertEquals(round, ClientPowerupData.POWERUPS.get(id), id);
                assertTrue(e.m_213877_() && e.m_32055_().m_41613_() == 1, id); // gone, not in the bag
                var adv = p.f_8924_.m_129889_().m_136041_(ResourceLocation.fromNamespaceAndPath("muckcraft", id + "_10"));
                // The advancement for ten of a crystal is granted on round 10 and not before.
                assertEquals(round == 10, p.m_8960_().m_135996_(adv).m_8193_(), id);
            }
        }
        int soulsBefore = SoulData.getSouls();
        ItemEntity alma = drop(new ItemStack(ModItems.ALMA.get(), 3));
        alma.m_6123_(p);
        assertEquals(soulsBefore + 3, SoulData.getSouls());
        // The soul item adds its whole stack of 3 to the soul count and is removed.
        assertTrue(alma.m_213877_() && alma.m_32055_().m_41613_() == 3);
    }

    // onAttack (strength) and onLivingHurt (crit, vampirism) run in an order neither Forge nor the stand-in fixes: sums kept apart.
    @Test
    void playerHitCarriesAllAttackerStats() {
        pick("fuerza", 2);
        soul("strength", 2);
        soul("attack_damage", 1);
        Monster target = mob(2.5, 0.5), near = mob(7.5, 5.5);
        target.m_6469_(hit(), 2);
        hp(200 - 4.5, target);

        for (String c : new String[]{"cripor", "congelacion", "rayo", "explosion"}) pick(c, 10);
        pick("vampirismo", 1);
        pick("cadena", 1);
        p.m_21153_(10);
        assertTrue(hurt(target, hit(), 2));

        assertTrue(p.m_21223_() >= 13); // healed by at least the critical 2 x 1.5; its own blast canceled
        assertTrue(level.particles.contains("angry_villager x20")); // the crit's
        assertEquals(340, target.m_146888_());
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof LightningBolt b && b.isVisualOnly()));
        assertEquals(1, level.explosions.size());
        assertTrue(target.m_21223_() < 200 - 4.5 - 3 - 8.5);
        // The mob farther away loses only 3 health, none from the direct hit.
        hp(200 - 3, near);
    }

    @Test
    void critFreezeAndLightningCapsAndThePowerupGuard() {
        Monster m = mob(2.5, 0.5);
        pick("cripor", 12);
        assertEquals(Game.text("message.muckcraft.crit_chance_up", 10), last());
        pick("critda", 5);
        for (int i = 0; i < 3; i++) { // chance capped at 10 levels = every hit; damage capped at x5
            hurt(m, hit(), 1);
            hp(200 - 5 * (i + 1), m);
        }
        soul("crit_damage", 10);
        hurt(m, hit(), 1);
        // One damage becomes 5.3 once crit_damage soul level 10 adds on top of the x5 cap.
        hp(185 - 5.3, m);

        pick("congelacion", 25);
        assertEquals(Game.text("message.muckcraft.freeze_up", 20), last());
        hurt(m, hit(), 1);
        // The freeze, capped at 20 levels, leaves the mob's value 200 above the reference read
        // beside it.
        assertEquals(m.m_146891_() + 200, m.m_146888_());

        Monster flagged = mob(-2.5, 0.5);
        flagged.getPersistentData().m_128379_("powerup_damage", true);
        flagged.m_6469_(hit(), 1);
        hp(199, flagged); // no crit, no freeze
        assertEquals(0, flagged.m_146888_());

        pick("rayo", 15); // lightning: 10 at most, no crit on it, not absorbed by the invulnerability of the hit that calls it
        Monster struck = mob(0.5, 3.5);
        struck.m_6469_(hit(), 1);
        // A 5.3 critical hit plus the 10 lightning damage cap.
        hp(200 - 5.3 - 10, struck);
    }

    @Test
    void victimGhostDefenseFloorEvasionExplosionsAndDodgeCap() {
        Monster m = mob(2.5, 0.5);
        DamageSource claw = ds().m_269333_(m);
        CompoundTag d = p.getPersistentData();
        d.m_128379_("muckcraft_ghost_active", true);
        // Ghost stays active until tick 100, so a 10-damage claw takes only 3.5 (20 to 16.5).
        d.m_128356_("muckcraft_ghost_until", 100);
        p.m_6469_(claw, 10);
        hp(16.5, p);
        // A time already passed ends ghost. The next hit of 4 lands in full (16.5 to 12.5) and
        // clears the flag.
        d.m_128356_("muckcraft_ghost_until", -1);
        hurt(p, claw, 4);
        hp(12.5, p);
        assertFalse(d.m_128471_("muckcraft_ghost_active"));

        pick("defensa", 2);
        soul("defense", 2);
        p.m_21153_(20);
        hurt(p, claw, 5);
        // With two defense crystals and soul defense 2, a 5-damage hit costs 2.7 (20 to 17.3).
        hp(17.3, p);
        hurt(p, claw, 2);
        hp(16.3, p); // never below 1
        hurt(p, ds().m_269425_(), 5); // magic, and an explosion by another, skip defense
        hurt(p, ds().m_269093_(m, m), 5);
        hp(6.3, p);
        // Both hits return false and leave health at 6.3.
        assertFalse(hurt(p, ds().m_269548_(), 5));
        assertFalse(hurt(p, ds().m_269093_(p, p), 5));
        hp(6.3, p);

        pick("esquivar", 25);
        assertEquals(Game.text("message.muckcraft.dodge_up", 20), last());
        // A fixed seed makes the 200 rolls the same on every run.
        level.f_46441_.m_188584_(4L);
        int dodged = 0;
        for (int i = 0; i < 200; i++) {
            p.m_21153_(20);
            if (!hurt(p, claw, 5)) dodged++;
        }
        assertTrue(dodged >= 120 && dodged <= 160, "dodged " + dodged); // capped at 70 %
    }

    @Test
    void playerTickSetsAttributesAndRunsAuraAndNutrition() {
        pick("velocidad", 1);
        pick("velocidadataque", 1);
        pick("alcance", 2);
        pick("vida", 1);
        pick("aura", 1);
        pick("nutricion", 16);
        Monster near = mob(2.5, 0.5), far = mob(10.5, 0.5);
        p.m_21051_(Attributes.f_22276_).m_22100_(40);
        p.m_21153_(30);
        p.m_36324_().m_38705_(10);

        // 41 ticks cover two aura pulses, at ticks 20 and 40, and one nutrition pulse at tick 40.
        Game.tick(p, 41);

        assertEquals(0.12, attr(Attributes.f_22279_), 1e-9);
        assertEquals(5.0, attr(Attributes.f_22283_), 1e-9);
        assertEquals(5.5, attr(ForgeMod.ENTITY_REACH.get()), 1e-9);
        assertEquals(22.0, p.m_21233_(), 1e-9);
        hp(22.0, p);
        hp(198, near); // 1 each 20 ticks
        hp(200, far);
        // Food goes from 10 to 14: one gain of 4.
        assertEquals(14, p.m_36324_().m_38702_()); // 4 food once every 40 ticks

        pick("alcance", 25);
        assertEquals(Game.text("message.muckcraft.attack_range_up", 10.0), last());
        Game.tick(p, 1);
        // Reach is a base of 4.5 plus the capped 10.0, giving 14.5. Earlier, two pickups of 0.5
        // gave 5.5.
        assertEquals(14.5, attr(ForgeMod.ENTITY_REACH.get()), 1e-9);
    }

    @Test
    void fallOfFourBlocksShakesNearbyMobsShorterDoesNot() {
        pick("terremoto", 1);
        Monster near = mob(2.5, 0.5), far = mob(8.5, 0.5);
        fall(5);
        hp(197, near);
        hp(200, far);
        // Invulnerability is cleared so that, if the 3.9-block fall does no damage, the reason is
        // the fall distance and not the last hit.
        near.f_19802_ = 0;
        fall(3.9f);
        hp(197, near);
    }

    List<ItemStack> drops(Item item) {
        // Collects the stacks of every item entity holding the given item.
        return level.entities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(item)).map(e -> ((ItemEntity) e).m_32055_()).toList();
    }

    @Test
    void lootingAddsRubiesAndFortuneEachOresOwnDrop() {
        pick("suerte", 3);
        mob(2.5, 0.5).m_6469_(hit(), 1000);
        List<ItemStack> rubies = drops(ModItems.RUBI.get());
        assertEquals(3, rubies.size()); // the mod's two monster drops and the looting one
        // One of the three ruby drops is a stack of 3, as many as the looting crystals.
        assertTrue(rubies.stream().anyMatch(r -> r.m_41613_() == 3));

        // Pairs of ore and expected extra drop. Stone ends the list with "-", for which no drop is
        // expected.
        String[] ores = ("coal_ore coal deepslate_coal_ore coal iron_ore raw_iron deepslate_iron_ore raw_iron copper_ore raw_copper "
                + "deepslate_copper_ore raw_copper gold_ore raw_gold deepslate_gold_ore raw_gold nether_gold_ore raw_gold redstone_ore redstone "
                + "deepslate_redstone_ore redstone lapis_ore lapis_lazuli deepslate_lapis_ore lapis_lazuli diamond_ore diamond "
                + "deepslate_diamond_ore diamond emerald_ore emerald deepslate_emerald_ore emerald nether_quartz_ore quartz stone -").split(" ");
        pick("fortuna", 10);
        level.f_46441_.m_188584_(7L);
        for (int i = 0; i < ores.length; i += 2) {
            int count = level.entities().size();
            breakBlock(ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(ores[i])));
            // Entities added since the count was taken are exactly what this break spawned.
            var added = level.entities().subList(count, level.entities().size());
            Item gives = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(ores[i + 1]));
            assertEquals(gives == null ? 0 : 1, added.size(), ores[i]);
            if (gives != null) assertTrue(((ItemEntity) added.get(0)).m_32055_().m_150930_(gives), ores[i]);
        }
    }

    /**
     * Posts the break event directly at a fixed position, without removing any block from the
     * world.
     */
    void breakBlock(Block block) { MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, new BlockPos(3, 63, 3), block.m_49966_(), p)); }

    @Test
    void noCrystalNoExtraDropAndFortuneRollsItsChance() {
        mob(2.5, 0.5).m_6469_(hit(), 1000);
        // Without a crystal, a kill leaves only the mod's two monster ruby drops.
        assertEquals(2, drops(ModItems.RUBI.get()).size());
        breakBlock(Blocks.f_49996_);
        pick("fortuna", 1);
        level.f_46441_.m_188584_(3L);
        for (int i = 0; i < 200; i++) breakBlock(Blocks.f_49996_);
        int extra = drops(Items.f_151050_).size();
        // Includes the break made before the crystal was picked, which may add no drop.
        assertTrue(extra >= 5 && extra <= 15, "extra " + extra); // 10 % chance, then a coin flip
    }

    /** Dies with 2 strength crystals and storm 1 on the HUD, and respawns. */
    ServerPlayer dieAndRespawn() {
        pick("fuerza", 2);
        AbilityData.addLevel(p, "storm", 1);
        AbilitySync.syncAll(p);
        // A lethal hit from a zombie, after storm level 1 has been synced to the client.
        p.m_6469_(ds().m_269333_(mob(5, 5)), 1000);
        ServerPlayer respawned = new ServerPlayer(p.f_8924_, level);
        // The Clone event marked as a death is what copies data to the new player object.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, p, true));
        return respawned;
    }

    @Test
    void deathResetsStatsAbilitiesAndHud() {
        ServerPlayer respawned = dieAndRespawn();
        // Strength falls back to its base of 1 on the dead player and on the respawned one.
        assertEquals(1, PlayerStats.getStrength(p));
        assertEquals(0, AbilityData.getLevel(p, "storm"));
        assertEquals(0, ClientAbilityData.LEVELS.get("storm"));
        // All 20 crystal counters on the client go back to 0.
        assertEquals(20, ClientPowerupData.POWERUPS.values().stream().filter(v -> v == 0).count());
        assertEquals(1, PlayerStats.getStrength(respawned));
    }

    @Test
    void onlyEasyKeepsStatsThroughDeathAndRespawn() throws Exception {
        for (int mode = 0; mode < 3; mode++) {
            p = Game.start();
            level = (ServerLevel) p.m_9236_();
            for (int i = 0; i <= mode; i++) MuckCraftRunData.nextDifficulty(); // Hard, Impossible, Easy
            boolean easy = MuckCraftRunData.isEasyMode();
            ServerPlayer respawned = dieAndRespawn();
            // Easy keeps the base 1 plus the two strength crystals, giving 3.
            assertEquals(easy ? 3 : 1, PlayerStats.getStrength(respawned), "" + MuckCraftRunData.getDifficulty());
            assertEquals(easy ? 1 : 0, AbilityData.getLevel(respawned, "storm"));
            assertEquals(easy ? 1 : 0, ClientAbilityData.LEVELS.get("storm"));
            assertEquals(easy ? 2 : 0, ClientPowerupData.POWERUPS.get("fuerza_cristal"));
        }
    }

    /** A tick on the ground, then one in the air a block higher. */
    void jump() {
        p.m_6853_(true);
        p.m_6027_(0.5, 64, 0.5);
        Game.tick(p, 1);
        p.m_6853_(false);
        // The move to 65 with ground contact off leaves the player in the air.
        p.m_6027_(0.5, 65, 0.5);
        Game.tick(p, 1);
    }

    /** Presses jump in the air; true when the server gave the jump. */
    boolean airJump() {
        // Downward motion is set first, so reading 0.42 afterwards can only come from the server
        // granting the jump.
        p.m_20334_(0, -0.2, 0);
        Game.press(Game.mc.f_91066_.f_92089_);
        Game.tick(p, 1);
        // 0.42 is the upward speed DoubleJumpPacket sets when it grants a jump.
        return p.m_20184_().f_82480_ == 0.42;
    }

    @Test
    void jumpKeyInAirJumpsAgainAndLandingUnhurt() {
        pick("salto", 1);
        jump();
        assertTrue(airJump());
        assertFalse(airJump());
        p.m_6027_(0.5, 64, 0.5);
        // The first landing after an air jump does not hurt; health stays at 20.
        fall(6);
        hp(20, p);
        jump();
        // Air jumps are given again after touching the ground.
        assertTrue(airJump());
    }

    @Test
    void extraJumpsIsStatMinusOneNoneFlyingLowerLandingHurts() {
        jump();
        assertFalse(airJump()); // stat 1 = the jump from the ground
        pick("salto", 2);
        jump();
        assertTrue(airJump());
        assertTrue(airJump());
        assertFalse(airJump());
        p.m_6027_(0.5, 60, 0.5);
        fall(6);
        // A landing at 60, below the start at 64, hurts (20 to 17) even after air jumps, and it
        // clears the multi-jump flag.
        hp(17, p);
        assertFalse(p.getPersistentData().m_128471_("muckcraft_used_multi_jump"));
        jump();
        // Sets the same ability flag that DoubleJumpPacket checks before granting a jump, so no
        // jump is given.
        p.m_150110_().f_35935_ = true;
        assertFalse(airJump());
    }
}
