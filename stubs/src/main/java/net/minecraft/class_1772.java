package net.minecraft;

/** Stand-in for the game's enchanted book (EnchantedBookItem): only what the mod uses, doing the plain thing its name says. */
public class class_1772 extends class_1792 {
    public class_1772(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }
}
