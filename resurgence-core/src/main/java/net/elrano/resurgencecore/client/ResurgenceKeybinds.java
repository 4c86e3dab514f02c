/*
 * Registers five key bindings in the "category.resurgence-core.keys" group and polls them at the
 * end of every client tick. Three bindings open LevelUnlocksScreen, EventInfoScreen or
 * FactionMenuScreen. The other two flip a ClientConfig render flag and then hand their binding to
 * a toggle handler. The static fields carry each registered binding from register to the tick
 * listener it installs, which reads them on every tick.
 */
package net.elrano.resurgencecore.client;

import net.elrano.resurgencecore.client.render.BossBarToggle;
import net.elrano.resurgencecore.client.render.NametagSelfToggle;
import net.elrano.resurgencecore.client.screen.EventInfoScreen;
import net.elrano.resurgencecore.client.screen.FactionMenuScreen;
import net.elrano.resurgencecore.client.screen.LevelUnlocksScreen;
import net.elrano.resurgencecore.config.client.ClientConfig;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class ResurgenceKeybinds {
    /**
     * Set only by register, each field holds the object returned by
     * KeyBindingHelper.registerKeyBinding so the tick listener can poll it.
     */
    private static class_304 openUnlocksKey;
    private static class_304 openEventMenuKey;
    private static class_304 openFactionMenuKey;
    private static class_304 toggleBossBar;
    private static class_304 toggleNametagSelf;

    /**
     * Each call registers five more bindings and one more tick listener and overwrites the static
     * fields, so a second call would leave two listeners polling the newest bindings.
     */
    public static void register() {
        // Default key codes come from GLFW: U here, then J, L, minus and right bracket for the
        // four bindings that follow.
        openUnlocksKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.resurgence-core.open_level_unlocks",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_U,
                "category.resurgence-core.keys"
        ));
        openEventMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.resurgence-core.open_event_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.resurgence-core.keys"
        ));
        openFactionMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.resurgence-core.open_faction_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_L,
                "category.resurgence-core.keys"
        ));
        toggleBossBar = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.resurgence-core.toggle_boss_bar",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_MINUS,
                "category.resurgence-core.keys"
        ));
        toggleNametagSelf = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.resurgence-core.toggle_nametag_self",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT_BRACKET,
                "category.resurgence-core.keys"
        ));

        // In every condition method_1436 is called before the client.field_1724 null check, so it
        // runs each tick even when field_1724 is null. The five checks are independent, so several
        // can fire in one tick, in the order written.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openUnlocksKey.method_1436() && client.field_1724 != null) {
                client.method_1507(new LevelUnlocksScreen());
            }
            if (openEventMenuKey.method_1436() && client.field_1724 != null) {
                client.method_1507(new EventInfoScreen());
            }
            if (openFactionMenuKey.method_1436() && client.field_1724 != null) {
                client.method_1507(new FactionMenuScreen());
            }
            if (toggleBossBar.method_1436() && client.field_1724 != null) {
                // The flag is flipped before handleBinding is called, so the handler runs with the
                // new value; a fresh BossBarToggle is built for each press.
                ClientConfig.INSTANCE.setRenderBossBar(!ClientConfig.INSTANCE.getRenderBossBar());
                new BossBarToggle().handleBinding(client, toggleBossBar);
            }
            if (toggleNametagSelf.method_1436() && client.field_1724 != null) {
                // Same order as the boss bar toggle: flag first, then a new NametagSelfToggle
                // receives the binding.
                ClientConfig.INSTANCE.setRenderSelfNametag(!ClientConfig.INSTANCE.getRenderSelfNametag());
                new NametagSelfToggle<>().handleBinding(client, toggleNametagSelf);
            }
        });
    }
}
