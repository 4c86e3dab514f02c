package net.minecraft;

/** Stand-in for the game's window (Window): only its scaled size. */
public class class_1041 {
    /**
     * Fixed once built, whereas the game recalculates it on resize.
     */
    private final int scaledWidth;
    private final int scaledHeight;

    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    /** getScaledWidth */
    public int method_4486() {
        return scaledWidth;
    }

    /** getScaledHeight */
    public int method_4502() {
        return scaledHeight;
    }
}
