package net.minecraft;

/** Stand-in for the game's armour item (ArmorItem): only what the mod uses, doing the plain thing its name says. */
public class class_1738 extends class_1792 implements class_5151 {
    private final class_1304 slot;
    private final int protection;

    public class_1738(class_1304 slot, int protection, class_1792.class_1793 settings) {
        super(settings);
        this.slot = slot;
        this.protection = protection;
    }

    /**
     * Puts the held piece into its armour slot through the player's equipStack when that slot is
     * empty and the player may wear it (fails when the equip was refused); otherwise passes.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!user.method_6118(slot).method_7960() || !user.method_18397(stack)) return class_1271.method_22431(stack);
        if (!world.field_9236) {
            class_1799 worn = stack.method_7972();
            user.method_5673(slot, worn);
            if (user.method_6118(slot) != worn) return class_1271.method_22430(stack);
            // Only the server half takes the piece: the client player shares the server player's inventory.
            stack.method_7939(0);
        }
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public class_1304 method_7685() {
        return slot;
    }
}
