/*
 * Turns a player's chosen edicts into a configured reward. handleCombineEdicts reduces the
 * selected identifiers to string keys and looks up a matching entry in
 * CombinationsConfig.INSTANCE. It hands that entry to processCombinationResult, which dispatches
 * on result_type to grant an advancement, add an attribute modifier or show prayer text. Problems
 * are reported to the player as chat text and returned as false rather than thrown, and only a
 * true result damages a nearby conduit and prints the success banner.
 */
package net.elrano.resurgencecore.util;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.block.edict_structures.AnimaConduitBlock;
import net.elrano.resurgencecore.config.edicts.CombinationsConfig;
import net.minecraft.class_124;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Handles the edict combination result application
 */
public class EdictCombinationHandler {

    /**
     * Main handler for combining edicts
     */
    public static void handleCombineEdicts(class_3222 player, List<class_2960> selectedEdicts) {
        // An empty selection stops before any lookup; this message and the no-match message pass
        // true as the second argument, while the result messages below pass false.
        if (selectedEdicts.isEmpty()) {
            player.method_7353(
                    class_2561.method_43470("No edicts selected!").method_27692(class_124.field_1061),
                    true
            );
            return;
        }

        // Find matching combination
        List<String> edictKeys = selectedEdicts.stream()
                .map(class_2960::method_12832)
                .collect(Collectors.toList());

        // getNormalized returns null when the keys match no configured combination; each key is
        // the string method_12832 gives for a selected identifier.
        CombinationsConfig.CombinationEntry combo = CombinationsConfig.INSTANCE.getNormalized(edictKeys);
        if (combo == null) {
            player.method_7353(
                    class_2561.method_43470("No valid combination found!").method_27692(class_124.field_1061),
                    true
            );
            return;
        }

        // Apply the result
        boolean success = processCombinationResult(player, combo);

        if (success) {
            // The conduit is damaged only after a result was applied, so unknown types, missing
            // advancements, repeated grants and bad attribute data leave it untouched.
            AnimaConduitBlock.damageNearbyConduit(player.method_37908(), player);

            player.method_7353(
                    class_2561.method_43470("═══════════════════════════").method_27692(class_124.field_1065),
                    false
            );
            player.method_7353(
                    class_2561.method_43470("Edict Shaped!").method_27695(class_124.field_1065, class_124.field_1067),
                    false
            );

            player.method_7353(
                    class_2561.method_43470(combo.description).method_27692(class_124.field_1075),
                    false
            );

            player.method_7353(
                    class_2561.method_43470("═══════════════════════════").method_27692(class_124.field_1065),
                    false
            );
        } else {
            // Every false path in processCombinationResult and its helpers has already sent a
            // specific message, so the player sees that line followed by this one.
            player.method_7353(
                class_2561.method_43470("Failed to apply edict combination!").method_27692(class_124.field_1061),
                false
            );
        }
    }

    /**
     * Processes the combination result and applies it to the player
     */
    private static boolean processCombinationResult(class_3222 player, CombinationsConfig.CombinationEntry combo) {
        // result_type is matched exactly and case-sensitively; a null result_type makes the switch
        // throw NullPointerException, which nothing in this class catches.
        switch (combo.result_type) {
            case "advancement":
                return grantAdvancement(player, combo.result_value);

            case "attribute":
                return grantAttribute(player, combo.result_value);

            // Grants nothing yet always returns true, so a prayer combination still damages the
            // conduit and shows the success banner.
            case "prayer":
                // just a flavor text for now
                player.method_7353(
                    class_2561.method_43470("A new prayer has been revealed to you: ")
                            .method_27692(class_124.field_1076)
                            .method_10852(class_2561.method_43470(combo.result_value)
                                    .method_27695(class_124.field_1065, class_124.field_1067)),
                    false
                );
                return true;

            default:
                // Any other type, such as a misspelled one, is reported by name and returns false.
                player.method_7353(
                    class_2561.method_43470("Unknown result type: " + combo.result_type)
                            .method_27692(class_124.field_1061),
                    false
                );
                return false;
        }
    }

