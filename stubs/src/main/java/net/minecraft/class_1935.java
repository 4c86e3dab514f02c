package net.minecraft;

/** Stand-in for the game's thing with an item form (ItemConvertible): blocks (and items) give their item. */
public interface class_1935 {
    /** asItem */
    class_1792 method_8389();
}
