package net.minecraft;

/** Stand-in for the game's ranged weapon (RangedWeaponItem): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1811 extends class_1792 {
    public class_1811(class_1792.class_1793 settings) {
        super(settings);
    }

    /** Starts drawing: the user begins using the item in the hand. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Drawing always starts, unlike the game's bow, which fails without arrows outside
        // creative.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    /** Shooting wears the weapon by one. */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        stack.method_7956(1, user, e -> { });
    }
}
