package net.minecraft;

/** Stand-in for the game's endermite (EndermiteEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1559 extends class_1588 {
    public class_1559(class_1299<? extends class_1559> type, class_1937 world) {
        super(type, world);
    }
}
