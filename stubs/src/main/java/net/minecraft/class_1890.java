package net.minecraft;

/** Stand-in for the game's enchantment helpers (EnchantmentHelper): only what the mod uses, doing the plain thing its name says. */
public class class_1890 {}
