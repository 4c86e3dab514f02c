package net.minecraft;

import com.google.gson.JsonElement;
import java.util.Map;

/** Stand-in for the game's advancement (Advancement): its id, its named criteria, how they must be met, its display. */
public class class_161 {
    private final class_2960 id;
    /**
     * Criteria are kept as raw JSON here, where the game holds parsed criterion objects.
     */
    private final Map<String, JsonElement> criteria;
    private final String[][] requirements;
    private final class_185 display;

    /** requirements: groups of criteria names, each group needs one; null = every criterion is needed. */
    public class_161(class_2960 id, Map<String, JsonElement> criteria, String[][] requirements, class_185 display) {
        this.id = id;
        this.criteria = criteria;
        this.display = display;
        if (requirements == null) {
            requirements = new String[criteria.size()][];
            int i = 0;
            for (String name : criteria.keySet()) requirements[i++] = new String[]{name};
        }
        this.requirements = requirements;
    }

    public class_2960 method_688() { return id; }

    /** Criteria by name (the value is the criterion's JSON definition). */
    public Map<String, JsonElement> method_682() { return criteria; }

    public String[][] getRequirements() { return requirements; }

    /** The title/description shown for it, or null for a hidden advancement without display. */
    public class_185 method_686() { return display; }
}
