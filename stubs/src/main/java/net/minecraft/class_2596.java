package net.minecraft;

/** Stand-in for the game's network packet (Packet): only what the mod uses, doing the plain thing its name says. */
public interface class_2596<T> {
}
