package net.minecraft;

/** Stand-in for the game's per-character visitor of an ordered text (CharacterVisitor). */
@FunctionalInterface
public interface class_5224 {
    /** Returns false to stop the visit. */
    boolean accept(int index, class_2583 style, int codePoint);
}
