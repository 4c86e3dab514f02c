package net.minecraft;

/** Stand-in for the game's enum block property (EnumProperty): only what the mod uses, doing the plain thing its name says. */
public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {}
