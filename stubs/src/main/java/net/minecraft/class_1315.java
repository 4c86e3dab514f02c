package net.minecraft;

/** Stand-in for the game's extra spawn data passed to a mob's initialize (EntityData). */
public interface class_1315 {}
