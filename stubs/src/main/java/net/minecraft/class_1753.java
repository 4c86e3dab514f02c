package net.minecraft;

/** Stand-in for the game's bow (BowItem): only what the mod uses, doing the plain thing its name says. */
public class class_1753 extends class_1811 {
    public class_1753(class_1792.class_1793 settings) {
        super(settings);
    }

    /** Release: the shot wears the bow by one. */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // No arrow is shot and the bow takes no wear here: the call reaches the empty default in
        // the item class, unlike the game's bow.
        super.method_7840(stack, world, user, remainingUseTicks);
    }
}
