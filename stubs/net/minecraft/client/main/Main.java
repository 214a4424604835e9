// Stand-in for Minecraft 1.20.1's launcher (net.minecraft.client.main.Main), not the real class. It loads the mod, shows the
// title screen, starts the integrated server with the MuckCraft_Run world and one player, runs some ticks, prints the
// player's chat and what the screen draws, leaves the world and stops. It plays nothing by itself.
package net.minecraft.client.main;

import java.io.File;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        File gameDir = new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run");
        Minecraft minecraft = new Minecraft(gameDir);
        System.out.println("Loaded mod " + ModLoader.loadMods() + " with " + ModLoader.SUBSCRIBERS.size() + " event subscribers");

        minecraft.m_91152_(new TitleScreen());
        System.out.println("== Title screen ==\n" + String.join("\n", minecraft.render().drawn()));

        ServerPlayer player = minecraft.startIntegratedServer("MuckCraft_Run");
        System.out.println("== Joined " + player.f_8924_.m_129910_().m_5462_() + " ==");
        for (int i = 0; i < 100 && minecraft.isRunning(); i++) {
            player.f_8924_.m_5705_();
            minecraft.tick();
        }
        System.out.println("== Chat ==");
        for (Component line : player.messages()) System.out.println(line.getString());
        System.out.println("== HUD after " + player.f_8924_.m_129921_() + " ticks ==\n" + String.join("\n", minecraft.render().drawn()));

        minecraft.disconnect();
        System.out.println("== Left the world; run world save kept: " + new File(gameDir, "saves/MuckCraft_Run").exists() + " ==");
        minecraft.m_91395_();
    }
}
