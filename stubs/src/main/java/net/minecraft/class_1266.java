package net.minecraft;

/** Stand-in for the game's local difficulty (LocalDifficulty): the world difficulty at a position. */
public class class_1266 {
    public final class_1267 difficulty;

    public class_1266(class_1267 difficulty) {
        this.difficulty = difficulty;
    }
}
