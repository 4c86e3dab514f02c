/*
 * Registers two display-only items through ItemRegistry.reg when the class is initialized, and
 * builds boss icon stacks tagged with an entity id.
 */
package net.elrano.resurgencecore.item;

import net.elrano.resurgencecore.data.client.BossDisplayData;
import net.elrano.resurgencecore.data.client.LevelDisplayData;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class ClientItems {
    public static final class_1792 PLAYER_LEVEL =
            ItemRegistry.reg("player_level_icon",
                    new LevelDisplayData(new class_1792.class_1793()));

    public static final class_1792 BOSS_ICON =
            ItemRegistry.reg("boss_icon",
                    new BossDisplayData(new class_1792.class_1793()));

    /**
     * Has no body, but calling it still initializes the class, which runs the two static
     * registrations above.
     */
    public static void register() {
    }

    public static class_1799 createBossIcon(String entityId) {
        class_1799 stack = new class_1799(BOSS_ICON);
        // The id is stored as a string under the key BossEntityId, so any code reading the icon
        // must use that same key.
        stack.method_7948().method_10582("BossEntityId", entityId);
        return stack;
    }
}
