/*
 * Stops the injected "use" method at its start when the stack from method_5998(hand) has a level
 * requirement that the server player's stored level does not meet. The player gets a message, and
 * the call returns the method_22431 result built from that same stack, so the original body never
 * runs.
 */
package net.elrano.resurgencecore.mixin.level;

import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public class ItemUseRequirementMixin {
	@Inject(method = "use", at = @At("HEAD"), cancellable = true)
	private void requireLevelUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
		class_1799 stack = user.method_5998(hand);
		if (!LevelRequirement.hasRequirement(stack)) return;
		// Only class_3222 players are checked. Any other player object falls through to the normal
		// use.
		if (!(user instanceof class_3222 sp)) return;

		int required = LevelRequirement.getRequiredLevel(stack);
		int level = PlayerLevelData.getLevel(sp);

		// An equal level passes: with a requirement of 10, level 10 may use the item and level 9
		// is blocked.
		if (level < required) {
			sp.method_7353(class_2561.method_43470("You need level " + required + " to use this."), true);
			cir.setReturnValue(class_1271.method_22431(stack));
		}
	}
}
