/*
 * Exercises the mod's world features end to end, starting from Game.start, whose player's server
 * supplies the overworld and nether levels each test works in, and using Game.tick to advance
 * time. Tests place blocks, use them through a block hit, and pin the level's random source to
 * fixed seeds so rolls repeat. They then read back chat lines, inventory counts, advancements,
 * spawned entities, recorded particle names and data-pack JSON. Every test begins with its own
 * Game.start call. MuckCraftRunData's difficulty is stepped forward explicitly wherever a test
 * needs a higher one.
 */
package com.solmerio.muckcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.*;
import com.solmerio.muckcraft.worldgen.RubiFeature;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class WorldJobsTest {
    // seeds of the level's random source where a roll decides
    static final long STATUE_ROLL = 4, NETHER_ROLL = 2, NIGHT_ROLL = 11;

    @Test
    void j14RubyChestSellsACrystalOnceAndGoesWithIt() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel level = overworld(player);
        BlockPos pos = place(level, 3, 0, ModBlocks.RUBI_BLOCK.get());
        // The day 0 price is 20, so giving 30 rubies leaves the 10 checked after the first use.
        give(player, 30);
        use(player, pos);
        assertEquals(10, rubies(player));
        assertTrue(done(player, "first_ruby_chest"));
        ItemEntity reward = items(level).get(0);
        assertTrue(isCrystal(reward));
        // The crystal appears one block above the chest at the horizontal centre of its column:
        // block (3, 64, 0) gives (3.5, 65.0, 0.5).
        assertEquals(List.of(3.5, 65.0, 0.5), at(reward));

        // A second use takes no rubies and only posts block_used, so the chest pays out once.
        use(player, pos);
        assertEquals(10, rubies(player));
        assertEquals(Game.text("message.muckcraft.block_used"), last(player));
        // The final check on the chest position comes only after this call on the dropped crystal,
        // which ties that check to the call rather than to the first use.
        reward.m_6123_(player);
        assertTrue(level.m_8055_(pos).m_60795_());
    }

    @Test
    void rubyChestCosts20Plus10ADayAndAwardsTheFifteenth() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel level = overworld(player);
        BlockPos pos = place(level, 3, 0, ModBlocks.RUBI_BLOCK.get());
        // 19 rubies on day 0 is one short of the base price of 20, so the message names 20.
        give(player, 19);
        use(player, pos);
        assertEquals(Game.text("message.muckcraft.need_rubies", 20), last(player));

        // Time 3 * 24000 + 100 falls on day 3, which raises the price to 20 + 10 * 3 = 50. The
        // player then holds 19 + 30 = 49, one short, so all 49 are kept.
        level.m_8615_(3 * 24000L + 100);
        give(player, 30);
        use(player, pos);
        assertEquals(Game.text("message.muckcraft.need_rubies", 50), last(player));
        assertEquals(49, rubies(player));

        // One more ruby makes exactly 50. Setting the opened-chest counter to 14 makes this
        // purchase the fifteenth, which grants ruby_chests_15 and spends every ruby.
        give(player, 1);
        player.getPersistentData().m_128405_("muckcraft_opened_ruby_chests", 14);
        use(player, pos);
        assertEquals(0, rubies(player));
        assertTrue(done(player, "ruby_chests_15"));
    }

    @Test
    void j15StatueCallsArmedGuardsOnceAndBreaksIntoACrystal() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel level = overworld(player);
        BlockPos pos = place(level, 4, 4, ModBlocks.ESTATUA.get());
        // Seed 1 fixes the statue's roll, so the guard count and equipment checks repeat.
        level.f_46441_.m_188584_(1);
        use(player, pos);
        List<Mob> guards = guards(level);
        assertEquals(5, guards.size());
        assertTrue(guards.stream().anyMatch(m -> m.m_21205_().m_150930_(Items.f_42391_)));
        assertEquals(Game.text("message.muckcraft.statue_awakened"), last(player));
        assertTrue(done(player, "first_statue"));
        // One tick lets the awakened statue record its soul_fire_flame entry.
        Game.tick(player, 1);
        assertTrue(level.particles.contains("soul_fire_flame x4"));
        // Using the statue again while its guards are alive adds no guards.
        use(player, pos);
        assertEquals(5, guards(level).size());

        // Before each kill the statue is still in place, so it breaks only after the last guard;
        // the 1e6 damage from the player is large enough for every guard.
        for (Mob guard : guards) {
            assertTrue(level.m_8055_(pos).m_60713_(ModBlocks.ESTATUA.get()));
            guard.m_6469_(player.m_269291_().m_269075_(player), 1e6F);
        }
        assertTrue(level.m_8055_(pos).m_60795_());
        assertTrue(items(level).stream().anyMatch(i -> isCrystal(i) && at(i).equals(List.of(4.5, 65.0, 4.5))));
        // Clearing the recorded particles and ticking again shows the entry stops once the statue
        // is gone.
        level.particles.clear();
        Game.tick(player, 1);
        assertFalse(level.particles.contains("soul_fire_flame x4"));

        for (int i = 0; i < 100; i++) { // each crystal can be the reward
            // Each round re-places the statue at the same spot, wakes it and kills its guards, so
            // the dropped crystals pile up in the level.
            place(level, 4, 4, ModBlocks.ESTATUA.get());
            use(player, pos);
            for (Mob guard : guards(level)) guard.m_6469_(player.m_269291_().m_269075_(player), 1e6F);
        }
        // Counting distinct item types among the piled crystals against CRYSTAL_IDS requires that
        // the 100 rounds reached every crystal kind at least once.
        assertEquals(MuckAdvancements.CRYSTAL_IDS.length, items(level).stream().filter(WorldJobsTest::isCrystal).map(i -> i.m_32055_().m_41720_()).distinct().count());
    }

    @Test
    void statueGuardsGrowWithDifficultyAndTheFifteenthIsAwarded() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel level = overworld(player);
        // One difficulty step raises the guard count from 5 to 7.
        MuckCraftRunData.nextDifficulty();
        use(player, place(level, 4, 4, ModBlocks.ESTATUA.get()));
        assertEquals(7, guards(level).size());

        MuckCraftRunData.nextDifficulty();
        // A second step adds 9 guards beside the 7 still alive. The activated-statue counter set
        // to 14 makes this the fifteenth statue.
        player.getPersistentData().m_128405_("muckcraft_activated_statues", 14);
        use(player, place(level, -4, -4, ModBlocks.ESTATUA.get()));
        assertEquals(7 + 9, guards(level).size());
        assertTrue(done(player, "statues_15"));
    }

    @Test
    void j16FeaturePlacesRubyOrStatueOnFreeGroundAndDataPlacesIt() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel overworld = overworld(player), nether = nether(player);
        List<Block> ruby = List.of(ModBlocks.RUBI_BLOCK.get());
        // Seed 1 on bare ground yields a ruby block and STATUE_ROLL yields a statue; covering y 64
        // with either block in the next lines stops all placement.
        assertEquals(ruby, generate(overworld, 1, null));
        assertEquals(List.of(ModBlocks.ESTATUA.get()), generate(overworld, STATUE_ROLL, null));
        assertEquals(List.of(), generate(overworld, 1, Blocks.f_49990_));
        assertEquals(List.of(), generate(overworld, 1, Blocks.f_50050_));
        // In the nether NETHER_ROLL yields a ruby block unless the ground is covered.
        assertEquals(ruby, generate(nether, NETHER_ROLL, null));
        assertEquals(List.of(), generate(nether, NETHER_ROLL, Blocks.f_49991_));

        // The placed feature must name the mod feature, and the configured feature's type must
        // resolve through the Forge registry to the very same registered object.
        assertEquals("muckcraft:rubi_feature", data("worldgen/placed_feature/rubi_feature").get("feature").getAsString());
        String type = data("worldgen/configured_feature/rubi_feature").get("type").getAsString();
        assertSame(ModFeatures.RUBI_FEATURE.get(), ForgeRegistries.FEATURES.getValue(ResourceLocation.parse(type)));
        // Each dimension's biome modifier must serialise to exactly this JSON string, so the key
        // order in the file matters as well as every value.
        for (String dim : List.of("overworld", "nether")) {
            assertEquals("{\"type\":\"forge:add_features\",\"biomes\":\"#minecraft:is_" + dim + "\",\"features\":\"muckcraft:rubi_feature\",\"step\":\"surface_structures\"}",
                    data("forge/biome_modifier/add_rubi_feature_" + dim).toString());
        }
    }

    @Test
    void j17OrbTakesThePlayerToTheNetherAndBack() throws Exception {
        ServerPlayer player = Game.start();
        Item orb = holdOrb(player);
        // Starting at x 12.5, z -12.5 in the overworld, the orb is expected to land at x 1.5, z
        // -0.5 in the nether at y 64.
        player.m_6027_(12.5, 64, -12.5);
        orb.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertAt(player, Level.f_46429_, 1.5, -0.5);
        // The orb stays on cooldown through 199 ticks and frees on the 200th, which pins the
        // cooldown at 200 ticks.
        Game.tick(player, 199);
        assertTrue(player.m_36335_().m_41519_(orb));
        Game.tick(player, 1);
        assertFalse(player.m_36335_().m_41519_(orb));

        orb.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertAt(player, Level.f_46428_, 12.5, -3.5);
        // A level keyed the_end is built directly to show that the orb refuses any other dimension
        // with a chat message.
        ServerLevel end = new ServerLevel(player.f_8924_, ResourceKey.m_135785_("dimension", "the_end"), 0);
        orb.m_7203_(end, player, InteractionHand.MAIN_HAND);
        assertEquals("Solo puedes usarlo en Overworld o Nether.", last(player));
    }

    @Test
    void orbLandsOnSolidGroundAwayFromLavaAndBedrock() throws Exception {
        ServerPlayer player = Game.start();
        Item orb = holdOrb(player);
        ServerLevel overworld = overworld(player), nether = nether(player);
        // The blocks at y 90 and y 80 in the nether column must not change the outgoing landing,
        // which stays at x 1.5, z -0.5.
        nether.m_7731_(new BlockPos(1, 90, -1), Blocks.f_49991_.m_49966_(), 3);
        nether.m_7731_(new BlockPos(1, 80, -1), Blocks.f_50752_.m_49966_(), 3);
        player.m_6027_(12.5, 64, -12.5);
        orb.m_7203_(overworld, player, InteractionHand.MAIN_HAND);
        assertAt(player, Level.f_46429_, 1.5, -0.5);

        // With a block now at (12, 64, -4), the return trip ends at x 4.5, z -11.5 instead.
        overworld.m_7731_(new BlockPos(12, 64, -4), Blocks.f_50752_.m_49966_(), 3);
        orb.m_7203_(nether, player, InteractionHand.MAIN_HAND);
        assertAt(player, Level.f_46428_, 4.5, -11.5);

        nether.m_7731_(new BlockPos(0, 63, -1), Blocks.f_49991_.m_49966_(), 3); // only lava under that column: no trip
        orb.m_7203_(overworld, player, InteractionHand.MAIN_HAND);
        // The unchanged dimension and position, together with the chat message, show that a
        // refused trip leaves the player where they were.
        assertAt(player, Level.f_46428_, 4.5, -11.5);
        assertEquals("No hay un lugar seguro en el Nether aquí.", last(player));
    }

    @Test
    void j18EveryTwoHundredTicksNightBringsArmedMonstersAndABoss() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel level = overworld(player);
        // The clock starts 200 ticks before day 6, tick 14000, and NIGHT_ROLL fixes the spawn
        // rolls. So 199 ticks add no mobs and the 200th brings the wave.
        level.m_8615_(6 * 24000L + 14000 - 200);
        level.f_46441_.m_188584_(NIGHT_ROLL);
        Game.tick(player, 199);
        assertTrue(mobs(level).isEmpty());
        Game.tick(player, 1);
        List<Mob> mobs = mobs(level);
        // The wave needs at least one boss, every mob flagged muckcraft_buffed, one armed and
        // helmeted mob, and one flagged statue mob with its own weapon.
        assertTrue(mobs.stream().anyMatch(m -> m instanceof Warden || m instanceof WitherBoss));
        assertTrue(mobs.stream().allMatch(m -> m.getPersistentData().m_128471_("muckcraft_buffed")));
        assertTrue(mobs.stream().anyMatch(m -> m.m_21205_().m_150930_(Items.f_42383_) && m.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42468_)));
        assertTrue(mobs.stream().anyMatch(m -> m.getPersistentData().m_128471_("muckcraft_statue_mob") && m.m_21205_().m_150930_(Items.f_42388_)));
    }

    @Test
    void byDayOnlyTheNetherAddsMonstersAndItsEvenDayBossLandsBelowTheRoof() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel overworld = overworld(player), nether = nether(player);
        // Both levels are set to day 1, tick 1000, which these checks treat as daytime.
        overworld.m_8615_(24000L + 1000);
        nether.m_8615_(24000L + 1000);
        Game.tick(player, 200);
        // allMatch also passes on an empty list, so this only forbids overworld spawns that lack
        // the statue-mob flag.
        assertTrue(mobs(overworld).stream().allMatch(m -> m.getPersistentData().m_128471_("muckcraft_statue_mob")));
        // The player moves into the nether so that the next 200 ticks spawn there.
        player.m_8999_(nether, 0.5, 64, 0.5, 0, 0);
        Game.tick(player, 200);
        assertTrue(mobs(nether).size() >= 10);
        assertTrue(mobs(nether).stream().noneMatch(m -> m instanceof Warden || m instanceof WitherBoss));

        // A 41 x 41 layer at y 127 around the origin forms the roof the boss must not be placed
        // on.
        for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) nether.m_7731_(new BlockPos(x, 127, z), Blocks.f_50752_.m_49966_(), 3);
        // Day 2 is even, so this round of ticks must add a boss.
        nether.m_8615_(2 * 24000L + 1000);
        Game.tick(player, 200);
        List<Mob> mobs = mobs(nether);
        Mob boss = mobs.get(mobs.size() - 1); // the tick's last spawn
        assertTrue(boss instanceof Warden || boss instanceof WitherBoss);
        assertEquals(64, boss.m_20186_()); // on the floor, not on the bedrock roof
    }

    @Test
    void joiningMonstersAreBuffedOnceByDayDimensionAndDifficulty() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel overworld = overworld(player), nether = nether(player);
        // A fresh overworld zombie on day 0 at the starting difficulty gets 38 health, 5.5 damage
        // and 3 armor.
        Mob zombie = spawn(overworld, EntityType.f_20501_);
        assertStats(zombie, 38, 5.5, 3);
        // Adding the already-joined zombie again leaves its stats unchanged, so the buff applies
        // once per mob.
        overworld.m_7967_(zombie);
        assertStats(zombie, 38, 5.5, 3);
        Mob guard = EntityType.f_20501_.m_20615_(overworld);
        // Setting the statue-mob flag before the level adds the mob gives it 55, 8 and 6 instead.
        guard.getPersistentData().m_128379_("muckcraft_statue_mob", true);
        overworld.m_7967_(guard);
        assertStats(guard, 55, 8, 6);
        // This second type expects 500 + 45 = 545 health, with the same 8 damage and 6 armor.
        assertStats(spawn(overworld, EntityType.f_217015_), 500 + 45, 8, 6);

        // One difficulty step plus nether day 3 raise a zombie to 152, 20.8 and 15.6, so the
        // dimension, the day and the difficulty all feed the buff.
        MuckCraftRunData.nextDifficulty();
        nether.m_8615_(3 * 24000L);
        assertStats(spawn(nether, EntityType.f_20501_), 152, 20.8, 15.6);
    }

    @Test
    void j19MonstersDropRubiesBossesCrystalsAndSoulsAndNoneBurn() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel level = overworld(player);
        Mob zombie = spawn(level, EntityType.f_20501_);
        // Both get 5 of the same fire value. After one tick the zombie's reads 0 while the
        // player's stays above 0.
        zombie.m_20254_(5);
        player.m_20254_(5);
        Game.tick(player, 1);
        assertEquals(0, zombie.m_20094_());
        assertTrue(player.m_20094_() > 0);

        level.f_46441_.m_188584_(1);
        zombie.m_6469_(player.m_269291_().m_269075_(player), 1e6F);
        // The zombie leaves exactly two ruby stacks of 1 to 3 each. They stay first in
        // items(level), which the subList below relies on.
        List<Integer> rubies = items(level).stream().map(WorldJobsTest::rubies).toList();
        assertEquals(2, rubies.size());
        assertTrue(rubies.stream().allMatch(n -> n >= 1 && n <= 3));

        spawn(level, EntityType.f_217015_).m_6469_(player.m_269291_().m_269075_(player), 1e6F);
        // Skipping the first two entries leaves only the second kill's drops: a crystal, a ruby
        // stack of 51 to 83, another of 21 to 23, and 3 to 6 souls in total.
        List<ItemEntity> drops = items(level).subList(2, items(level).size());
        assertTrue(drops.stream().anyMatch(WorldJobsTest::isCrystal));
        assertTrue(drops.stream().anyMatch(i -> rubies(i) >= 51 && rubies(i) <= 83));
        assertTrue(drops.stream().anyMatch(i -> rubies(i) >= 21 && rubies(i) <= 23));
        assertTrue(souls(drops) >= 3 && souls(drops) <= 6);
    }

    @Test
    void soulDropsScaleWithTheDifficulty() throws Exception {
        // Each array holds one soul count per Difficulty ordinal, so the enum must have exactly
        // four values.
        int[] bossSouls = new int[4], zombieSouls = new int[4];
        for (MuckCraftRunData.Difficulty difficulty : MuckCraftRunData.Difficulty.values()) {
            for (EntityType<? extends Mob> type : List.of(EntityType.f_217015_, EntityType.f_20501_)) {
                ServerPlayer player = Game.start();
                while (MuckCraftRunData.getDifficulty() != difficulty) MuckCraftRunData.nextDifficulty();
                ServerLevel level = overworld(player);
                // Each run restarts, steps to the target difficulty, reseeds with 1 and kills with
                // the same damage source, so only the difficulty differs between runs.
                level.f_46441_.m_188584_(1);
                spawn(level, type).m_6469_(player.m_269291_().m_269425_(), 1e6F);
                (type == EntityType.f_20501_ ? zombieSouls : bossSouls)[difficulty.ordinal()] = souls(items(level));
            }
        }
        // Ordinal 1 is read as the Normal baseline. The others must be half, double and quadruple
        // it, with halving by integer division: for example, 5 souls gives 2, 5, 10, 20.
        int normal = bossSouls[1];
        assertTrue(normal >= 3 && normal <= 6);
        assertArrayEquals(new int[] {normal / 2, normal, normal * 2, normal * 4}, bossSouls);
        assertArrayEquals(new int[4], zombieSouls); // the roll gives none on Normal, so none on Easy either
    }

    @Test
    void j20CrystalsGlowGoldAndSoulsAquaWithParticles() throws Exception {
        ServerPlayer player = Game.start();
        ServerLevel level = overworld(player);
        List<String> teams = new ArrayList<>();
        for (Item item : List.of(ModItems.RAYO_CRISTAL.get(), ModItems.ALMA.get(), Items.f_42413_)) {
            // Each item entity is added at the same spot and its team is looked up right after
            // joining. The third, a plain vanilla item, must have no team and report false.
            ItemEntity entity = new ItemEntity(level, 1.5, 64, 1.5, new ItemStack(item));
            level.m_7967_(entity);
            var team = level.m_6188_().m_83500_(entity.m_20149_());
            teams.add((team == null ? "none" : team.m_5758_() + " " + team.m_7414_()) + " " + entity.m_146886_());
        }
        assertEquals(List.of("muckcraft_gold_glow GOLD true", "muckcraft_blue_glow AQUA true", "none false"), teams);
        // No particles are recorded in the first 4 ticks; by tick 10 the same three-entry group
        // has been recorded twice.
        Game.tick(player, 4);
        assertEquals(List.of(), level.particles);
        Game.tick(player, 6);
        assertEquals(List.of("end_rod x3", "soul x3", "soul_fire_flame x2", "end_rod x3", "soul x3", "soul_fire_flame x2"), level.particles);
    }

    @Test
    void j21FirstLoginGivesTheGuideOnceClearsCooldownsSyncs() throws Exception {
        ServerPlayer player = Game.start();
        // The guide must sit in the first inventory slot with six pages. Each page is a translate
        // component whose key resolves to real text through Game.text.
        ItemStack book = player.m_150109_().f_35974_.get(0);
        assertTrue(book.m_150930_(Items.f_42615_));
        ListTag pages = (ListTag) book.m_41783_().m_128423_("pages");
        assertEquals(6, pages.size());
        for (int i = 1; i <= 6; i++) {
            assertEquals("{\"translate\":\"book.muckcraft.page" + i + "\"}", ((StringTag) pages.get(i - 1)).m_7916_());
            assertNotEquals("book.muckcraft.page" + i, Game.text("book.muckcraft.page" + i));
        }
        // Starting the game has already filled ClientPowerupData with 20 entries and
        // ClientAbilityData with 7 levels.
        assertEquals(20, ClientPowerupData.POWERUPS.size());
        assertEquals(7, ClientAbilityData.LEVELS.size());

        // A storm cooldown ending 600 ticks past the server's current count is stored, and the
        // client map is cleared, before a login event is posted.
        player.getPersistentData().m_128356_("muckcraft_cd_storm", player.f_8924_.m_129921_() + 600);
        ClientAbilityData.COOLDOWNS.clear();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Login removes that key and sends a storm cooldown of 0; since the player already has the
        // book, no second copy is added.
        assertFalse(player.getPersistentData().m_128441_("muckcraft_cd_storm"));
        assertEquals(0, ClientAbilityData.COOLDOWNS.get("storm"));
        assertEquals(1, player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42615_)).count());
    }

    private static ServerLevel overworld(ServerPlayer player) { return player.f_8924_.m_129783_(); }

    private static ServerLevel nether(ServerPlayer player) { return player.f_8924_.m_129880_(Level.f_46429_); }

    /**
     * Sets the block at y 64 with flag value 3 and returns the position for later use.
     */
    private static BlockPos place(ServerLevel level, int x, int z, Block block) {
        BlockPos pos = new BlockPos(x, 64, z);
        level.m_7731_(pos, block.m_49966_(), 3);
        return pos;
    }

    /**
     * Aims at the centre of the block's top face and passes that hit, with the main hand, to the
     * block state at pos in the player's current level.
     */
    private static void use(ServerPlayer player, BlockPos pos) {
        Vec3 hit = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        player.m_9236_().m_8055_(pos).m_60664_(player.m_9236_(), player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, Direction.UP, pos, false));
    }

    private static void give(ServerPlayer player, int n) { player.m_150109_().m_36054_(new ItemStack(ModItems.RUBI.get(), n)); }

    /**
     * Resolves the id in the muckcraft namespace and reports the player's completion of that
     * advancement.
     */
    private static boolean done(ServerPlayer player, String id) {
        var adv = player.f_8924_.m_129889_().m_136041_(ResourceLocation.fromNamespaceAndPath("muckcraft", id));
        return player.m_8960_().m_135996_(adv).m_8193_();
    }

    private static int rubies(ServerPlayer player) { return count(player.m_150109_().f_35974_, ModItems.RUBI.get()); }

    private static int rubies(ItemEntity item) { return count(List.of(item.m_32055_()), ModItems.RUBI.get()); }

    private static int souls(List<ItemEntity> items) { return count(items.stream().map(ItemEntity::m_32055_).toList(), ModItems.ALMA.get()); }

    /**
     * Sums stack sizes rather than counting stacks, so one stack of 50 counts as 50.
     */
    private static int count(List<ItemStack> stacks, Item item) { return stacks.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum(); }

    /**
     * Throws when the player has no chat lines, since get(-1) is out of range.
     */
    private static String last(ServerPlayer player) {
        List<String> chat = Game.chat(player);
        return chat.get(chat.size() - 1);
    }

    private static List<Double> at(Entity e) { return List.of(e.m_20185_(), e.m_20186_(), e.m_20189_()); }

    /**
     * Keeps the level's own entity order, which lets tests tell earlier drops from later ones.
     */
    private static List<ItemEntity> items(Level level) {
        return level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    /**
     * Checks the m_135815_ part of the item's registry key against CRYSTAL_IDS.
     */
    private static boolean isCrystal(ItemEntity item) {
        return List.of(MuckAdvancements.CRYSTAL_IDS).contains(ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()).m_135815_());
    }

    /**
     * Mobs failing m_6084_ are left out of every count built on this list.
     */
    private static List<Mob> mobs(Level level) {
        return level.entities().stream().filter(e -> e instanceof Mob m && m.m_6084_()).map(e -> (Mob) e).toList();
    }

    /**
     * Guards are marked by the estatua_enemy flag in persistent data.
     */
    private static List<Mob> guards(Level level) { return mobs(level).stream().filter(m -> m.getPersistentData().m_128471_("estatua_enemy")).toList(); }

    /**
     * Creates and adds the mob in one step, so join-time changes have run by the time it is
     * returned.
     */
    private static Mob spawn(ServerLevel level, EntityType<? extends Mob> type) {
        Mob mob = type.m_20615_(level);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * Checks that both maximum and current health equal the expected value, then checks damage and
     * armor, each within 1e-4.
     */
    private static void assertStats(Mob mob, double health, double damage, double armor) {
        assertArrayEquals(new double[] {health, health, damage, armor}, new double[] {mob.m_21051_(Attributes.f_22276_).m_22115_(), mob.m_21223_(),
                mob.m_21051_(Attributes.f_22281_).m_22115_(), mob.m_21051_(Attributes.f_22284_).m_22115_()}, 1e-4);
    }

    /**
     * Writes a fresh orb into the slot given by the inventory's f_35977_ index and returns the
     * item for direct use calls.
     */
    private static Item holdOrb(ServerPlayer player) {
        Item orb = ModItems.DIMENSION_ORB.get();
        player.m_150109_().f_35974_.set(player.m_150109_().f_35977_, new ItemStack(orb));
        return orb;
    }

    /**
     * Compares the dimension by key identity and the position with y fixed at 64.
     */
    private static void assertAt(ServerPlayer player, ResourceKey<Level> dimension, double x, double z) {
        assertSame(dimension, player.m_9236_().m_46472_());
        assertEquals(List.of(x, 64.0, z), at(player));
    }

    // covers the 16 x 16 at the origin, places the feature there, returns what it put
    private static List<Block> generate(ServerLevel level, long seed, Block cover) {
        // Layer y 64 becomes the cover block or f_50016_, and y 65 is always f_50016_, so the
        // feature meets a known surface.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 64; y <= 65; y++) {
            level.m_7731_(new BlockPos(x, y, z), (y == 64 && cover != null ? cover : Blocks.f_50016_).m_49966_(), 3);
        }
        // Seeding the level's random source, which the context also receives, makes the feature's
        // roll repeat.
        level.f_46441_.m_188584_(seed);
        ((RubiFeature) ModFeatures.RUBI_FEATURE.get()).m_142674_(new FeaturePlaceContext<>(level, level.f_46441_, new BlockPos(0, 0, 0), NoneFeatureConfiguration.f_67816_));
        List<Block> placed = new ArrayList<>();
        // Whatever is neither f_50016_ nor the cover block counts as placed; a placed block equal
        // to the cover would go uncounted.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 64; y <= 65; y++) {
            Block b = level.m_8055_(new BlockPos(x, y, z)).m_60734_();
            if (b != Blocks.f_50016_ && b != cover) placed.add(b);
        }
        return placed;
    }

    /**
     * Reads a JSON file from the classpath under /data/muckcraft/. A missing file gives a null
     * stream, and the reader constructor then throws.
     */
    private static JsonObject data(String path) {
        return JsonParser.parseReader(new InputStreamReader(WorldJobsTest.class.getResourceAsStream("/data/muckcraft/" + path + ".json"))).getAsJsonObject();
    }
}
