package net.minecraft;

/** Stand-in for the game's block entity ticker (BlockEntityTicker): only what the mod uses, doing the plain thing its name says. */
public interface class_5558<T extends class_2586> {}
