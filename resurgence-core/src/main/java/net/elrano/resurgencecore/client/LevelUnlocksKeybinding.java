/*
 * Registers a client key binding (default U) and a listener that runs at the end of every client
 * tick. When the binding's method_1436 reports true and client.field_1724 is non-null, the
 * listener opens a new LevelUnlocksScreen. register must run before the listener can fire, since
 * it assigns the static field the listener reads.
 */
package net.elrano.resurgencecore.client;

import net.elrano.resurgencecore.client.screen.LevelUnlocksScreen;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class LevelUnlocksKeybinding {
    private static class_304 openUnlocksKey;

    public static void register() {
        openUnlocksKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.resurgence-core.open_level_unlocks",
                class_3675.class_307.field_1668,
                85, // Default key 'U'
                "category.resurgence-core.keys"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // method_1436 is evaluated first on every tick, because && only short-circuits on its
            // left side; the field_1724 check then only decides whether the screen opens.
            if (openUnlocksKey.method_1436() && client.field_1724 != null) {
                client.method_1507(new LevelUnlocksScreen());
            }
        });
    }
}
