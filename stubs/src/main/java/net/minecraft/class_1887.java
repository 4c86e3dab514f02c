package net.minecraft;

/** Stand-in for the game's enchantment (Enchantment): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1887 {
    public final class_1888 rarity;
    public final class_1886 target;
    private final class_1304[] slotTypes;

    protected class_1887(class_1888 rarity, class_1886 target, class_1304[] slotTypes) {
        this.rarity = rarity;
        this.target = target;
        this.slotTypes = slotTypes;
    }

    /** The equipment slots where the enchantment counts. */
    public class_1304[] slotTypes() {
        return slotTypes;
    }

    /** Highest level. */
    public int method_8183() {
        return 1;
    }

    /** Least enchanting power for the level. */
    public int method_8182(int level) {
        return 1 + level * 10;
    }

    /** Treasure enchantments are not offered by the enchanting table. */
    public boolean method_8193() {
        return false;
    }

    /** After the user hit the target: nothing by default. */
    public void method_8189(class_1309 user, class_1297 target, int level) {
    }

    /** Enchantment rarity (Enchantment.Rarity): how often the table offers it. */
    public enum class_1888 {
        /** Uncommon. */
        field_9090(5),
        /** Rare. */
        field_9088(2);

        public final int weight;

        class_1888(int weight) {
            this.weight = weight;
        }
    }
}
