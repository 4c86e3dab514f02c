package net.minecraft;

/** Stand-in for the game's block entity update packet (BlockEntityUpdateS2CPacket): only what the mod uses, doing the plain thing its name says. */
public class class_2622 implements class_2596<class_2602> {}
