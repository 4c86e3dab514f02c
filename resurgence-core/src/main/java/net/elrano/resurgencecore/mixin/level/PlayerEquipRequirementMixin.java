/*
 * Cancels "equipStack" at its start when a class_1738 stack's level requirement exceeds the server
 * player's stored level. The player is told they need that level to wear it, and the original body
 * is skipped.
 */
package net.elrano.resurgencecore.mixin.level;

import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerEquipRequirementMixin {
	@Inject(method = "equipStack", at = @At("HEAD"), cancellable = true)
	private void requireLevelEquip(class_1304 slot, class_1799 stack, CallbackInfo ci) {
		// Only class_1738 items are checked, and the slot argument is never consulted. Any other
		// item equips without a level lookup.
		if (!(stack.method_7909() instanceof class_1738)) return;

		class_1657 self = (class_1657)(Object)this;
		if (!(self instanceof class_3222 player)) return;
		if (!LevelRequirement.hasRequirement(stack)) return;

		int required = LevelRequirement.getRequiredLevel(stack);
		int level = PlayerLevelData.getLevel(player);
		// A player exactly at the required level may equip the item.
		if (level < required) {
			player.method_7353(class_2561.method_43470("You need level " + required + " to wear this."), true);
			ci.cancel();
		}
	}
}
