/*
 * Guards class_1661 indices 36 to 39 for class_1738 stacks when field_9236 is unset. method_5447
 * is cancelled when such a stack fails RequirementChecks. Every 20 ticks, at the tail of
 * method_7381, failing pieces already in those indices are moved out to the first empty index from
 * 0 to 35, or through method_7328 on field_7546 if none is free. Both paths decide with the silent
 * check and report through failsRequirement.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1661.class)
public abstract class PlayerInventoryArmorMixin {
    @Shadow @Final public class_1657 field_7546;
    @Shadow public abstract class_1799 method_5438(int slot);
    @Shadow public abstract void method_5447(int slot, class_1799 stack);

    /**
     * The explicit descriptor pins the (int, class_1799) overload of method_5447.
     */
    @Inject(method = "method_5447(ILnet/minecraft/class_1799;)V", at = @At("HEAD"), cancellable = true)
    private void preventArmorSet(int slot, class_1799 stack, CallbackInfo ci) {
        if (this.field_7546.method_37908().field_9236) return;
        if (this.field_7546 instanceof class_3222 serverPlayer) {
            if (stack.method_7960()) return;
            if (!((Object) stack.method_7909() instanceof class_1738)) return;
            // Both conditions must hold. class_1738 stacks placed at other indices, and passing
            // stacks at 36 to 39, reach the original method.
            if (slot >= 36 && slot <= 39 && RequirementChecks.failsRequirementSilent(serverPlayer, stack)) {
                RequirementChecks.failsRequirement(serverPlayer, stack);
                ci.cancel(); // Prevent equipping armor
            }
        }
    }

    @Inject(method = "method_7381", at = @At("TAIL"))
    private void validateArmorOnUpdate(CallbackInfo ci) {
        if (this.field_7546.method_37908().field_9236) return;
        if (this.field_7546 instanceof class_3222 serverPlayer) {
            // Reduce workload by only checking every 20 ticks (once per second)
            if (serverPlayer.field_6012 % 20 != 0) return;
            // This covers the same 36 to 39 range that preventArmorSet guards.
            for (int i = 36; i <= 39; i++) {
                class_1799 armorPiece = this.method_5438(i);
                if (!armorPiece.method_7960() && (Object) armorPiece.method_7909() instanceof class_1738) {
                    if (RequirementChecks.failsRequirementSilent(serverPlayer, armorPiece)) {
                        // removed is a method_7972 copy, so the stack that is stored or dropped is
                        // a separate object from the one that was in the slot.
                        class_1799 removed = armorPiece.method_7972();
                        // This call also passes through preventArmorSet, which only blocks
                        // class_1738 stacks, so clearing the slot is not rejected there.
                        this.method_5447(i, class_1799.field_8037); // Empty the armor slot

                        // Try to find a free slot in the main inventory (slots 0-35)
                        boolean added = false;
                        // First fit: with indices 0 to 4 filled and 5 empty, the piece lands in 5.
                        // The nested preventArmorSet call allows it because 5 is outside 36 to 39.
                        for (int slot = 0; slot < 36; slot++) {
                            class_1799 existing = this.method_5438(slot);
                            if (existing.method_7960()) {
                                this.method_5447(slot, removed);
                                added = true;
                                break;
                            }
                        }

                        // Occupied indices are never merged into, so a main inventory with no
                        // empty index always leads to the drop.
                        if (!added) {
                            this.field_7546.method_7328(removed, false); // Drop it if no space
                        }

                        // The report uses the copy after it has been moved. The loop then
                        // continues, so several pieces can be evicted in a single pass.
                        RequirementChecks.failsRequirement(serverPlayer, removed);
                    }
                }
            }
        }
    }
}
