/*
 * Describes boss entries, each pairing a namespaced entity id with a level and a required flag.
 * getFile names bosses.json5 nested under "levels" through ConfigLoader, and the static INSTANCE
 * field holds the active BossConfig.
 */
package net.elrano.resurgencecore.config.levels;

import java.util.List;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.SlimesConfig;

public class BossConfig {
    @SlimesConfig
    public static BossConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getNestedFile("bosses.json5", "levels");
    }

    public static class Boss {
        public String id;
        public int level;
        /**
         * Defaults to false, which is what the two-argument constructor leaves it at.
         */
        public boolean required = false;

        public Boss(String id, int level) {
            this.id = id;
            this.level = level;
        }

        public Boss(String id, int level, boolean required) {
            this.id = id;
            this.level = level;
            this.required = required;
        }

    }

    /**
     * Default entries come from List.of, which cannot be modified, so callers must replace the
     * list rather than add to it; only the magus entry is marked required.
     */
    public List<Boss> bosses = List.of(
            new Boss("bosses_of_mass_destruction:lich", 20),
            new Boss("bosses_of_mass_destruction:gauntlet", 20),
            new Boss("bosses_of_mass_destruction:void_blossom", 20),
            new Boss("bosses_of_mass_destruction:obsidilith", 20),
            new Boss("minecraft:ender_dragon", 30),
            new Boss("minecells:conjunctivius", 40),
            new Boss("minecells:concierge", 50),
            new Boss("spellbladenext:magus", 75, true)

    );

}
