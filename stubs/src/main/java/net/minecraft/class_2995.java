package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the game's scoreboard (Scoreboard): its teams and which team each member (player or entity name) is on. */
public class class_2995 {
    /**
     * Only teams are kept here. The game's scoreboard also holds objectives and scores, and on the
     * server it sends every team change to the players.
     */
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamsByMember = new HashMap<>();

    /** getTeam */
    @Nullable
    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    /** addTeam */
    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        class_268 team = new class_268(this, name);
        teams.put(name, team);
        return team;
    }

    /** addPlayerToTeam: moves the member to this team. */
    public boolean method_1172(String member, class_268 team) {
        class_268 current = teamsByMember.get(member);
        if (current == team) return false;
        if (current != null) method_1157(member, current);
        teamsByMember.put(member, team);
        team.members.add(member);
        return true;
    }

    /** getPlayerTeam */
    @Nullable
    public class_268 method_1164(String member) {
        return teamsByMember.get(member);
    }

    /** removePlayerFromTeam */
    public void method_1157(String member, class_268 team) {
        if (teamsByMember.get(member) != team)
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.method_1197() + "'.");
        teamsByMember.remove(member);
        team.members.remove(member);
    }
}
