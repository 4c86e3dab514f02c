package net.minecraft;

/** Stand-in for the game's vanilla tool materials (ToolMaterials). */
public enum class_1834 implements class_1832 {
    /**
     * The game's materials also carry enchantability and a repair ingredient, which this stub
     * lacks.
     */
    WOOD(0, 59, 2.0f, 0.0f),
    STONE(1, 131, 4.0f, 1.0f),
    IRON(2, 250, 6.0f, 2.0f),
    DIAMOND(3, 1561, 8.0f, 3.0f),
    GOLD(0, 32, 12.0f, 0.0f),
    NETHERITE(4, 2031, 9.0f, 4.0f);

    private final int miningLevel;
    private final int durability;
    private final float miningSpeed;
    private final float attackDamage;

    class_1834(int miningLevel, int durability, float miningSpeed, float attackDamage) {
        this.miningLevel = miningLevel;
        this.durability = durability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
    }

    @Override
    public int durability() {
        return durability;
    }

    @Override
    public float miningSpeed() {
        return miningSpeed;
    }

    @Override
    public float attackDamage() {
        return attackDamage;
    }

    @Override
    public int method_8024() {
        return miningLevel;
    }
}
