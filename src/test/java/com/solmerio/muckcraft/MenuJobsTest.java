/*
 * Drives the title screen, the run setup screen, the soul tree and run-world clean-up through
 * clicks on the client. Each test checks the screen opened, the folders on disk and the soul data.
 * Most tests start a world, then disconnect to land on the title screen. Soul progress lives in a
 * file under the game folder and is shared by every test class. Tests that change it first call
 * keepSouls, and restoreSouls writes the snapshot back after each test.
 */
package com.solmerio.muckcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J22-J25: title screen, starting a run, soul tree, run world clean-up. */
class MenuJobsTest {
    /**
     * Button labels are matched exactly as text by Game.click and clickUpgrade.
     */
    private static final String PLAY = "Play MuckCraft", SOUL_TREE = "Soul Tree", UPGRADE = "Upgrade";
    /**
     * Stays null unless keepSouls ran, so restoreSouls does nothing for tests that leave souls
     * alone.
     */
    private CompoundTag soulsBefore;

    /** Souls and skill levels are global: put back what a test changed so other classes see the same soul bonuses. */
    @AfterEach
    void restoreSouls() throws Exception {
        if (soulsBefore == null) return;
        // The snapshot is written to the file first, then loaded, so memory and disk end up the
        // same.
        NbtIo.m_128944_(soulsBefore, progressFile());
        SoulData.load();
    }

    @Test
    void j22TitleScreenHidesVanillaButtonsAndOpensEachScreen() throws Exception {
        Game.start();
        Game.mc.disconnect();

        Screen title = Game.mc.f_91080_;
        assertInstanceOf(TitleScreen.class, title);
        // The first four widgets are the hidden vanilla buttons: neither visible nor active. Only
        // the mod's buttons and the kept vanilla ones are drawn.
        for (var w : title.m_6702_().subList(0, 4)) {
            assertFalse(((AbstractWidget) w).f_93624_ || ((AbstractWidget) w).f_93623_);
        }
        assertEquals(List.of("[" + PLAY + "]", "[" + SOUL_TREE + "]",
                "[menu.multiplayer]", "[menu.options]", "[menu.quit]"), Game.mc.render().drawn());

        Game.click(PLAY);
        assertInstanceOf(MuckCraftPlayScreen.class, Game.mc.f_91080_);
        // A new TitleScreen is opened before each click, so every button is tried from the title.
        Game.mc.m_91152_(new TitleScreen());
        Game.click(SOUL_TREE);
        assertInstanceOf(PassiveSkillTreeScreen.class, Game.mc.f_91080_);
        Game.mc.m_91152_(title = new TitleScreen());
        Game.click("menu.multiplayer");
        // The opened screen's lastScreen must be the very title it came from, so going back
        // returns there.
        assertSame(title, ((JoinMultiplayerScreen) Game.mc.f_91080_).lastScreen);
        Game.mc.m_91152_(title = new TitleScreen());
        Game.click("menu.options");
        assertSame(title, ((OptionsScreen) Game.mc.f_91080_).lastScreen);
        Game.mc.m_91152_(new TitleScreen());
        Game.click("menu.quit");
        assertFalse(Game.mc.isRunning());
    }

