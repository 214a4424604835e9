// Stand-in for Minecraft 1.20.1's net.minecraft.world.scores.Scoreboard, not the real class: teams and their members.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByMember = new HashMap<>();

    public PlayerTeam m_83489_(String name) { return teams.get(name); }

    public PlayerTeam m_83492_(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    /**
     * Updates only this map; the real call also moves the name into the team's player list.
     */
    public boolean m_6546_(String member, PlayerTeam team) {
        teamsByMember.put(member, team);
        return true;
    }

    public PlayerTeam m_83500_(String member) { return teamsByMember.get(member); }
}
