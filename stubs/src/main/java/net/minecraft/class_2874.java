package net.minecraft;

/** Stand-in for the game's dimension type (DimensionType): which dimension a world is. */
public class class_2874 {
    /**
     * The game's dimension type holds no such key.
     */
    public final class_5321<class_1937> dimension;

    public class_2874(class_5321<class_1937> dimension) {
        this.dimension = dimension;
    }
}
