package net.minecraft;

/** Stand-in for the game's entity hit (EntityHitResult): only what the mod uses, doing the plain thing its name says. */
public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity, class_243 pos) {
        super(pos);
        this.entity = entity;
    }

    /** getEntity */
    public class_1297 method_17782() {
        return entity;
    }
}
