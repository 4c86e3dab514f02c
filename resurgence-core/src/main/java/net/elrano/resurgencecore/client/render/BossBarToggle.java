/*
 * Reports and applies the boss-bar visibility flag held in ClientConfig.
 */
package net.elrano.resurgencecore.client.render;

import net.elrano.resurgencecore.config.client.ClientConfig;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class BossBarToggle implements IBindingListener {

    /**
     * Only reads getRenderBossBar and posts its current state as a formatted chat message; it does
     * not change the setting. Does nothing while the client has no player.
     */
    @Override
    public void handleBinding(class_310 client, class_304 keyBinding) {
        if (client.field_1724 == null) return;

        String message = ClientConfig.INSTANCE.getRenderBossBar()
                ? "Boss bars are visible"
                : "Boss bars are not visible";

        client.field_1724.method_7353(
                class_2561.method_43470(message).method_27692(class_124.field_1063),
                false
        );
    }

    /**
     * Cancels the callback whenever boss bars are configured off, and lets it proceed only while
     * the flag is true.
     */
    public void handleMixin(CallbackInfo ci) {
        if (ClientConfig.INSTANCE.getRenderBossBar()) return;
        ci.cancel();
    }
}