    @Test
    void j23StartRunDeletesOldRunAndCreatesMuckCraftRunInChosenMode() throws Exception {
        Game.start();
        Game.mc.disconnect();
        File oldRun = runFolder();
        // A fake old run with a level.dat file, which Start Run must delete before the create
        // screen opens.
        assertTrue(oldRun.mkdirs() && new File(oldRun, "level.dat").createNewFile());

        Game.click(PLAY);
        // One click moves the mode from Normal to Hard, the difficulty checked after the world is
        // made.
        Game.click("Mode: Normal");
        Game.click("Start Run");
        assertFalse(oldRun.exists());
        Screen create = Game.mc.f_91080_;
        assertInstanceOf(CreateWorldScreen.class, create);
        List<EditBox> boxes = create.m_6702_().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
        assertEquals(MuckCraftRunData.RUN_WORLD_NAME, boxes.get(0).m_94155_());
        // The name boxes are hidden and inactive, so the run always keeps its fixed world name.
        assertTrue(boxes.stream().noneMatch(b -> b.f_93624_ || b.f_93623_));

        Game.click("selectWorld.create");
        assertEquals(MuckCraftRunData.RUN_WORLD_NAME, Game.mc.m_91092_().m_129910_().m_5462_());
        assertEquals(MuckCraftRunData.Difficulty.HARD, MuckCraftRunData.getDifficulty());
        // After creation the run folder exists again, as the new world.
        assertTrue(oldRun.isDirectory());
    }

    @Test
    void j24SoulTreeUpgradeSpendsSoulsAndIsReadBackAfterRestart() throws Exception {
        Game.start();
        keepSouls();
        Game.mc.disconnect();
        Game.click(SOUL_TREE);
        // The price grows by 3 per level: level 0 costs 5, level 2 costs 11.
        int level = SoulData.getLevel("defense"), cost = 5 + 3 * level;
        // Exactly the cost is added so the upgrade is affordable whatever the earlier balance.
        SoulData.addSouls(cost);
        int souls = SoulData.getSouls();

        List<String> drawn = Game.mc.render().drawn();
        assertEquals(List.of("Soul Tree", "[item muckcraft:alma]", String.valueOf(souls)), drawn.subList(0, 3));
        // After the three header entries come 24 drawn strings, written as 8 * 2 + 8 for the eight
        // skills.
        assertEquals(8 * 2 + 8, drawn.size() - 3);
        assertTrue(drawn.contains("Defense Lv. " + level));
        assertTrue(drawn.contains("Cost: " + cost + " souls"));

        clickUpgrade(7); // Defense, the last skill
        assertEquals(souls - cost, SoulData.getSouls());
        assertEquals(level + 1, SoulData.getLevel("defense"));
        assertTrue(Game.mc.render().drawn().contains("Defense Lv. " + (level + 1)));

        CompoundTag saved = NbtIo.m_128937_(progressFile());
        assertEquals(level + 1, saved.m_128451_("defense"));
        // Only the in-memory level is zeroed, so the level read back after load must come from the
        // file.
        SoulData.getData().m_128405_("defense", 0); // lost with the old game
        SoulData.load();
        assertEquals(level + 1, SoulData.getLevel("defense"));
        assertEquals(souls - cost, SoulData.getSouls());

        File corrupt = new File(progressFile() + ".corrupt"); // an unreadable file is kept, not overwritten
        Files.writeString(progressFile().toPath(), "not nbt");
        SoulData.load();
        SoulData.save();
        // Loading the unreadable file and then saving must leave its text in the .corrupt copy.
        assertEquals("not nbt", Files.readString(corrupt.toPath()));
        assertTrue(corrupt.delete());

        assertTrue(progressFile().delete() && progressFile().mkdir()); // a save that cannot be written is reported
        PrintStream err = System.err;
        ByteArrayOutputStream reported = new ByteArrayOutputStream();
        System.setErr(new PrintStream(reported));
        // addSouls saves at once, so the failed write is reported on this call. System.err is put
        // back in finally even if the call throws.
        try { SoulData.addSouls(1); } finally { System.setErr(err); }
        assertTrue(progressFile().delete());
        assertTrue(reported.toString().startsWith("[MuckCraft] Could not save player progress"));
    }

    @Test
    void j25LeavingTheRunDeletesItsSaveOnTheNextTitleScreen() throws Exception {
        Game.start();
        assertTrue(runFolder().isDirectory());

        Game.mc.disconnect();
        assertNull(Game.mc.m_91092_());
        assertInstanceOf(TitleScreen.class, Game.mc.f_91080_);
        // Disconnecting from the run deletes its folder by the time the title screen shows.
        assertFalse(runFolder().exists());
    }

