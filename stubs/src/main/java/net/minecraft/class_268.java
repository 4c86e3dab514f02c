package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the game's scoreboard team (Team): name, colour, members. */
public class class_268 {
    public final class_2995 scoreboard;
    private final String name;
    public final Set<String> members = new LinkedHashSet<>();
    public class_124 color = class_124.field_1070;
    public boolean showFriendlyInvisibles = true;

    public class_268(class_2995 scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    /** getName */
    public String method_1197() {
        return name;
    }

    /** setColor */
    public void method_1141(class_124 color) {
        // Only stores the colour; the game's setter also tells the scoreboard that the team
        // changed.
        this.color = color;
    }

    /** setShowFriendlyInvisibles */
    public void method_1143(boolean value) {
        this.showFriendlyInvisibles = value;
    }
}
