/*
 * Builds tooltip text for item stacks whose NBT holds a boss entity id string under BOSS_ID_KEY.
 * getDisplayName resolves that id through the entity type registry into a red-gradient name, and
 * falls back to red placeholder texts when the id is missing, unknown or malformed. build appends
 * lines to a caller-owned list: the boss's required level from the level config, then a lore block
 * whose content depends on whether the client has unlocked the lore id derived from the boss id.
 * getGradient supplies the colour pair that build uses for the category line.
 */
package net.elrano.resurgencecore.client.gui;

import java.util.List;

import net.elrano.resurgencecore.config.levels.BossLevelRequirementsConfig;
import net.elrano.resurgencecore.data.client.ClientLoreData;
import net.elrano.resurgencecore.registry.LoreRegistry;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

public class BossDisplayTooltip {

    /**
     * Both methods read this key. A stack without it gets "Unknown Boss" from getDisplayName and
     * no lines at all from build.
     */
    public static final String BOSS_ID_KEY = "BossEntityId";

    private BossDisplayTooltip() {}

    public static class_2561 getDisplayName(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return class_2561.method_43470("Unknown Boss")
                    .method_27692(class_124.field_1061);
        }

        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10545(BOSS_ID_KEY)) {
            return class_2561.method_43470("Unknown Boss")
                    .method_27692(class_124.field_1061);
        }

        String entityIdStr = nbt.method_10558(BOSS_ID_KEY);

        // The try covers building the identifier. An id string with characters an identifier
        // rejects throws, and any exception there yields "Invalid Boss ID" rather than breaking
        // tooltip rendering.
        try {
            class_2960 entityId = new class_2960(entityIdStr);
            class_1299<?> type = class_7923.field_41177.method_10223(entityId);
            // A lookup that returns null gives "Unregistered Boss"; otherwise the entity type's
            // name is shown with the same two red stops that getGradient returns.
            if (type != null) {
                return TextAPI.Styles.getGradient(type.method_5897(), 1, 0xE31C1C, 0xAB1D1D, 2f);
            } else {
                return class_2561.method_43470("Unregistered Boss")
                        .method_27692(class_124.field_1061);
            }
        } catch (Exception e) {
            return class_2561.method_43470("Invalid Boss ID")
                    .method_27692(class_124.field_1061);
        }
    }


    /**
     * Appends to the given list in place and returns without adding anything for an empty stack or
     * a stack without the boss id key.
     */
    public static void build(class_1799 stack, java.util.List<class_2561> tooltip) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10545(BOSS_ID_KEY)) {
            return;
        }

        String entityIdStr = nbt.method_10558(BOSS_ID_KEY);

        // -1 is the "no requirement" marker. When the config instance is null, or getRequiredLevel
        // gives a negative number, the spacer and "Required Level" lines are skipped.
        int requiredLevel = -1;
        if (BossLevelRequirementsConfig.INSTANCE != null) {
            requiredLevel = BossLevelRequirementsConfig.INSTANCE.getRequiredLevel(entityIdStr);
        }

        if (requiredLevel >= 0) {
            tooltip.add(class_2561.method_43470(" "));
            tooltip.add(class_2561.method_43470("Required Level: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(String.valueOf(requiredLevel))
                            .method_27692(class_124.field_1065)));
        }

        // The lore id puts the boss id under the resurgence-core namespace with ':' turned into
        // '_'. For example, "minecraft:wither" becomes resurgence-core:minecraft_wither, which
        // must match the ids used by ClientLoreData and LoreRegistry.
        class_2960 loreId = new class_2960(
                "resurgence-core",
                entityIdStr.replace(":", "_")
        );

        tooltip.add(class_2561.method_43470(" "));

        // If the lore is unlocked but LoreRegistry has no entry for it, only the spacer added
        // above appears.
        if (ClientLoreData.isUnlocked(loreId)) {

            LoreRegistry.LoreEntry entry = LoreRegistry.get(loreId);

            if (entry != null) {

                tooltip.add(
                        class_2561.method_43470("Lore Entry: ")
                                .method_27695(
                                        class_124.field_1063,
                                        class_124.field_1067
                                )
                                .method_10852(
                                        class_2561.method_43470(entry.title())
                                                .method_27692(class_124.field_1061)
                                )
                );

                tooltip.add(
                        class_2561.method_43470("Added to the Codex")
                                .method_27695(
                                        class_124.field_1063,
                                        class_124.field_1056
                                )
                );

                // The entry's category string is used as a translation key, not literal text, and
                // is coloured with the stack's gradient pair.
                class_5250 BOSS = TextAPI.Styles.getGradient(class_2561.method_43471(entry.category()), 1, getGradient(stack)[0], getGradient(stack)[1], 2f);

                tooltip.add(class_2561.method_43470(" "));
                tooltip.add(class_2561.method_43470("\uf935 ") .method_10852(BOSS));
                tooltip.add(class_2561.method_43470(" "));

            }

        } else {

            tooltip.add(
                    class_2561.method_43470("Lore Entry: ")
                            .method_27695(
                                    class_124.field_1063,
                                    class_124.field_1067
                            )
                            .method_10852(
                                    class_2561.method_43470("Not Unlocked")
                                            .method_27692(class_124.field_1079)
                            )
            );

            // Locked lore always shows the fixed boss_icon translation key instead of a category.
            class_5250 BOSS = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.boss_icon"), 1, getGradient(stack)[0], getGradient(stack)[1], 2f);

            tooltip.add(class_2561.method_43470(" "));
            tooltip.add(class_2561.method_43470("\uf935 ") .method_10852(BOSS));
            tooltip.add(class_2561.method_43470(" "));

        }

    }

    /**
     * The stack is ignored: every call returns the same two red colours, first for the start stop
     * and second for the end stop.
     */
    public static int[] getGradient(class_1799 stack) {
        return (new int[]{ 0xE31C1C, 0xAB1D1D });
    }
}
