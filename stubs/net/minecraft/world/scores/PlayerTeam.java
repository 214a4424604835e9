// Stand-in for Minecraft 1.20.1's net.minecraft.world.scores.PlayerTeam, not the real class.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;
    /**
     * Defaults to WHITE; Minecraft's team color defaults to RESET.
     */
    private ChatFormatting color = ChatFormatting.WHITE;

    public PlayerTeam(String name) { this.name = name; }

    public String m_5758_() { return name; }
    public void m_83351_(ChatFormatting color) { this.color = color; }
    public ChatFormatting m_7414_() { return color; }
}
