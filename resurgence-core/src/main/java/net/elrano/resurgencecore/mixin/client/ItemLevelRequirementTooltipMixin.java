package net.elrano.resurgencecore.mixin.client;

import java.util.List;

import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.levels.CombatStyle;
import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemLevelRequirementTooltipMixin {

    /**
     * Injected at RETURN, so these lines are appended after every other tooltip line.
     */
    @Inject(method = "method_7950", at = @At("RETURN"))
    private void addLevelRequirementTooltip(
            class_1657 player,
            class_1836 context,
            CallbackInfoReturnable<List<class_2561>> cir
    ) {
        class_1799 stack = (class_1799) (Object) this;

        // Check if this item has a level requirement
        if (!LevelRequirement.hasRequirement(stack)) {
            return;
        }

        List<class_2561> tooltip = cir.getReturnValue();
        // Can write the config level onto the stack while the tooltip is being built.
        int required = LevelRequirement.getRequiredLevel(stack);
        // Uses the client's copy of the level, so the colour may lag the server until the next
        // update.
        int playerLevel = ClientLevelData.getLevel();
        // Mirrors the server rule: failure is level < required, so equal levels show as met.
        boolean ok = playerLevel >= required;

        // Get combat style for coloring
        CombatStyle style = LevelRequirement.getCombatStyle(stack);

        // Add blank line before our tooltip (separate from other mod tooltips)
        tooltip.add(class_2561.method_43473());

        // Create the level requirement line, green if met and red otherwise
        class_5250 line = class_2561.method_43470("Requires Level " + required)
                .method_27692(ok ? class_124.field_1060 : class_124.field_1061);

        // Add Combat Style above the level line if set
        if (style != CombatStyle.NONE) {
            // Create the Combat Style line with combat style color
            tooltip.add(class_2561.method_43470("Combat Style: ")
                    .method_27692(class_124.field_1080)
                    .method_27693(style.getDisplayName())
                    .method_10862(class_2583.field_24360.method_36139(style.getColor()))); // Apply combat style color
        }

        // Built before the style line but appended last, so the style line sits above it.
        tooltip.add(line);
    }
}
