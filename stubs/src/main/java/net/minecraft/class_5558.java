package net.minecraft;

/** Stand-in for the game's block entity ticker (BlockEntityTicker): only what the mod uses, doing the plain thing its name says. */
@FunctionalInterface
public interface class_5558<T extends class_2586> {
    void tick(class_1937 world, class_2338 pos, class_2680 state, T blockEntity);
}
