/*
 * Draws a level badge on the inventory screen on every frame, at the start of the background draw.
 * The badge is a 36 by 20 texture near the panel's top-left corner, with the client's cached level
 * centred on it. The player-level item's tooltip shows while the mouse is over the badge.
 */
package net.elrano.resurgencecore.mixin.client;

import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.item.ClientItems;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_485;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class PlayerLevelMixin extends class_485<class_1723> {

    private static final class_2960 BG_TEXTURE =
            new class_2960("resurgence-core", "textures/gui/player_level.png");

    private class_1799 levelIcon;

    public PlayerLevelMixin(class_1723 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Inject(method = "method_2389", at = @At("HEAD"))
    private void drawLevelUI(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        // The icon stack is built on the first frame and reused after that.
        if (levelIcon == null) {
            levelIcon = new class_1799(ClientItems.PLAYER_LEVEL);
        }

        // Nothing is drawn while no client player is loaded.
        if (field_22787.field_1724 == null) return;

        int playerLevel = ClientLevelData.getLevel();

        // Places the badge 3 pixels right of the panel's left edge and 18 pixels above its top, so
        // the 20-pixel-tall texture overlaps the panel by 2 pixels.
        int x = field_2776 + 3;
        int y = field_2800 - 18;

        // background texture
        context.method_25290(BG_TEXTURE, x, y, 0.0F, 0.0F, 36, 20, 36, 20);

        // icon tooltip
        if (mouseX >= x && mouseX <= x + 36 && mouseY >= y && mouseY <= y + 20) {
            context.method_51446(field_22793, levelIcon, mouseX, mouseY);
        }

        String levelText = Integer.toString(playerLevel);
        int textWidth = field_22793.method_1727(levelText);
        // Centres the number in the 36-pixel badge; for example, a level text 12 pixels wide gives
        // textX = x + 12.
        int textX = x + (36 - textWidth) / 2;
        int textY = y + 6;

        // draw the small level number
        context.method_51433(field_22793, levelText, textX, textY, 0xC416, true);
    }
}
