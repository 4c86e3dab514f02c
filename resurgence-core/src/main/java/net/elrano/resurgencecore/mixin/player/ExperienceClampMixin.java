/*
 * Takes over SkillsMod.setExperience for the resurgence-core:tree category only. The requested
 * amount is capped at the xp table entry for the player's max allowed level, then stored, synced
 * and followed by PlayerLevelData.tick. The shadowed lookups supply the category config, the
 * player's unlocked category data and the two sync calls. Any other category falls through to the
 * original method untouched.
 */
package net.elrano.resurgencecore.mixin.player;

import java.util.Optional;

import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;
import net.puffish.skillsmod.config.CategoryConfig;
import net.puffish.skillsmod.config.experience.ExperienceConfig;
import net.puffish.skillsmod.server.data.CategoryData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SkillsMod.class, remap = false)
public abstract class ExperienceClampMixin {
    @Shadow
    protected abstract Optional<CategoryConfig> getCategory(class_2960 categoryId);

    @Shadow
    protected abstract Optional<CategoryData> getCategoryDataIfUnlocked(class_3222 player, CategoryConfig category);

    @Shadow
    protected abstract void syncPoints(class_3222 player, CategoryConfig category, CategoryData categoryData);

    @Shadow
    protected abstract void syncExperience(class_3222 player, CategoryConfig category, ExperienceConfig experienceConfig, CategoryData categoryData);

    @Inject(method = "setExperience", at = @At("HEAD"), cancellable = true, remap = false)
    public void enforceXPCap(class_3222 player, class_2960 categoryId, int amount, CallbackInfo ci) {
        // Any other category id returns before the cancel at the end, so only this one category is
        // capped.
        if (!categoryId.equals(new class_2960("resurgence-core:tree"))) return;

        this.getCategory(categoryId).ifPresent(category -> {
            Optional<ExperienceConfig> experienceOpt = category.experience();
            if (experienceOpt.isEmpty()) return;

            ExperienceConfig experienceConfig = experienceOpt.get();

            this.getCategoryDataIfUnlocked(player, category).ifPresent(categoryData -> {
                int maxAllowedLevel = PlayerLevelData.getMaxAllowedLevel(player);
                int[] xpTable = PlayerLevelData.getXpTable();
                // The level is turned into a table index and clamped into range. With a 10-entry
                // table, level 5 reads xpTable[4], level 0 or below reads xpTable[0], and level 15
                // reads xpTable[9].
                int index = Math.max(0, Math.min(maxAllowedLevel - 1, xpTable.length - 1));
                int maxAllowedXP = xpTable[index];

                // This only lowers the amount. For example, 300 against a cap of 500 passes
                // unchanged, while 800 becomes 500.
                int clampedAmount = Math.min(amount, maxAllowedXP);

                categoryData.setExperience(clampedAmount);
                // Experience is synced before points, and tick runs only after the capped value
                // has been stored.
                this.syncExperience(player, category, experienceConfig, categoryData);
                this.syncPoints(player, category, categoryData);
                PlayerLevelData.tick(player);
            });
        });

        // For this category the cancel always happens, so the original setExperience never runs.
        // When the config has no experience section or the category data is absent, the call
        // therefore does nothing at all.
        ci.cancel();
    }
}
