/*
 * Static handlers for boss level commands. Each takes a brigadier CommandContext and returns 1 on
 * success and 0 on failure, except listRequirements, which returns its entry count. The handlers
 * that change or list settings read BossLevelRequirementsConfig.INSTANCE on each call and answer
 * Config not loaded! when it is null. setRequirement and removeRequirement edit its
 * boss_requirements map of id to level, and the glow handlers set highlightUnattackableBosses and
 * glowColor, without saving anything. checkEntity asks BossLevels for one entity's requirement,
 * and playerInfo compares PlayerLevelData's level with every configured requirement.
 */
package net.elrano.resurgencecore.command.level;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.elrano.resurgencecore.config.levels.BossLevelRequirementsConfig;
import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.levels.BossLevels;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class BossLevelCommand {
    // Suggests all registered entity type IDs
    public static final SuggestionProvider<class_2168> ENTITY_ID_SUGGESTIONS =
            (context, builder) -> {

                // Offers the string form of every key in the registry field_41177 to method_9264
                // along with the builder. The list is built from the registry again on every
                // request.
                return class_2172.method_9264(
                        class_7923.field_41177.method_10235().stream()
                                .map(class_2960::toString),
                        builder
                );
            };

    // Show which level is required to fight the given entity
    public static int checkEntity(CommandContext<class_2168> context) {
        // Any exception from reading the entity argument or from the lookups below becomes one
        // error line carrying its message, with result 0.
        try {
            class_1297 entity = class_2186.method_9313(context, "entity");

            // The id comes from the same registry that feeds ENTITY_ID_SUGGESTIONS, so a suggested
            // id and a checked one have the same string form.
            class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());

            if (entityId == null) {
                context.getSource().method_9213(class_2561.method_43470("Could not determine entity ID"));
                return 0;
            }

            String entityIdString = entityId.toString();
            // A result of -1 is taken to mean no requirement. Any other value, including 0, is
            // shown as a required level.
            int requiredLevel = BossLevels.getBossLevelRequirement(entityIdString);

            if (requiredLevel == -1) {
                context.getSource().method_9226(() ->
                                class_2561.method_43470("Entity: ")
                                        .method_10852(class_2561.method_43470(entityIdString).method_10862(class_2583.field_24360.method_10977(class_124.field_1054)))
                                        .method_10852(class_2561.method_43470(" has "))
                                        .method_10852(class_2561.method_43470("NO").method_10862(class_2583.field_24360.method_10977(class_124.field_1060)))
                                        .method_10852(class_2561.method_43470(" level requirement")),
                        false);
            } else {
                context.getSource().method_9226(() ->
                                class_2561.method_43470("Entity: ")
                                        .method_10852(class_2561.method_43470(entityIdString).method_10862(class_2583.field_24360.method_10977(class_124.field_1054)))
                                        .method_10852(class_2561.method_43470(" requires level "))
                                        .method_10852(class_2561.method_43470(String.valueOf(requiredLevel))
                                                .method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true))),
                        false);
            }

            return 1;
        } catch (Exception e) {
            context.getSource().method_9213(class_2561.method_43470("Error checking entity: " + e.getMessage()));
            return 0;
        }
    }

    // Set a boss level requirement
    public static int setRequirement(CommandContext<class_2168> context) {
        // Brigadier's getString and getInteger throw if the command has no argument with that
        // name, so these names must match the ones the command was built with.
        String entityId = StringArgumentType.getString(context, "entity_id");
        int level = IntegerArgumentType.getInteger(context, "level");

        // INSTANCE is read on each call, so a config loaded or replaced after startup is the one
        // edited.
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (config == null) {
            context.getSource().method_9213(class_2561.method_43470("Config not loaded!"));
            return 0;
        }

        // put overwrites any earlier level for the same id. The id is stored as typed, with no
        // check against the entity registry, and the change stays in the in-memory map, as the
        // message below says.
        config.boss_requirements.put(entityId, level);

        context.getSource().method_9226(() ->
                        class_2561.method_43470("Set level requirement for ")
                                .method_10852(class_2561.method_43470(entityId).method_10862(class_2583.field_24360.method_10977(class_124.field_1054)))
                                .method_10852(class_2561.method_43470(" to "))
                                .method_10852(class_2561.method_43470(String.valueOf(level))
                                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1060)))
                                .method_10852(class_2561.method_43470(" (Restart or reload to save changes)")),
                true);

        return 1;
    }

    // Remove a boss level requirement
    public static int removeRequirement(CommandContext<class_2168> context) {
        String entityId = StringArgumentType.getString(context, "entity_id");

        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (config == null) {
            context.getSource().method_9213(class_2561.method_43470("Config not loaded!"));
            return 0;
        }

        // remove returns the old value, so null here means the id matched no stored key. Nothing
        // is changed in that case, and the result is 0.
        if (config.boss_requirements.remove(entityId) != null) {
            context.getSource().method_9226(() ->
                            class_2561.method_43470("Removed level requirement for ")
                                    .method_10852(class_2561.method_43470(entityId).method_10862(class_2583.field_24360.method_10977(class_124.field_1054)))
                                    .method_10852(class_2561.method_43470(" (Restart or reload to save changes)")),
                    true);
            return 1;
        } else {
            context.getSource().method_9213(class_2561.method_43470("No requirement found for: " + entityId));
            return 0;
        }
    }

    // List all requirements
    public static int listRequirements(CommandContext<class_2168> context) {
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (config == null) {
            context.getSource().method_9213(class_2561.method_43470("Config not loaded!"));
            return 0;
        }

        // An empty map returns 0 rather than 1, after an informational line.
        if (config.boss_requirements.isEmpty()) {
            context.getSource().method_9226(() ->
                    class_2561.method_43470("No boss level requirements configured"), false);
            return 0;
        }

        context.getSource().method_9226(() ->
                class_2561.method_43470("=== Boss Level Requirements ===")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1065).method_10982(true)), false);

        // Entries print in ascending level order, compared as ints. With a=30 and b=10, the line
        // for b comes first.
        config.boss_requirements.entrySet().stream()
                .sorted((a, b) -> Integer.compare(a.getValue(), b.getValue()))
                .forEach(entry -> {
                    context.getSource().method_9226(() ->
                                    class_2561.method_43470("• Level ")
                                            .method_10852(class_2561.method_43470(String.valueOf(entry.getValue()))
                                                    .method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true)))
                                            .method_10852(class_2561.method_43470(": "))
                                            .method_10852(class_2561.method_43470(entry.getKey()).method_10862(class_2583.field_24360.method_10977(class_124.field_1054))),
                            false);
                });

        // The total counts every entry, which is the same number returned below.
        context.getSource().method_9226(() ->
                class_2561.method_43470("Total: " + config.boss_requirements.size() + " bosses"), false);

        // The result is the number of entries, so three requirements give 3.
        return config.boss_requirements.size();
    }

    // Check player's level and attackable bosses
    public static int playerInfo(CommandContext<class_2168> context) {
        // Failing to resolve the player argument or to read its level is caught and reported, with
        // result 0.
        try {
            class_3222 player = class_2186.method_9315(context, "player");
            // The level is read once and used both for the display and for the count below.
            int playerLevel = PlayerLevelData.getLevel(player);

            context.getSource().method_9226(() ->
                            class_2561.method_43470("Player: ")
                                    .method_10852(class_2561.method_43470(player.method_5477().getString()).method_10862(class_2583.field_24360.method_10977(class_124.field_1075)))
                                    .method_10852(class_2561.method_43470(" - Level "))
                                    .method_10852(class_2561.method_43470(String.valueOf(playerLevel)).method_10862(class_2583.field_24360.method_10977(class_124.field_1060).method_10982(true))),
                    false);

            BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
            // With no config or no requirements, only the player line is shown, and the result is
            // still 1.
            if (config == null || config.boss_requirements.isEmpty()) {
                return 1;
            }

            // A boss counts as fightable when the player's level is at least its requirement.
            // Example: level 20 against requirements 10, 20 and 35 gives 2 fightable and 1 not.
            long canFight = config.boss_requirements.values().stream()
                    .filter(level -> playerLevel >= level)
                    .count();

            // Each map entry is counted once, so the two totals always add up to the map's size.
            long cannotFight = config.boss_requirements.size() - canFight;

            context.getSource().method_9226(() ->
                            class_2561.method_43470("Can fight: ")
                                    .method_10852(class_2561.method_43470(String.valueOf(canFight))
                                            .method_10862(class_2583.field_24360.method_10977(class_124.field_1060)))
                                    .method_10852(class_2561.method_43470(" bosses | Cannot fight: "))
                                    .method_10852(class_2561.method_43470(String.valueOf(cannotFight))
                                            .method_10862(class_2583.field_24360.method_10977(class_124.field_1061)))
                                    .method_10852(class_2561.method_43470(" bosses")),
                    false);

            return 1;
        } catch (Exception e) {
            context.getSource().method_9213(class_2561.method_43470("Error getting player info: " + e.getMessage()));
            return 0;
        }
    }

    // Only tells the sender that reloading needs a restart or a config system reload
    public static int reloadConfig(CommandContext<class_2168> context) {

        // Nothing is reloaded and no state changes. The result is always 1.
        context.getSource().method_9226(() ->
                class_2561.method_43470("Note: Config reload requires server restart or config system reload"), false);
        return 1;
    }

    // Enable boss glow highlighting
    public static int enableGlow(CommandContext<class_2168> context) {
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (config == null) {
            context.getSource().method_9213(class_2561.method_43470("Config not loaded!"));
            return 0;
        }

        // Only the in-memory flag changes. The message names the config's current glowColor.
        config.highlightUnattackableBosses = true;

        context.getSource().method_9226(() ->
                        class_2561.method_43470("✓ Boss glow highlighting ")
                                .method_10852(class_2561.method_43470("ENABLED").method_10862(class_2583.field_24360.method_10977(class_124.field_1060).method_10982(true)))
                                .method_10852(class_2561.method_43470(" - Bosses will glow "))
                                .method_10852(class_2561.method_43470(config.glowColor).method_10862(class_2583.field_24360.method_10977(class_124.field_1065)))
                                .method_10852(class_2561.method_43470(" when too high level")),
                true);

        return 1;
    }

    // Disable boss glow highlighting
    public static int disableGlow(CommandContext<class_2168> context) {
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (config == null) {
            context.getSource().method_9213(class_2561.method_43470("Config not loaded!"));
            return 0;
        }

        // Turning highlighting off leaves glowColor as it was, so enabling it later keeps the same
        // color.
        config.highlightUnattackableBosses = false;

        context.getSource().method_9226(() ->
                        class_2561.method_43470("✗ Boss glow highlighting ")
                                .method_10852(class_2561.method_43470("DISABLED").method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true))),
                true);

        return 1;
    }

    // Set boss glow color
    public static int setGlowColor(CommandContext<class_2168> context) {
        // Upper-casing first lets red and Red pass the check below, and the upper-cased form is
        // what gets stored.
        String color = StringArgumentType.getString(context, "color").toUpperCase();

        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (config == null) {
            context.getSource().method_9213(class_2561.method_43470("Config not loaded!"));
            return 0;
        }

        // The accepted names, checked by exact match. Anything else returns 0 and leaves glowColor
        // unchanged.
        String[] validColors = {"RED", "YELLOW", "ORANGE", "DARK_RED", "GOLD", "GREEN", "BLUE", "PURPLE", "WHITE"};
        boolean valid = false;
        for (String validColor : validColors) {
            if (validColor.equals(color)) {
                valid = true;
                break;
            }
        }

        if (!valid) {
            context.getSource().method_9213(class_2561.method_43470("Invalid color! Valid colors: RED, YELLOW, ORANGE, DARK_RED, GOLD, GREEN, BLUE, PURPLE, WHITE"));
            return 0;
        }

        // Stored before the display color is chosen, always in upper case and always one of the
        // nine names above.
        config.glowColor = color;

        // Picks a chat format for this message only, and ORANGE and GOLD share field_1065. A
        // switch expression on a String must have a default to compile, but every valid name has
        // its own case, so the default is not reached.
        class_124 colorFormat = switch (color) {
            case "RED" -> class_124.field_1061;
            case "YELLOW" -> class_124.field_1054;
            case "ORANGE", "GOLD" -> class_124.field_1065;
            case "DARK_RED" -> class_124.field_1079;
            case "GREEN" -> class_124.field_1060;
            case "BLUE" -> class_124.field_1078;
            case "PURPLE" -> class_124.field_1064;
            case "WHITE" -> class_124.field_1068;
            default -> class_124.field_1061;
        };

        context.getSource().method_9226(() ->
                        class_2561.method_43470("✓ Boss glow color set to ")
                                .method_10852(class_2561.method_43470(color).method_10862(class_2583.field_24360.method_10977(colorFormat).method_10982(true))),
                true);

        return 1;
    }

    // Show current glow settings
    public static int glowInfo(CommandContext<class_2168> context) {
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (config == null) {
            context.getSource().method_9213(class_2561.method_43470("Config not loaded!"));
            return 0;
        }

        context.getSource().method_9226(() ->
                        class_2561.method_43470("=== Boss Glow Settings ===")
                                .method_10862(class_2583.field_24360.method_10977(class_124.field_1065).method_10982(true)),
                false);

        // Both the YES or NO text and its color come from the same highlightUnattackableBosses
        // flag.
        context.getSource().method_9226(() ->
                        class_2561.method_43470("Enabled: ")
                                .method_10852(class_2561.method_43470(config.highlightUnattackableBosses ? "YES" : "NO")
                                        .method_10862(class_2583.field_24360.method_10977(config.highlightUnattackableBosses ? class_124.field_1060 : class_124.field_1061))),
                false);

        // Here the color name is always shown in field_1065, whatever color it names, unlike the
        // echo in setGlowColor, which uses the chosen format.
        context.getSource().method_9226(() ->
                        class_2561.method_43470("Color: ")
                                .method_10852(class_2561.method_43470(config.glowColor)
                                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1065))),
                false);

        // %.1f needs glowSearchRadius to be a floating-point value and follows the default locale.
        // A radius of 32 prints as 32.0 blocks, or as 32,0 where the comma is the decimal mark.
        context.getSource().method_9226(() ->
                        class_2561.method_43470("Search Radius: ")
                                .method_10852(class_2561.method_43470(String.format("%.1f blocks", config.glowSearchRadius))),
                false);

        context.getSource().method_9226(() ->
                        class_2561.method_43470("Update Interval: ")
                                .method_10852(class_2561.method_43470(config.glowUpdateInterval + " ticks")),
                false);

        return 1;
    }
}
