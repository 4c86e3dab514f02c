package net.minecraft;

/** Stand-in for the game's resource manager of a data-pack reload (LifecycledResourceManager): nothing is read from it here. */
public interface class_6860 {
}
