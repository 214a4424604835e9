package com.solmerio.muckcraft;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

/** The tests' one helper: boots the mod through the stand-in's loader and joins a fresh MuckCraft_Run world. */
final class Game {
    static Minecraft mc;

    /** Loads the mod once (game folder in a temporary folder), resets the client's state and starts a new world. */
    static ServerPlayer start() throws Exception {
        // Created once and shared by every test class. Later calls only reset state and start a
        // new world.
        if (mc == null) {
            mc = new Minecraft(Files.createTempDirectory("muckcraft").toFile());
            ModLoader.loadMods();
        }
        // Leaves any world the previous test left running.
        if (mc.m_91092_() != null) mc.disconnect();
        while (MuckCraftRunData.getDifficulty() != MuckCraftRunData.Difficulty.NORMAL) MuckCraftRunData.nextDifficulty();
        // The client copies are static and survive a disconnect. They are cleared so values from
        // an earlier test cannot satisfy an assertion.
        ClientPowerupData.POWERUPS.clear();
        ClientAbilityData.LEVELS.clear();
        ClientAbilityData.COOLDOWNS.clear();
        ClientAbilityData.SLOT_1 = "";
        ClientAbilityData.SLOT_2 = "";
        return mc.startIntegratedServer(MuckCraftRunData.RUN_WORLD_NAME);
    }

    /** Server and client ticks, as the game runs them. */
    static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Server before client, so the client sees what the server sent in the same tick.
            player.f_8924_.m_5705_();
            mc.tick();
        }
    }

    /** Presses a key for one client tick. */
    static void press(KeyMapping key) {
        // Released after one tick so the next press counts as a new press.
        key.m_7249_(true);
        mc.tick();
        key.m_7249_(false);
    }

    /** Clicks the middle of the widget whose label reads {@code label} on the current screen. */
    static void click(String label) {
        Screen screen = mc.f_91080_;
        // Iterates over a copy because a click can rebuild the screen's children. Only active,
        // visible widgets are clicked, and the loop stops at the first one that takes the click.
        for (var child : List.copyOf(screen.m_6702_())) {
            if (child instanceof AbstractWidget w && w.f_93623_ && w.f_93624_ && w.m_6035_().getString().equals(label)
                    && screen.m_6375_(w.m_252754_() + w.m_5711_() / 2.0, w.m_252907_() + w.m_93694_() / 2.0, 0)) return;
        }
        throw new AssertionError("no clickable " + label + " on " + screen);
    }

    static List<String> chat(Player player) {
        List<String> lines = new ArrayList<>();
        for (Component c : player.messages()) lines.add(c.getString());
        return lines;
    }

    static String text(String key, Object... args) {
        return Component.m_237110_(key, args).getString();
    }
}
