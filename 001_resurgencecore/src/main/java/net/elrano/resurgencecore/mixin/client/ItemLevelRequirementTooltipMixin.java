/*
 * Adds a level-requirement line to every item tooltip. The line is green when the client player's
 * cached level meets the requirement and red when it does not.
 */
package net.elrano.resurgencecore.mixin.client;

import java.util.List;

import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1792.class)
public class ItemLevelRequirementTooltipMixin {

    @Inject(method = "method_7851", at = @At("TAIL"))
    private void addLevelRequirementTooltip(class_1799 stack, class_1937 world, List<class_2561> tooltip,
                                            class_1836 context, CallbackInfo ci) {
        // Items with neither an NBT requirement nor a positive config level get no extra lines.
        if (!LevelRequirement.hasRequirement(stack)) {
            return;
        }

        // When the config has auto-apply on, this lookup also writes the config level into the
        // stack's NBT.
        int required = LevelRequirement.getRequiredLevel(stack);
        int playerLevel = ClientLevelData.getLevel();

        boolean ok = playerLevel >= required;

        // The empty line separates the requirement from the rest of the tooltip.
        tooltip.add(class_2561.method_43473());

        tooltip.add(class_2561.method_43470("Requires Level " + required)
                .method_27692(ok ? class_124.field_1060 : class_124.field_1061));
    }
}
