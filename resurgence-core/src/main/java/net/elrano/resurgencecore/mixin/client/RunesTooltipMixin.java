/*
 * Appends a Runestone tag to the tooltip built by class_1792's method_7851 when the item's
 * registry id names one of nine rune stones, but only while both spell_power and spell_engine are
 * loaded. Injecting at the tail means the tag follows the lines the item itself added.
 */
package net.elrano.resurgencecore.mixin.client;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1792.class)
public class RunesTooltipMixin {

    @Inject(method = "method_7851", at = @At("TAIL"))
    private void addRunesTooltip(
            class_1799 stack,
            class_1937 world,
            List<class_2561> tooltip,
            class_1836 context,
            CallbackInfo ci
    ) {
        // Only add when both Spell Power and Spell Engine are loaded
        if (!FabricLoader.getInstance().isModLoaded("spell_power") || !FabricLoader.getInstance().isModLoaded("spell_engine")) {
            return;
        }

        class_1792 rune = stack.method_7909();
        // Matching is by substring on the lowercased full id, namespace included, so an id such as
        // mymod:cracked_fire_stone also qualifies.
        String runeId = class_7923.field_41178.method_10221(rune).toString().toLowerCase();

        if (runeId.contains("fire_stone") || runeId.contains("aqua_stone") || runeId.contains("arcane_stone") || runeId.contains("frost_stone") ||
                runeId.contains("terra_stone") || runeId.contains("storm_stone") || runeId.contains("healing_stone") ||
                runeId.contains("lightning_stone") || runeId.contains("soul_stone")
        ) {
            tooltip.add(class_2561.method_43473());
            // The glyph is styled white while the appended label keeps its own gray style, and the
            // pair is framed by blank lines above and below.
            tooltip.add(class_2561.method_43470("\uf938")
                    .method_27692(class_124.field_1068)
                    .method_10852(class_2561.method_43470(" Runestone")
                            .method_27692(class_124.field_1080)));
            tooltip.add(class_2561.method_43473());
        }
    }
}
