/*
 * Controls the local player's own name label and draws their title above it. For the camera
 * entity, the label check is hidden while the profile or inventory screen is open and forced on
 * when the self-nametag toggle is on; otherwise the original check decides. After an entity
 * renders, the title is drawn above the name only for the camera entity, only with the toggle on
 * and a mode other than ICON_ONLY, which the display-name mixin handles.
 */
package net.elrano.resurgencecore.mixin.client;

import net.elrano.resurgencecore.client.render.NametagSelfToggle;
import net.elrano.resurgencecore.client.screen.PlayerProfileScreen;
import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_490;
import net.minecraft.class_922;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_922.class)
public abstract class RenderNameSelfMixin<T extends class_1309> {

    private static final NametagSelfToggle toggle = new NametagSelfToggle();

    @Inject(method = "method_4055(Lnet/minecraft/class_1309;)Z", at = @At("HEAD"), cancellable = true)
    private void viewOwnLabel(T livingEntity, CallbackInfoReturnable<Boolean> cir) {
        class_310 client = class_310.method_1551();

        // The screen checks come before the toggle, so an open profile or inventory screen hides
        // the label even when the toggle is on.
        if (client.field_1755 instanceof PlayerProfileScreen && livingEntity == client.method_1560()) {
            cir.setReturnValue(false);
            return;
        }

        if (client.field_1755 instanceof class_490 && livingEntity == client.method_1560()) {
            cir.setReturnValue(false);
            return;
        }

        // Leaving the return value unset lets the original label check run for every other case.
        if (toggle.getRenderSelfNametag() && livingEntity == client.method_1560()) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_4054(Lnet/minecraft/class_1309;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("TAIL"))
    private void renderTitleAboveName(T entity, float yaw, float tickDelta,
                                      class_4587 matrices, class_4597 vertexConsumers,
                                      int light, CallbackInfo ci) {
        if (!(entity instanceof class_1657)) return;
        // Uses the local copy of the label rules, not the hooked method, to decide whether a label
        // is shown.
        if (!hasLabel(entity)) return;

        class_310 client = class_310.method_1551();
        TitleDisplayMode mode = ClientTitleData.getDisplayMode();

        // Other players never get a title from this path.
        if (!toggle.getRenderSelfNametag() || entity != client.method_1560()) return;

        if (mode == TitleDisplayMode.ICON_ONLY) return;

        class_2561 titleText = ClientTitleData.getActiveTitleText(ClientTitleData.getDisplayMode());
        if (titleText == null || titleText.getString().isEmpty()) return;

        class_327 textRenderer = client.field_1772;
        // This is a squared distance, so 4096 cuts off beyond 64 blocks.
        double distance = client.method_1561().method_23168(entity);
        if (distance > 4096.0D) return;

        matrices.method_22903();

        // Raises the origin 0.6 above the entity's height and turns it to face the camera. Scaling
        // by 0.025 with x and y negated keeps the text upright and readable.
        matrices.method_22904(0.0D, entity.method_17682() + 0.6D, 0.0D);
        matrices.method_22907(client.method_1561().method_24197());
        matrices.method_22905(-0.025F, -0.025F, 0.025F);

        Matrix4f matrix4f = matrices.method_23760().method_23761();
        // Centres the text using integer division, so a width of 41 gives -20.
        float x = -textRenderer.method_27525(titleText) / 2;
        // Alpha byte comes from the text background opacity option; an opacity of 0.25 gives
        // (int)63.75 = 63, so 0x3F000000.
        int backgroundColor = (int)(client.field_1690.method_19343(0.25F) * 255.0F) << 24;

        // Draws in two passes at y -9, one text line above the name: a faint see-through pass with
        // the background, then the opaque text.
        textRenderer.method_30882(titleText, x, -9, 0x20FFFFFF, false, matrix4f,
                vertexConsumers, class_327.class_6415.field_33994,
                backgroundColor, light);
        textRenderer.method_30882(titleText, x, -9, 0xFFFFFFFF, false, matrix4f,
                vertexConsumers, class_327.class_6415.field_33993, 0, light);

        matrices.method_22909();
    }

    @Unique
    private boolean hasLabel(T entity) {
        class_310 client = class_310.method_1551();

        if (client.field_1755 instanceof PlayerProfileScreen && entity == client.method_1560()) {
            return false;
        }

        if (client.field_1755 instanceof class_490 && entity == client.method_1560()) {
            return false;
        }

        if (toggle.getRenderSelfNametag() && entity == client.method_1560()) {
            return true;
        }

        // Otherwise falls back to the entity's own name-rendering check.
        return entity.method_5733();
    }
}