    @Test
    void modeButtonCyclesEasyNormalHardImpossibleAndBackReturnsToTitle() throws Exception {
        Game.start();
        Game.mc.disconnect();
        Game.click(PLAY);
        // The label shows the current mode, so four clicks from Normal go round the whole cycle
        // back to Normal.
        for (String mode : List.of("Normal", "Hard", "Impossible", "Easy")) Game.click("Mode: " + mode);
        assertEquals(MuckCraftRunData.Difficulty.NORMAL, MuckCraftRunData.getDifficulty());
        assertTrue(Game.mc.render().drawn().contains("[Mode: Normal]"));

        Game.click("gui.back");
        assertInstanceOf(TitleScreen.class, Game.mc.f_91080_);
    }

    @Test
    void upgradeRefusedWhenShortOfSoulsAndPastLevelTwenty() throws Exception {
        Game.start();
        keepSouls();
        Game.mc.disconnect();
        Game.click(SOUL_TREE);
        SoulData.getData().m_128405_("speed", 0);
        // Speed starts at level 0 with a balance of 0 souls.
        SoulData.spendSouls(SoulData.getSouls());

        // Four souls is one short of the level-0 cost of 5, so the upgrade is refused and nothing
        // is spent.
        SoulData.addSouls(4);
        clickUpgrade(6); // Speed
        assertEquals(0, SoulData.getLevel("speed"));
        assertEquals(4, SoulData.getSouls());

        SoulData.addSouls(1000 - 4);
        // Twenty-one clicks: the last is refused because the level stops at 20.
        for (int i = 0; i < 21; i++) clickUpgrade(6);
        assertEquals(20, SoulData.getLevel("speed"));
        // The sum of 5 + 3k for k from 0 to 19 is 20 * 5 + 3 * 190 = 670.
        assertEquals(1000 - 670, SoulData.getSouls()); // 5 + 8 + ... + 62
        assertTrue(Game.mc.render().drawn().contains("Speed Lv. 20"));
    }

    @Test
    void runWorldIsDeletedOnlyWithoutRunningServerAndOnlyTheRun() throws Exception {
        Game.start();
        assertTrue(MuckCraftRunWorldManager.shouldDeleteRunWorldOnTitle); // joining the run marks it

        Game.mc.m_91152_(new TitleScreen());
        Game.click(PLAY);
        // The mode is left as it stands; only deletion and recreation of the run are checked here.
        Game.click("Start Run");
        assertTrue(runFolder().isDirectory());

        Game.mc.disconnect(); // leaving marks it again
        assertFalse(runFolder().exists());

        // A world under another name is not marked, so leaving it keeps its folder.
        Game.mc.startIntegratedServer("Other");
        assertFalse(MuckCraftRunWorldManager.shouldDeleteRunWorldOnTitle);
        Game.mc.disconnect();
        assertTrue(new File(Game.mc.m_91392_().savesDir(), "Other").isDirectory());
    }

    private void keepSouls() {
        soulsBefore = SoulData.getData().m_6426_();
    }

    /**
     * Picks the button by index and checks its label, so a change in the layout fails here instead
     * of clicking the wrong skill. The click lands one pixel inside the button's corner.
     */
    private static void clickUpgrade(int skill) {
        Screen screen = Game.mc.f_91080_;
        AbstractWidget button = (AbstractWidget) screen.m_6702_().get(skill);
        assertEquals(UPGRADE, button.m_6035_().getString());
        screen.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0);
    }

    private static File runFolder() {
        return new File(Game.mc.m_91392_().savesDir(), MuckCraftRunData.RUN_WORLD_NAME);
    }

    private static File progressFile() {
        return new File(Game.mc.f_91069_, "muckcraft/player_progress.dat");
    }
}
