/*
 * Prefixes a player's display name with the active title from ClientTitleData on the client when
 * the title mode is ICON_ONLY. Other modes leave the name unchanged.
 */
package net.elrano.resurgencecore.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1657.class)
public abstract class ClientDisplayNameMixin {

    @ModifyReturnValue(method = "method_5476", at = @At("RETURN"))
    private class_2561 modifyClientDisplayName(class_2561 original) {
        class_1657 self = (class_1657)(Object)this;
        // Only runs in a client world, since the title data lives in client-side state.
        if (!self.method_37908().field_9236) return original;

        TitleDisplayMode mode = ClientTitleData.getDisplayMode();
        if (mode != TitleDisplayMode.ICON_ONLY) return original;

        class_2561 titleText = ClientTitleData.getActiveTitleText(mode);

        if (titleText != null && !titleText.getString().isEmpty()) {
            // Builds title, a space, then the original name, so a title and "Steve" become
            // "<title> Steve".
            return class_2561.method_43470("")
                    .method_10852(titleText)
                    .method_10852(class_2561.method_43470(" "))
                    .method_10852(original);
        }

        return original;
    }
}
