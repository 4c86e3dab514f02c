/*
 * Client keybinding setup that creates three key mappings: U opens the level unlocks screen, minus
 * toggles the boss bar and right bracket toggles the player's own nametag. All three are grouped
 * under one category. After registration, an end-of-tick handler polls each key. When a player is
 * present, it either opens the screen or flips the matching ClientConfig flag and passes the key
 * to a toggle handler object.
 */
package net.elrano.resurgencecore.client;

import net.elrano.resurgencecore.client.render.BossBarToggle;
import net.elrano.resurgencecore.client.render.NametagSelfToggle;
import net.elrano.resurgencecore.client.screen.LevelUnlocksScreen;
import net.elrano.resurgencecore.config.client.ClientConfig;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class ResurgenceKeybinds {
    /**
     * Set only by register(); the tick handler reads these fields, so register() must run before
     * any tick.
     */
    private static class_304 openUnlocksKey;
    private static class_304 toggleBossBar;
    private static class_304 toggleNametagSelf;

    public static void register() {
        openUnlocksKey = new class_304(
                "key.resurgence-core.open_level_unlocks",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_U,
                "category.resurgence-core.keys"
        );
        toggleBossBar = new class_304(
                "key.resurgence-core.toggle_boss_bar",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_MINUS,
                "category.resurgence-core.keys"
        );
        toggleNametagSelf = new class_304(
                "key.resurgence-core.toggle_nametag_self",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT_BRACKET,
                "category.resurgence-core.keys"
        );

        KeyBindingHelper.registerKeyBinding(openUnlocksKey);
        KeyBindingHelper.registerKeyBinding(toggleBossBar);
        KeyBindingHelper.registerKeyBinding(toggleNametagSelf);

        // Runs once per client tick. Each key check takes at most one queued press per tick, and
        // the three keys are checked independently.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Level unlocks menu
            if (openUnlocksKey.method_1436()) {
                // The player is null outside a world, for example on the title screen, so presses
                // there do nothing.
                if (client.field_1724 != null) {
                    client.method_1507(new LevelUnlocksScreen());
                }
            }

            // Toggle boss bar
            if (toggleBossBar.method_1436()) {
                if (client.field_1724 != null) {
                    // The stored flag is inverted first, then a new BossBarToggle instance is
                    // created for each press to handle the key.
                    ClientConfig.INSTANCE.setRenderBossBar(!ClientConfig.INSTANCE.getRenderBossBar());
                    new BossBarToggle().handleBinding(client, toggleBossBar);
                }
            }

            // Toggle self nametag
            if (toggleNametagSelf.method_1436()) {
                if (client.field_1724 != null) {
                    // Works like the boss bar toggle: the self-nametag flag is inverted, then a
                    // fresh NametagSelfToggle receives the key.
                    ClientConfig.INSTANCE.setRenderSelfNametag(!ClientConfig.INSTANCE.getRenderSelfNametag());
                    new NametagSelfToggle<>().handleBinding(client, toggleNametagSelf);
                }
            }
        });
    }
}
