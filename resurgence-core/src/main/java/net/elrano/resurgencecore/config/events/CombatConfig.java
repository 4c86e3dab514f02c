/*
 * Holds the tunable options for the in-combat state as public fields with defaults. These cover
 * how long the state lasts, which actions, damage sources and effects trigger it, what is blocked
 * while it lasts, and where the HUD element sits. The nested ApplyEffectDamageSources groups the
 * per-source switches under damageSources. As in the other event configs, INSTANCE carries
 * @SlimesConfig, and getFile names combat.json5 with the "events" argument.
 */
package net.elrano.resurgencecore.config.events;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.Comments;
import net.elrano.slimesapi.config.SlimesConfig;

public class CombatConfig {
    @SlimesConfig
    public static CombatConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getNestedFile("combat.json5", "events");
    }

    /**
     * Counted in game ticks; at the standard 20 ticks per second, the default of 300 is 15
     * seconds.
     */
    @Comment("Duration the effect is applied. Default: 300 ticks")
    public int inCombatDuration = 300;

    @Comment("If the effect should always be active.")
    public boolean alwaysActive = false;

    @Comment("Sets the player in combat when dealing damage.")
    public boolean damageDealt = true;

    /**
     * Like every other list in this class, it starts empty.
     */
    @Comment("Entities that do not set the player in combat when attacked.")
    public List<String> damageDealtBlacklist = new ArrayList<>();

    @Comment("If the effect should apply when in creative mode.")
    public boolean creativeMode = false;

    @Comment("Check for any effects that will cause the player to be in combat.")
    public boolean checkForEffects = true;

    @Comment("The types of damage that will cause the 'in combat' effect.")
    public ApplyEffectDamageSources damageSources = new ApplyEffectDamageSources();

    /**
     * By default every source is switched on except fallDamage; the always field is described as
     * applying the effect regardless of these individual switches.
     */
    public static class ApplyEffectDamageSources {
        @Comment("If the effect applies always no matter the damage source.") public boolean always = false;
        public boolean player = true;
        public boolean entity = true;
        public boolean fire = true;
        public boolean fallDamage = false;
        public boolean dragonBreath = true;
        public boolean magic = true;
    }

    @Comments({
            @Comment("Which effects should activate 'in combat. Required format: <mod_id>:<effect>"),
            @Comment("Checks for the registry id (example: regeneration would be minecraft:regeneration)")
    })
    public List<String> applyEffects = new ArrayList<>();

    @Comment("Kills the player on disconnect while active.")
    public boolean dieOnDisconnect = true;

    @Comment("Disable natural health regen while in combat.")
    public boolean disableNaturalRegen = false;

    @Comment("Disable block breaking while in combat.")
    public boolean disableBlockBreaking = false;
    @Comment("Blocks that CAN be broken while in combat:")
    public List<String> blockBreakingWhitelist = new ArrayList<>();

    @Comment("Disable block placing while in combat.")
    public boolean disableBlockPlacing = false;
    @Comment("Blocks that CAN be placed while in combat:")
    public List<String> blockPlacingWhitelist = new ArrayList<>();

    @Comment("Additional effects the player should gain when they become in combat:")
    public List<String> additionalEffects = new ArrayList<>();

    @Comment("Should the HUD element be rendered?")
    public boolean renderHud = true;

    /**
     * Both offsets are plain ints defaulting to 0, and a negative value is not rejected here.
     */
    @Comment("X offset coordinates")
    public int xOffset = 0;
    @Comment("Y offset coordinates")
    public int yOffset = 0;

    @Comment("Can't teleport while in combat")
    public boolean waystones = true;
    @Comment("No rune costs while NOT in combat")
    public boolean spellEngine = true;

    /**
     * The list fields above start empty whatever this flag holds.
     */
    @Comment("Load Defaults")
    public boolean setDefaultLists = true;
}
