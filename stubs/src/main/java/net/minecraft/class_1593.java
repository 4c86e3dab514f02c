package net.minecraft;

/** Stand-in for the game's phantom (PhantomEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1593 extends class_1308 {
    public class_1593(class_1299<? extends class_1593> type, class_1937 world) {
        super(type, world);
    }

    /** Phantoms are undead. */
    @Override
    public class_1310 method_6046() {
        return class_1310.field_6289;
    }
}
