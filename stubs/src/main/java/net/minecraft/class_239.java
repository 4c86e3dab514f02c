package net.minecraft;

/** Stand-in for the game's ray-cast hit (HitResult): only what the mod uses, doing the plain thing its name says. */
public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    /** getPos: where the ray hit (or ended). */
    public class_243 method_17784() {
        return pos;
    }
}
