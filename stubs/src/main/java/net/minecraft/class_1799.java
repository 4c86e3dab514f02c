package net.minecraft;

/** Stand-in for the game's stack of items (ItemStack): only what the mod uses, doing the plain thing its name says. */
public final class class_1799 {}
