package net.minecraft;

/** Stand-in for the game's mob with AI (MobEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** createMobAttributes: the living attributes plus attack damage. */
    public static class_5132.class_5133 method_26828() {
        // The game's mob attributes add follow range 16 and attack knockback instead of attack
        // damage.
        return createLivingAttributes().method_26867(class_5134.field_23721);
    }
}
