/*
 * Holds three items registered through ItemRegistry.reg as static fields, built on
 * LevelDisplayData, BossDisplayData and AnimaDisplayData, and builds boss icon stacks tagged with
 * an entity id.
 */
package net.elrano.resurgencecore.item;

import net.elrano.resurgencecore.data.client.AnimaDisplayData;
import net.elrano.resurgencecore.data.client.BossDisplayData;
import net.elrano.resurgencecore.data.client.LevelDisplayData;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class ClientItems {

    /**
     * Call once at startup. Its only effect is to make Java initialize the class, which runs the
     * three reg calls in field declaration order.
     */
    public static void register() {
        // Loading the class registers the items.
    }


    // Player's Level Display
    public static final class_1792 PLAYER_LEVEL = ItemRegistry.reg(
            "player_level_icon",
            new LevelDisplayData(
                    new class_1792.class_1793()
            )
    );

    // Boss Display
    public static final class_1792 BOSS_ICON = ItemRegistry.reg(
            "boss_icon",
            new BossDisplayData(
                            new class_1792.class_1793()
            )
    );

    public static class_1799 createBossIcon(String entityId) {
        // Stores the id as a string under "BossEntityId" in the compound returned by method_7948.
        // Calling this static method initializes the class first, so BOSS_ICON is already set.
        class_1799 stack = new class_1799(BOSS_ICON);
        stack.method_7948().method_10582("BossEntityId", entityId);
        return stack;
    }

    // Anima
    public static final class_1792 ANIMA_LEVEL = ItemRegistry.reg(
            "anima_level_icon",
            new AnimaDisplayData(
                    new class_1792.class_1793()
            )
    );
}
