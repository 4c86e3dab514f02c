package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's advancement's progress (AdvancementProgress): which criteria are met, and whether it is done. */
public class class_167 {
    private final String[][] requirements;
    private final Map<String, class_178> criteria = new LinkedHashMap<>();

    public class_167(class_161 advancement) {
        this.requirements = advancement.getRequirements();
        for (String name : advancement.method_682().keySet()) criteria.put(name, new class_178());
    }

    /** Done when every requirement group has a met criterion (never for an advancement without criteria). */
    public boolean method_740() {
        if (requirements.length == 0) return false;
        for (String[] group : requirements) {
            boolean met = false;
            for (String name : group) met |= method_737(name) != null && method_737(name).method_784();
            if (!met) return false;
        }
        return true;
    }

    /** The progress of one criterion, or null for an unknown name. */
    public class_178 method_737(String name) { return criteria.get(name); }

    /** Names of the criteria not met yet (a copy). */
    public Iterable<String> method_731() {
        List<String> out = new ArrayList<>();
        criteria.forEach((name, p) -> { if (!p.method_784()) out.add(name); });
        return out;
    }

    /** Marks the criterion met; true when it exists and was not met before. */
    public boolean obtain(String name) {
        class_178 p = criteria.get(name);
        if (p == null || p.method_784()) return false;
        p.setObtained(true);
        return true;
    }
}
