/*
 * Tests the ability system from the client down to the server. Rubies go into the player's
 * inventory, and buy and slot packets travel on the mod channel. Key presses on the client trigger
 * ability use. Assertions then read the server side (AbilityData, ruby count, chat) and the client
 * mirror in ClientAbilityData. Each test begins with Game.start(), which opens a fresh world and
 * clears the client's levels, cooldowns and slots, so nothing carries over between tests. The
 * small helpers hide setup and read what the menu drew or holds.
 */
package com.solmerio.muckcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class AbilityJobsTest {

    /**
     * Gives the player a stack of n rubies. Later checks rely on the ruby total being counted
     * across stacks: 39 + 41 = 80, held as 64 + 16.
     */
    private static void rubies(ServerPlayer p, int n) { p.m_150109_().m_36054_(new ItemStack(ModItems.RUBI.get(), n)); }

    /**
     * Posts the message on ModMessages.CHANNEL toward the server, so it goes through the same
     * encode and handler path a real client uses instead of a direct call.
     */
    private static void send(Object msg) { ModMessages.CHANNEL.send(PacketDistributor.SERVER.noArg(), msg); }

    /**
     * Returns the newest chat line. With an empty chat, get(-1) throws, so call it only after the
     * server has said something.
     */
    private static String last(ServerPlayer p) { List<String> chat = Game.chat(p); return chat.get(chat.size() - 1); }

    /**
     * Builds the marker string the recorder logs for a drawn ability icon; j13 matches it inside
     * the HUD's drawn list.
     */
    private static String icon(String id) { return "[texture muckcraft:textures/gui/abilities/" + id + ".png]"; }

    /** Buys {@code id} up to {@code level} and equips it in {@code slot}, through the packets. */
    private static void own(ServerPlayer p, String id, int level, int slot) {
        // Each level costs 40 rubies, so the exact amount is given first; own(p, "shockwave", 12,
        // 1) gives 480 rubies and sends twelve buy packets.
        rubies(p, 40 * level);
        // One BuyAbilityPacket raises the level by one. A second own call adds levels on top of
        // the first, which is how the cooldown test reaches level 13.
        for (int i = 0; i < level; i++) send(new BuyAbilityPacket(id));
        // Equipping comes after buying because the server refuses to slot an ability that is not
        // unlocked.
        send(new SetAbilitySlotPacket(slot, id));
    }

    /**
     * Places the zombie at the player's x plus dx, height 64, same z. The sign of dx picks the
     * side, which decides the direction of the shockwave push checked later.
     */
    private static LivingEntity zombie(ServerPlayer p, double dx) {
        LivingEntity mob = EntityType.f_20501_.m_20615_(p.m_9236_());
        mob.m_6027_(p.m_20185_() + dx, 64, p.m_20189_());
        p.m_9236_().m_7967_(mob);
        return mob;
    }

    /** The ability rows the menu draws (name, level, price). */
    private static List<String> rows() {
        // Keeps only drawn strings holding a section sign. The menu uses that sign for the colored
        // level and price text of each row, so titles and button labels are left out.
        return Game.mc.render().drawn().stream().filter(s -> s.contains("§")).toList();
    }

    private static List<String> buttons() {
        // Reads the label of every child of the current screen, in order. A child that is not an
        // AbstractWidget makes the cast throw.
        return Game.mc.f_91080_.m_6702_().stream().map(w -> ((AbstractWidget) w).m_6035_().getString()).toList();
    }

    @Test
    void j9BuyButtonTakesFortyRubiesRaisesLevelAndSyncs() throws Exception {
        ServerPlayer p = Game.start();
        rubies(p, 50);
        Game.press(ClientAbilityKeyMappings.OPEN_ABILITY_MENU);
        Game.click("Buy"); // first row: Ultimate Earthquake

        // 50 - 40 = 10: one click takes exactly one price.
        assertEquals(10, AbilityUtils.countRubies(p));
        assertEquals(1, AbilityData.getLevel(p, "earthquake_ultimate"));
        assertEquals(Game.text("message.muckcraft.ability_upgraded", 1), last(p));
        assertEquals(1, ClientAbilityData.LEVELS.get("earthquake_ultimate"));
    }

    @Test
    void j10SlotButtonEquipsUnlockedAbilityAndSyncs() throws Exception {
        ServerPlayer p = Game.start();
        rubies(p, 40);
        Game.press(ClientAbilityKeyMappings.OPEN_ABILITY_MENU);
        Game.click("Buy");
        // The Slot 2 button exists only because the row was just bought; j12 shows unbought rows
        // carry only Buy.
        Game.click("Slot 2");

        assertEquals("earthquake_ultimate", AbilityData.getSlot(p, 2));
        assertEquals("earthquake_ultimate", ClientAbilityData.SLOT_2);
        // Equipping one slot leaves the other slot empty.
        assertEquals("", ClientAbilityData.SLOT_1);
        assertEquals(Game.text("message.muckcraft.ability_equipped", 2), last(p));
    }

    @Test
    void j11KeysUseEachAbilityWithItsEffectAndCooldown() throws Exception {
        ServerPlayer p = Game.start();
        ServerLevel level = (ServerLevel) p.m_9236_();
        Game.tick(p, 1);
        LivingEntity mob = zombie(p, 3);

        // Every own call below equips slot 1 again, replacing the previous ability, so each press
        // of the slot 1 key uses the ability just bought.
        own(p, "shield", 1, 1);
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(120, p.m_21124_(MobEffects.f_19606_).m_19557_());
        assertEquals(120, p.m_21124_(MobEffects.f_19617_).m_19557_());

        own(p, "ghost", 1, 2);
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_2);
        assertEquals(100, p.m_21124_(MobEffects.f_19609_).m_19557_());
        assertEquals(1, p.m_21124_(MobEffects.f_19596_).m_19564_());

        own(p, "shockwave", 1, 1);
        // Health is read before each press so the asserted damage is only that press's share.
        float h = mob.m_21223_();
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(6.5f, h - mob.m_21223_(), 1e-4);
        // The zombie stands at +3 on x, so being pushed away gives a positive x value of 1.08.
        assertEquals(1.08, mob.m_20184_().f_82479_, 1e-9); // pushed away along +x
        assertEquals(0.4, mob.m_20184_().f_82480_, 1e-9);

        own(p, "tornado", 1, 1);
        h = mob.m_21223_();
        mob.f_19802_ = 0; // the last hit's invulnerability has run out
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(5.5f, h - mob.m_21223_(), 1e-4);
        assertEquals(0.85, mob.m_20184_().f_82480_, 1e-9);

        own(p, "total_freeze", 1, 1);
        h = mob.m_21223_();
        mob.f_19802_ = 0;
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(3f, h - mob.m_21223_(), 1e-4);
        assertEquals(140 + 110, mob.m_146888_());

        own(p, "storm", 1, 1);
        // A second zombie is placed at -4, on the other side of the player, so storm is shown
        // hitting a fresh target too.
        LivingEntity second = zombie(p, -4);
        float h2 = second.m_21223_();
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(18f, h2 - second.m_21223_(), 1e-4);
        assertEquals(2, level.entities().stream().filter(e -> e.m_6095_() == EntityType.f_20465_).count());

        own(p, "earthquake_ultimate", 1, 1);
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(1.13, p.m_20184_().f_82480_, 1e-9);
        LivingEntity landed = zombie(p, 5);
        // Health of the new zombie and of the player is taken before the landing that ends the
        // ultimate.
        float hl = landed.m_21223_(), hp = p.m_21223_();
        assertFalse(p.m_142535_(6f, 1f, p.m_269291_().m_268989_()));
        // The landed zombie must lose at least 8 + 3 + 6 * 2.5 = 26 health; the check is a lower
        // bound, not an exact value.
        assertTrue(hl - landed.m_21223_() >= 8 + 3 + 6 * 2.5f);
        // The player's health is unchanged by that landing.
        assertEquals(hp, p.m_21223_());
        assertTrue(p.m_142535_(6f, 1f, p.m_269291_().m_268989_()), "only the first landing is the ultimate's");

        // Shows each ability's cooldown after one level-1 use. Shockwave's 19 fits the 20 - level
        // rule tested in cooldownShrinksWithLevelToItsFloorAndExpires.
        assertEquals(List.of(35, 31, 19, 26, 27, 31, 27), List.of("shield", "ghost", "shockwave", "tornado", "total_freeze",
                "storm", "earthquake_ultimate").stream().map(ClientAbilityData.COOLDOWNS::get).toList());
    }

    @Test
    void j12MenuListsAbilitiesAndRebuildsOnSync() throws Exception {
        ServerPlayer p = Game.start();
        rubies(p, 40);
        Game.press(ClientAbilityKeyMappings.OPEN_ABILITY_MENU);
        assertInstanceOf(AbilityMenuScreen.class, Game.mc.f_91080_);
        // Only three rows fit in the window. Each unbought row shows its price of 40 after the §c
        // marker.
        assertEquals(List.of("Ultimate Earthquake §c40", "Storm §c40", "Total Freeze §c40"), rows());

        assertEquals(List.of("Buy", "Buy", "Buy"), buttons());

        Game.click("Buy");
        assertEquals("Ultimate Earthquake §aLv. 1 §7(40)", rows().get(0));
        // Buying row 0 replaces its Buy with Level Up, Slot 1 and Slot 2, so the button list grows
        // from three to five.
        assertEquals(List.of("Level Up", "Slot 1", "Slot 2", "Buy", "Buy"), buttons());
    }

    @Test
    void j13HudShowsDayCrystalsAbilitiesCountdownAndSouls() throws Exception {
        ServerPlayer p = Game.start();
        ((ServerLevel) p.m_9236_()).m_8615_(2 * 24000L);
        Game.tick(p, 1);
        // The crystal entity is touched directly by the player, so the HUD's crystal count becomes
        // 1 without waiting for the item to be picked up.
        new ItemEntity(p.m_9236_(), 0.5, 64, 0.5, new ItemStack(ModItems.FUERZA_CRISTAL.get())).m_6123_(p);
        own(p, "shield", 1, 1);
        own(p, "shockwave", 1, 2);
        // Only shield is used. The HUD then shows its icon, a fill bar and the remaining 35 before
        // its label, while unused shockwave shows no countdown.
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);

        List<String> drawn = Game.mc.render().drawn();
        assertTrue(drawn.contains("Día 3"), drawn::toString);
        assertTrue(Collections.indexOfSubList(drawn, List.of("[item muckcraft:fuerza_cristal]", "1")) >= 0, drawn::toString);
        assertTrue(Collections.indexOfSubList(drawn, List.of("[item muckcraft:alma]", String.valueOf(SoulData.getSouls()))) >= 0);
        assertTrue(Collections.indexOfSubList(drawn, List.of(icon("shield"), "[fill]", "35", "R", icon("shockwave"), "V")) >= 0,
                drawn::toString);

        // Twenty ticks later the countdown reads 34, one lower.
        Game.tick(p, 20);
        assertTrue(Game.mc.render().drawn().contains("34"));
    }

    @Test
    void buyingNeedsFortyRubiesAcrossStacksAndAKnownAbility() throws Exception {
        ServerPlayer p = Game.start();
        rubies(p, 39);
        send(new BuyAbilityPacket("storm"));
        // At 39 rubies the buy is refused with the price in the message, and nothing is taken.
        assertEquals(Game.text("message.muckcraft.need_rubies", 40), last(p));
        assertEquals(39, AbilityUtils.countRubies(p));
        assertEquals(0, AbilityData.getLevel(p, "storm"));

        rubies(p, 41); // 64 + 16 in two stacks
        int said = Game.chat(p).size();
        send(new BuyAbilityPacket("meteor"));
        send(new BuyAbilityPacket(""));
        // An unknown id and an empty id are both ignored without any chat line, and the 80 rubies
        // stay.
        assertEquals(said, Game.chat(p).size());
        assertEquals(80, AbilityUtils.countRubies(p));

        send(new BuyAbilityPacket("storm"));
        send(new BuyAbilityPacket("storm"));
        // Two buys of 40 empty the 80 rubies and reach level 2 on the client.
        assertEquals(0, AbilityUtils.countRubies(p));
        assertEquals(2, ClientAbilityData.LEVELS.get("storm"));
    }

    @Test
    void slotsTakeOnlyOneOrTwoAndUnlockedAbilitiesAndUseNeedsOne() throws Exception {
        ServerPlayer p = Game.start();
        send(new SetAbilitySlotPacket(1, "storm"));
        assertEquals(Game.text("message.muckcraft.ability_not_unlocked"), last(p));
        assertEquals("", AbilityData.getSlot(p, 1));

        own(p, "storm", 1, 1);
        int said = Game.chat(p).size();
        send(new SetAbilitySlotPacket(3, "storm"));
        send(new SetAbilitySlotPacket(0, "storm"));
        // Slot numbers outside 1 and 2 are dropped silently, and slot 1 keeps storm.
        assertEquals(said, Game.chat(p).size());
        assertEquals("", AbilityData.getSlot(p, 3));
        assertEquals("storm", ClientAbilityData.SLOT_1);
        assertEquals("", ClientAbilityData.SLOT_2);

        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_2);
        assertEquals(Game.text("message.muckcraft.no_ability_equipped"), last(p));
        // Written straight into the server data, skipping the packet's check, so the use-time
        // unlock check is reached.
        AbilityData.setSlot(p, 2, "ghost"); // a slot holding an ability never bought
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_2);
        assertEquals(Game.text("message.muckcraft.ability_not_unlocked"), last(p));
    }

    @Test
    void cooldownShrinksWithLevelToItsFloorAndExpires() throws Exception {
        ServerPlayer p = Game.start();
        Game.tick(p, 1);
        own(p, "shockwave", 12, 1);
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        // Level 12 gives a cooldown of 20 - 12 = 8.
        assertEquals(8, ClientAbilityData.COOLDOWNS.get("shockwave")); // 20 - 12

        own(p, "shockwave", 1, 1); // level 13: 20 - 13 = 7, floored at 8
        // Waits out the eight seconds, 8 * 20 ticks, before the next use.
        Game.tick(p, 8 * 20);
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(8, ClientAbilityData.COOLDOWNS.get("shockwave"));

        // One tick short of the full cooldown the use is refused. One more tick ends it, so the
        // cooldown lasts exactly 160 ticks.
        Game.tick(p, 8 * 20 - 1);
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(Game.text("message.muckcraft.ability_cooldown"), last(p));
        Game.tick(p, 1);
        int said = Game.chat(p).size();
        Game.press(ClientAbilityKeyMappings.USE_ABILITY_SLOT_1);
        assertEquals(said, Game.chat(p).size()); // used, no refusal
        assertEquals(8, ClientAbilityData.COOLDOWNS.get("shockwave"));
    }

    @Test
    void menuScrollKeepsButtonsOnTheVisibleRows() throws Exception {
        ServerPlayer p = Game.start();
        own(p, "shield", 1, 2);
        Game.press(ClientAbilityKeyMappings.OPEN_ABILITY_MENU);
        AbilityMenuScreen menu = (AbilityMenuScreen) Game.mc.f_91080_;
        assertFalse(buttons().contains("Slot 1")); // shield's row is below the window

        menu.m_6050_(0, 0, -1); // 20 pixels down: still the first three rows
        assertEquals(3, rows().size());
        assertTrue(rows().get(0).startsWith("Ultimate Earthquake"));

        menu.m_6050_(0, 0, -50); // to the bottom, clamped
        assertEquals(List.of("Tornado §c40", "Shield §aLv. 1 §7(40)", "Shockwave §c40"), rows());
        // Each widget's y minus 28 gives its row top. The expected tops follow 55 + k * 58 - 256
        // for rows 4 to 6: a 58-pixel row pitch, and 256 pixels of scroll at the bottom.
        List<Integer> rowTops = menu.m_6702_().stream().map(w -> ((AbstractWidget) w).m_252907_() - 28).distinct().toList();
        assertEquals(List.of(55 - 256 + 4 * 58, 55 - 256 + 5 * 58, 55 - 256 + 6 * 58), rowTops);
        Game.click("Slot 1");
        assertEquals("shield", ClientAbilityData.SLOT_1);

        menu.m_6050_(0, 0, 50); // back to the top, clamped
        assertEquals(List.of("Ultimate Earthquake §c40", "Storm §c40", "Total Freeze §c40"), rows());
    }
}
