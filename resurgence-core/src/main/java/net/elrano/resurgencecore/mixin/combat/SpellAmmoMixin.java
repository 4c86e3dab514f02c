/*
 * Rewrites the ignoreAmmo local of SpellHelper.ammoForSpell as it is stored, so ammo is required
 * only while CheckInCombat reports combat and CONFIG.spellEngine is on. Out of combat it also
 * sends a class_3222 either an empty message or a green free-cast text for spells that name a cost
 * item.
 */
package net.elrano.resurgencecore.mixin.combat;

import net.elrano.resurgencecore.config.events.CombatConfig;
import net.elrano.resurgencecore.events.player.combat.CheckInCombat;
import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.spell_engine.api.enchantment.Enchantments_SpellEngine;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.internals.SpellHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(SpellHelper.class)
public class SpellAmmoMixin {

    private static final CombatConfig CONFIG = CombatConfig.INSTANCE;

    /**
     * STORE fires when ignoreAmmo is assigned, and the returned value is what gets stored; the
     * parameters after original are the target method's own arguments.
     */
    @ModifyVariable(method = "ammoForSpell", at = @At("STORE"), name = "ignoreAmmo")
    private static boolean modifyIgnoreAmmo(boolean original, class_1657 player, Spell spell, class_1799 stack) {
        boolean isInCombat = CheckInCombat.isPlayerInCombat(player) && CONFIG.spellEngine;

        // Out of combat the ammo is ignored, so tell the player the cast is free
        if (!isInCombat && spell.cost.item_id != null && !spell.cost.item_id.isEmpty() &&
                class_1890.method_8225(Enchantments_SpellEngine.INFINITY, player.method_6047()) <= 0) {
            if (player instanceof class_3222 serverPlayer) {
                // A stack rejected by RequirementChecks.failsRequirement gets an empty text in
                // place of the free-cast notice.
                if (RequirementChecks.failsRequirement(serverPlayer, stack)) {
                    player.method_43496(class_2561.method_43470(""));
                } else {
                    player.method_7353(class_2561.method_43471("message.resurgence-core.free_cast")
                            .method_27692(class_124.field_1060), true);
                }
            }
        }

        // Original true stays true; original false becomes true out of combat and stays false in
        // combat, so this hook only relaxes the ammo requirement and never adds one.
        return original || !isInCombat;
    }
}
