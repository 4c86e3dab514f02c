/*
 * Immutable view of one faction, built from a config entry. The color is parsed from hex and every
 * list is copied. A reputation value maps to a tier index by walking the ascending threshold list,
 * and the tier name and progress to the next tier are both derived from that index. Relationship
 * checks test whether an id appears in the ally, enemy or mortal-enemy lists.
 */
package net.elrano.resurgencecore.faction;

import java.util.List;

import net.elrano.resurgencecore.config.faction.FactionsConfig;

public class Faction {

    private final String id;
    private final String displayName;
    private final String icon;
    private final String description;
    private final int color;
    private final String alliedGod;

    /**
     * The thresholds must be ascending, and index i lines up with tierNames index i, because
     * getTierIndex stops at the first threshold the reputation does not reach.
     */
    private final List<Integer> tierThresholds;
    private final List<String> tierNames;

    private final List<String> allies;
    private final List<String> enemies;
    private final List<String> mortalEnemies;

    private final int unlockLevel;
    private final boolean availableAtStart;

    public Faction(String id, FactionsConfig.FactionEntry entry) {
        this.id = id;
        this.displayName = entry.display_name;
        this.icon = entry.icon;
        this.description = entry.description;
        this.color = parseHexColor(entry.color);
        this.alliedGod = entry.allied_god;
        // List.copyOf makes unmodifiable copies, so later edits to the config entry do not reach
        // this object. It throws NullPointerException on a null list or a null element.
        this.tierThresholds = List.copyOf(entry.tier_thresholds);
        this.tierNames = List.copyOf(entry.tier_names);
        this.allies = List.copyOf(entry.allies);
        this.enemies = List.copyOf(entry.enemies);
        this.mortalEnemies = List.copyOf(entry.mortal_enemies);
        this.unlockLevel = entry.unlock_level;
        this.availableAtStart = entry.available_at_start;
    }

    public String id() { return id; }
    public String displayName() { return displayName; }
    public String icon() { return icon; }
    public String description() { return description; }
    public int color() { return color; }
    public String alliedGod() { return alliedGod; }
    public List<String> allies() { return allies; }
    public List<String> enemies() { return enemies; }
    public List<String> mortalEnemies() { return mortalEnemies; }
    public int unlockLevel() { return unlockLevel; }
    public boolean isAvailableAtStart() { return availableAtStart; }

    public List<Integer> tierThresholds() { return tierThresholds; }
    public List<String> tierNames() { return tierNames; }

    /**
     * With thresholds [0,100,500] and reputation 250, i=0 gives tier 0, i=1 (100<=250) gives tier
     * 1, and at i=2 500>250 breaks, so the result is 1. A reputation below the first threshold, or
     * an empty list, gives 0.
     */
    public int getTierIndex(int reputation) {
        int tier = 0;
        for (int i = 0; i < tierThresholds.size(); i++) {
            if (reputation >= tierThresholds.get(i)) {
                tier = i;
            } else {
                break;
            }
        }
        return tier;
    }

    public String getTierName(int reputation) {
        int index = getTierIndex(reputation);
        // Returns "Unknown" when tierNames is shorter than the thresholds, or empty.
        if (index >= 0 && index < tierNames.size()) {
            return tierNames.get(index);
        }
        return "Unknown";
    }

    /**
     * Using thresholds [0,100,500] and reputation 250, the index is 1 and the range is
     * 500-100=400, so the result is (250-100)/400 = 0.375. The top tier, an empty list (size-1 is
     * -1) and non-increasing thresholds all return 1.0.
     */
    public float getProgressToNextTier(int reputation) {
        int tierIndex = getTierIndex(reputation);
        if (tierIndex >= tierThresholds.size() - 1) return 1.0f;
        int currentThreshold = tierThresholds.get(tierIndex);
        int nextThreshold = tierThresholds.get(tierIndex + 1);
        int range = nextThreshold - currentThreshold;
        if (range <= 0) return 1.0f;
        return (float) (reputation - currentThreshold) / (float) range;
    }

    /**
     * Returns -1 when there are no thresholds.
     */
    public int getMaxTierIndex() {
        return tierThresholds.size() - 1;
    }

    public boolean isAlly(String factionId) {
        return allies.contains(factionId);
    }

    /**
     * A mortal enemy also counts as an enemy here, while isMortalEnemy checks only the mortal
     * list.
     */
    public boolean isEnemy(String factionId) {
        return enemies.contains(factionId) || mortalEnemies.contains(factionId);
    }

    public boolean isMortalEnemy(String factionId) {
        return mortalEnemies.contains(factionId);
    }

    /**
     * "#FF8800" has every '#' removed and is parsed as base 16, giving 0xFF8800. A null, empty or
     * unparsable value gives 0xFFFFFF.
     */
    private static int parseHexColor(String hex) {
        if (hex == null || hex.isEmpty()) return 0xFFFFFF;
        try {
            return Integer.parseInt(hex.replace("#", ""), 16);
        } catch (NumberFormatException e) {
            return 0xFFFFFF;
        }
    }
}
