package net.minecraft;

/** Stand-in for the game's hostile mob (HostileEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1588 extends class_1308 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }
}
