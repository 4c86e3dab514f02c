package net.minecraft;

/** Stand-in for the game's vex (VexEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1613 extends class_1588 {
    public class_1613(class_1299<? extends class_1613> type, class_1937 world) {
        super(type, world);
    }
}
