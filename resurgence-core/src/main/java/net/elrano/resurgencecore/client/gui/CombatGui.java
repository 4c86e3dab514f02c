/*
 * Registers a HUD render callback that draws a 16x16 combat icon each frame while the local player
 * is in combat and the config's renderHud flag is set. The icon is centred horizontally, placed
 * below the vertical centre, and shifted by the configured x and y offsets. Each call to init
 * registers one more callback.
 */
package net.elrano.resurgencecore.client.gui;

import net.elrano.resurgencecore.events.player.combat.CheckInCombat;
import net.elrano.resurgencecore.events.player.combat.CombatManager;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class CombatGui {

    public static void init() {

        class_2960 texture = new class_2960("resurgence-core", "textures/mob_effect/in_combat.png");

        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_1657 player = client.field_1724;
            // No player exists on the title screen or while a world is loading, so nothing is
            // drawn then.
            if (player == null) return;

            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();

            int textureWidth = 16;
            int textureHeight = 16;


            if (CombatManager.CONFIG.renderHud) {
                if (CheckInCombat.isPlayerInCombat(player)) {
                    int x = (screenWidth - textureWidth) / 2;

                    // The first part uses integer division and the second part is a float. With a
                    // scaled height of 540, this gives 262 + 192.857 = 454.857, which the cast
                    // below truncates to 454 before yOffset is added.
                    float y = (screenHeight - textureHeight) / 2 + screenHeight / 2.8f;
                    context.method_25290(
                            texture,
                            x + CombatManager.CONFIG.xOffset, (int) y + CombatManager.CONFIG.yOffset,
                            0, 0,
                            16, 16,
                            textureWidth, textureHeight
                    );
                }
            }
        });
    }
}
