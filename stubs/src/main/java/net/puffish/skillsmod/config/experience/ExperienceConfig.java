package net.puffish.skillsmod.config.experience;

/** Stand-in for Pufferfish Skills' experience settings of a category; present when the category has experience. */
public final class ExperienceConfig {
}
