// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft, not the real class: the client's state (player, level,
// font, window, options, screen, game folder, saves) with the integrated server; nothing is rendered.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final File f_91069_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window = new Window(427, 240);
    private final LevelStorageSource levelSource;
    private IntegratedServer singleplayerServer;
    private boolean running = true;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.f_91069_ = gameDirectory;
        this.levelSource = new LevelStorageSource(new File(gameDirectory, "saves"));
    }

    public static Minecraft m_91087_() { return instance; }

    public IntegratedServer m_91092_() { return singleplayerServer; }
    public Window m_91268_() { return window; }
    public LevelStorageSource m_91392_() { return levelSource; }
    public void m_91395_() { running = false; }
    public boolean isRunning() { return running; }

    public void m_91152_(Screen screen) {
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** Creates the world's save folder, starts the integrated server on it and joins it as its one player. */
    public ServerPlayer startIntegratedServer(String levelName) {
        new File(levelSource.savesDir(), levelName).mkdirs();
        singleplayerServer = new IntegratedServer(levelName, levelName.hashCode());
        f_91073_ = new ClientLevel(Level.f_46428_);
        f_91074_ = new LocalPlayer(f_91073_);
        ServerPlayer player = singleplayerServer.placeNewPlayer(0.5, 64, 0.5);
        m_91152_(null);
        return player;
    }

    /** Leaves the world: the client logs out while the server still runs, then the server stops and the title screen opens. */
    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        singleplayerServer = null;
        f_91073_ = null;
        f_91074_ = null;
        m_91152_(new TitleScreen());
    }

    /** One client tick: the local player and level follow the server, then the tick events. */
    public void tick() {
        if (singleplayerServer != null && f_91074_ != null) {
            ServerPlayer p = singleplayerServer.players().get(0);
            f_91074_.m_6027_(p.m_20185_(), p.m_20186_(), p.m_20189_());
            f_91074_.m_6853_(p.m_20096_());
            f_91074_.m_150110_().f_35935_ = p.m_150110_().f_35935_;
            f_91074_.f_19797_ = p.f_19797_;
            f_91073_.setTimes(p.m_9236_().m_46467_(), p.m_9236_().m_46468_());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the HUD (when in a world) and the current screen, drawn into a GuiGraphics that keeps it. */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        if (f_91080_ != null) f_91080_.m_88315_(graphics, 0, 0, 0F);
        return graphics;
    }
}
