/*
 * Cancels the player's "attack" at its start when the stack from method_6047 has a level
 * requirement above the server player's stored level, and shows the player a message instead.
 */
package net.elrano.resurgencecore.mixin.level;

import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerAttackRequirementMixin {
	@Inject(method = "attack", at = @At("HEAD"), cancellable = true)
	private void checkWeaponRequirement(CallbackInfo ci) {
		class_1657 player = (class_1657)(Object)this;
		class_1799 stack = player.method_6047();
		if (!LevelRequirement.hasRequirement(stack)) return;
		// The requirement lookup runs before this type check, so other player objects are still
		// looked up before they return.
		if (!(player instanceof class_3222 serverPlayer)) return;

		int required = LevelRequirement.getRequiredLevel(stack);
		int level = PlayerLevelData.getLevel(serverPlayer);
		if (level < required) {
			serverPlayer.method_7353(class_2561.method_43470("You need level " + required + " to use this."), true);
			// The hook returns void, so cancelling skips the attack without supplying a result.
			ci.cancel();
		}
	}
}
