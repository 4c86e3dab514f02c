package net.minecraft;

/** Stand-in for the game's block entity renderer (BlockEntityRenderer): there is nothing to draw. */
public interface class_827<T extends class_2586> {
}
