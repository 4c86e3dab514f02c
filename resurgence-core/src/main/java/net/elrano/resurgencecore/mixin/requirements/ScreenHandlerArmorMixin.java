/*
 * Screens method_7593 on class_1703 at its start and cancels the whole click when it would move a
 * class_1738 stack that fails RequirementChecks. The cases are: the cursor stack over an armor
 * index, the clicked stack under field_7794, a hotbar stack under field_7791 onto an armor index,
 * and the cursor stack under field_7790. isArmorSlot counts a slot as armor only when it is backed
 * by a class_1661 and its method_34266 is 36 to 39. Each case decides with the silent check first
 * and reports via failsRequirement only when it blocks.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class ScreenHandlerArmorMixin {

    @Inject(method = "method_7593", at = @At("HEAD"), cancellable = true)
    private void preventArmorSlotClick(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        // Clickers that are not class_3222, worlds with field_9236 set, and negative indices all
        // fall through to the original click handling.
        if (!(player instanceof class_3222 serverPlayer)) return;
        if (player.method_37908().field_9236) return;
        if (slotIndex < 0) return;

        class_1703 handler = (class_1703) (Object) this;
        class_1735 slot;
        // If method_7611 throws IndexOutOfBoundsException for the index, the hook returns and
        // leaves the click to the original method.
        try {
            slot = handler.method_7611(slotIndex);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        // Both stacks are read before any case runs, and the cursor comes from the player's
        // field_7512 handler rather than from this one.
        class_1799 cursorStack = player.field_7512.method_34255();
        class_1799 slotStack = slot.method_7677();

        // Case 1: Cursor holding armor, trying to drop into armor slot
        if (isArmorSlot(slot) && !cursorStack.method_7960() && (Object) cursorStack.method_7909() instanceof class_1738) {
            if (RequirementChecks.failsRequirementSilent(serverPlayer, cursorStack)) {
                RequirementChecks.failsRequirement(serverPlayer, cursorStack);
                ci.cancel();
                return;
            }
        }

        // Case 2: Shift-click on an armor piece
        if (actionType == class_1713.field_7794 && !slotStack.method_7960() && (Object) slotStack.method_7909() instanceof class_1738) {
            if (RequirementChecks.failsRequirementSilent(serverPlayer, slotStack)) {
                RequirementChecks.failsRequirement(serverPlayer, slotStack);
                ci.cancel();
                return;
            }
        }

        // Case 3: Number-key swap from hotbar to armor slot
        if (actionType == class_1713.field_7791 && isArmorSlot(slot)) {
            // button is used directly as the class_1661 index, so a value of 3 reads inventory
            // index 3.
            class_1799 hotbarStack = player.method_31548().method_5438(button); // button = hotbar index
            if (!hotbarStack.method_7960() && (Object) hotbarStack.method_7909() instanceof class_1738) {
                if (RequirementChecks.failsRequirementSilent(serverPlayer, hotbarStack)) {
                    RequirementChecks.failsRequirement(serverPlayer, hotbarStack);
                    ci.cancel();
                    return;
                }
            }
        }

        if (actionType == class_1713.field_7790 && isArmorSlot(slot)) {
            class_1799 stackToCheck = cursorStack;
            if (!stackToCheck.method_7960() && (Object) stackToCheck.method_7909() instanceof class_1738) {
                if (RequirementChecks.failsRequirementSilent(serverPlayer, stackToCheck)) {
                    RequirementChecks.failsRequirement(serverPlayer, stackToCheck);
                    ci.cancel();
                }
            }
        }
    }

    private boolean isArmorSlot(class_1735 slot) {
        // Slots whose container is not a class_1661 are never treated as armor, even at positions
        // 36 to 39.
        if (!((Object) slot.field_7871 instanceof class_1661)) return false; // not part of player inventory
        // The test uses the slot's method_34266, not the slotIndex passed to method_7593, so the
        // handler's own numbering does not decide it.
        int index = slot.method_34266();
        // Armor slots are 36-39 in the player inventory
        return index >= 36 && index <= 39;
    }
}
