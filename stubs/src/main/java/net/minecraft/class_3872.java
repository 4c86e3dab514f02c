package net.minecraft;

/** Stand-in for the game's book screen (BookScreen): only what the mod uses, doing the plain thing its name says. */
public class class_3872 extends class_437 {
    protected class_3872(class_2561 title) {
        super(title);
    }
}
