/*
 * Gates two boolean queries on class_1657 for server players whose main-hand item is a class_1810,
 * class_1743, class_1821 or class_1794. When RequirementChecks rejects that stack, both queries
 * return false before their own logic runs. Any other item, or an empty hand, leaves both
 * untouched. The two hooks share the same filter, so a change to one belongs in the other as well.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class ToolBreakRequirementMixin {

    // Apply requirement only to specific tools: pickaxes, axes, shovels and hoes
    @Inject(method = "method_7305", at = @At("HEAD"), cancellable = true)
    private void requireLevelForToolBreak(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        // The mixin is merged into class_1657, so at runtime this is the player. The cast goes
        // through Object because the compiler only sees the mixin type.
        class_1657 player = (class_1657) (Object) this;

        // Skip if on client
        if (player.method_37908().field_9236) return;

        // Check if the player is on the server side
        if (player instanceof class_3222 serverPlayer) {
            class_1799 mainHand = player.method_6047();
            class_1792 item = mainHand.method_7909();

            // Check for specific tools (Pickaxes, Axes, Shovels, Hoes)
            if ((item instanceof class_1810
                    || item instanceof class_1743
                    || item instanceof class_1821
                    || item instanceof class_1794) && !mainHand.method_7960()) {

                // If the player fails requirement, the block cannot be harvested
                if (RequirementChecks.failsRequirement(serverPlayer, mainHand)) {
                    // For example, a player holding a class_1810 item that fails the check gets
                    // false here. The same player holding any item outside the four classes passes
                    // straight through.
                    cir.setReturnValue(false);
                }
            }
        }
    }

    // Apply the same check to whether the player may modify blocks
    @Inject(method = "method_7294", at = @At("HEAD"), cancellable = true)
    private void requireLevelForBlockModification(CallbackInfoReturnable<Boolean> cir) {
        // This target takes no block state, so its check depends only on the main-hand stack, not
        // on what block is involved.
        class_1657 player = (class_1657) (Object) this;

        // Skip if on client
        if (player.method_37908().field_9236) return;

        // Check if the player is on the server side
        if (player instanceof class_3222 serverPlayer) {
            class_1799 mainHand = player.method_6047();
            class_1792 item = mainHand.method_7909();

            // Check for specific tools (Pickaxes, Axes, Shovels, Hoes)
            if ((item instanceof class_1810
                    || item instanceof class_1743
                    || item instanceof class_1821
                    || item instanceof class_1794) && !mainHand.method_7960()) {

                // If the player fails requirement, deny block modification
                if (RequirementChecks.failsRequirement(serverPlayer, mainHand)) {
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
