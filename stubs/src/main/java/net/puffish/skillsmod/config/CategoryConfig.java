package net.puffish.skillsmod.config;

import java.util.Optional;
import net.minecraft.class_2960;
import net.puffish.skillsmod.config.experience.ExperienceConfig;

/** Stand-in for Pufferfish Skills' category config, as read from the category's data file (see SkillsMod). */
public record CategoryConfig(class_2960 id, boolean unlockedByDefault, Optional<ExperienceConfig> experience) {
}
