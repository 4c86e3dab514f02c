/*
 * Handles the self-nametag flag stored in ClientConfig. handleBinding reports the flag in chat,
 * and handleMixin forces a true result for the client's method_1560 entity while the flag is on.
 * getTitleDisplayName prefixes a player's name with the active title icon. The getter and setter
 * pass straight through to ClientConfig, which holds the only shared state.
 */
package net.elrano.resurgencecore.client.render;

import net.elrano.resurgencecore.config.client.ClientConfig;
import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
public class NametagSelfToggle<T extends class_1297> implements IBindingListener {

    @Override
    public void handleBinding(class_310 client, class_304 keyBinding) {
        // Only reports the flag's current value and never flips it; it skips when the client has
        // no player.
        if (client.field_1724 == null) return;

        String message = ClientConfig.INSTANCE.getRenderSelfNametag()
                ? "Your nametag is visible"
                : "Your nametag is not visible";

        client.field_1724.method_7353(
                class_2561.method_43470(message).method_27692(class_124.field_1063),
                false
        );
    }

    /**
     * With the flag off, the result is left untouched. With it on, the callback returns true only
     * for the entity returned by method_1560, and every other entity keeps its original result.
     */
    public void handleMixin(T livingEntity, CallbackInfoReturnable<Boolean> cir) {
        if (!ClientConfig.INSTANCE.getRenderSelfNametag()) return;

        if (livingEntity == class_310.method_1551().method_1560()) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Follows the same fallback rules as ClientTitleDisplay.getDisplayName, using the local
     * client's active title for any player; non-player entities get method_5476 unchanged.
     */
    public static class_2561 getTitleDisplayName(class_1297 entity) {
        if (entity instanceof class_742 player) {
            String activeId = ClientTitleData.getActiveTitle();

            if (activeId == null || activeId.isEmpty()) {
                return player.method_5477().method_27661();
            }

            TitlesConfig.TitleEntry selected = TitlesConfig.INSTANCE.getTitle(activeId);
            if (selected == null || !selected.enabled) {
                return player.method_5477().method_27661();
            }

            return class_2561.method_43470("")
                    .method_10852(class_2561.method_43470(selected.icon))
                    .method_10852(class_2561.method_43470(" "))
                    .method_10852(player.method_5477());
        }

        return entity.method_5476();
    }

    public boolean getRenderSelfNametag() {
        return ClientConfig.INSTANCE.getRenderSelfNametag();
    }

    public void setRenderSelfNametag(boolean value) {
        ClientConfig.INSTANCE.setRenderSelfNametag(value);
    }
}
