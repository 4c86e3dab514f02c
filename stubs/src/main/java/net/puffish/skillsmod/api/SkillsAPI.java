package net.puffish.skillsmod.api;

import java.util.Optional;
import net.minecraft.class_2960;
import net.puffish.skillsmod.SkillsMod;

/** Stand-in for Pufferfish Skills' public API: routes to SkillsMod. */
public final class SkillsAPI {
    private SkillsAPI() {}

    public static Optional<Category> getCategory(class_2960 categoryId) {
        return SkillsMod.getInstance().findCategory(categoryId).map(Category::new);
    }
}
