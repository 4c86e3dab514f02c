/*
 * Passes the callback to a shared BossBarToggle at the start of each boss bar render call.
 */
package net.elrano.resurgencecore.mixin.client;

import net.elrano.resurgencecore.client.render.BossBarToggle;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_337.class)
public class RenderBossBarMixin {
    
	private static final BossBarToggle toggle = new BossBarToggle();

    /**
     * The injection is cancellable so the toggle's handling is able to stop the render.
     */
    @Inject(method = "method_1796", at = @At("HEAD"), cancellable = true)
    private void render(CallbackInfo ci) {
        toggle.handleMixin(ci);
    }
}