    /**
     * Grants an advancement to the player
     * Format: "resurgence-core:test_combination_result"
     */
    private static boolean grantAdvancement(class_3222 player, String advancementId) {
        // The whole result_value is parsed into the identifier, unlike the fixed-namespace helper
        // in AnimaNetworkUtil; a string the constructor rejects throws and is reported by the
        // catch below.
        try {
            // Parse the identifier
            class_2960 id = new class_2960(advancementId);
            class_161 advancement = player.method_5682().method_3851().method_12896(id);

            if (advancement == null) {
                player.method_7353(
                    class_2561.method_43470("Advancement not found: " + advancementId).method_27692(class_124.field_1061),
                    false
                );
                return false;
            }

            class_167 progress = player.method_14236().method_12882(advancement);

            // Returning false for an already completed advancement keeps a repeated combination
            // from damaging the conduit again.
            if (progress.method_740()) {
                player.method_7353(
                    class_2561.method_43470("You already have this advancement!").method_27692(class_124.field_1054),
                    false
                );
                return false;
            }

            // Grant the advancement
            for (String criterion : progress.method_731()) {
                // Each criterion name that progress.method_731 yields is awarded in turn, rather
                // than one fixed criterion name.
                player.method_14236().method_12878(advancement, criterion);
            }

            return true;

        } catch (Exception e) {
            // Any exception from parsing or granting becomes a chat line and false; when the
            // exception carries no message, the text ends with null.
            player.method_7353(
                class_2561.method_43470("Error granting advancement: " + e.getMessage()).method_27692(class_124.field_1061),
                false
            );
            return false;
        }
    }

    /**
     * Grants an attribute modifier to the player
     * Format: "attribute_id,operation,value"
     * Example: "attributes:generic.max_health,addition,18" or "minecraft:generic.max_health,add,6"
     *
     * Supported operations:
     * - addition / add: Flat addition
     * - multiply_base / multiply: Multiply base value
     * - multiply_total: Multiply total value
     */
    private static boolean grantAttribute(class_3222 player, String attributeData) {
        try {
            // Parse the format: "attribute_id,operation,value"
            String[] parts = attributeData.split(",");
            // Exactly two commas are required, and the parts are not trimmed, so
            // "minecraft:generic.max_health, add,6" fails later at the operation switch because "
            // add" matches no case.
            if (parts.length != 3) {
                player.method_7353(
                    class_2561.method_43470("Invalid attribute format: " + attributeData).method_27692(class_124.field_1061),
                    false
                );
                return false;
            }

            class_2960 attributeId = new class_2960(parts[0]);
            String operationStr = parts[1].toLowerCase();
            // A non-numeric value throws NumberFormatException, which the catch below reports.
            double value = Double.parseDouble(parts[2]);

            // Get the attribute
            class_1320 attribute = (class_1320) class_7923.field_41190.method_10223(attributeId);
            if (attribute == null) {
                player.method_7353(
                    class_2561.method_43470("Attribute not found: " + attributeId).method_27692(class_124.field_1061),
                    false
                );
                return false;
            }

            // Determine operation
            class_1322.class_1323 operation;
            // Lowercasing accepts forms such as ADD or Multiply_Total, and each pair of aliases
            // maps to the same operation constant.
            switch (operationStr) {
                case "addition":
                case "add":
                    operation = class_1322.class_1323.field_6328;
                    break;
                case "multiply_base":
                case "multiply":
                    operation = class_1322.class_1323.field_6330;
                    break;
                case "multiply_total":
                    operation = class_1322.class_1323.field_6331;
                    break;
                default:
                    player.method_7353(
                        class_2561.method_43470("Invalid operation: " + operationStr).method_27692(class_124.field_1061),
                        false
                    );
                    return false;
            }

            // Create unique modifier ID
            UUID modifierId = UUID.nameUUIDFromBytes(("edict_combination_" + attributeData).getBytes());

            // Check if modifier already exists
            class_1322 modifier = new class_1322(modifierId, "Edict Combination Bonus", value, operation);

            // The modifier UUID is derived only from attributeData, so repeating the same
            // combination rebuilds an identical modifier and this check rejects it with false.
            // Changing any character of the data, such as 6 to 6.0, gives a different UUID and a
            // separate modifier. If method_5996 returned null here, the exception would be
            // reported by the catch below.
            if (player.method_5996(attribute).method_6196(modifier)) {
                player.method_7353(
                    class_2561.method_43470("You already have this attribute bonus!").method_27692(class_124.field_1054),
                    false
                );
                return false;
            }

            // Apply the modifier
            player.method_5996(attribute).method_26837(modifier);

            return true;

        } catch (Exception e) {
            player.method_7353(
                class_2561.method_43470("Error granting attribute: " + e.getMessage()).method_27692(class_124.field_1061),
                false
            );
            return false;
        }
    }

}
