/*
 * Reacts to living-entity deaths on the server. When a server player kills an entity whose type id
 * has a boss level requirement in the config, title unlocking for that boss runs for the killer.
 */
package net.elrano.resurgencecore.mixin.bosses;

import net.elrano.resurgencecore.config.levels.BossLevelRequirementsConfig;
import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class BossDeathMixin {

    @Inject(method = "method_6078", at = @At("TAIL"))
    private void onBossDeath(class_1282 source, CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;

        // Client worlds are skipped, so the unlock runs only on the server.
        if (!(self.method_37908() instanceof class_3218)) return;

        class_1297 attacker = source.method_5529();
        // Kills by non-players, or with no attacker at all, unlock nothing.
        if (!(attacker instanceof class_3222 player)) return;

        class_2960 id = class_7923.field_41177.method_10221(self.method_5864());
        if (id == null) return;

        // The namespaced entity type id string is the key for the config lookup, and the same
        // string is passed on to the unlock handler.
        String bossId = id.toString();

        BossLevelRequirementsConfig CONFIG = BossLevelRequirementsConfig.INSTANCE;
        if (CONFIG != null && CONFIG.hasRequirement(bossId)) {
            TitleUnlockHandler.handleBossDefeat(player, bossId);
        }
    }
}
