package net.puffish.skillsmod.api;

import net.minecraft.class_2960;
import net.puffish.skillsmod.config.CategoryConfig;

/** Stand-in for Pufferfish Skills' API view of a category. */
public final class Category {
    private final CategoryConfig config;

    public Category(CategoryConfig config) {
        this.config = config;
    }

    public class_2960 getId() { return config.id(); }
}
