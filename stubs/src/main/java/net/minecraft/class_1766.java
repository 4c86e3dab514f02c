package net.minecraft;

/** Stand-in for the game's mining tool (MiningToolItem): only what the mod uses, doing the plain thing its name says. */
public class class_1766 extends class_1831 {
    private final float attackDamage;

    public class_1766(float attackDamage, float attackSpeed, class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
        this.attackDamage = attackDamage + material.attackDamage();
    }

    /** The material's mining speed (every block counts as one this tool is made for). */
    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        // The game's mining tool gives 1.0 for blocks outside its block tag.
        return method_8022().miningSpeed();
    }
}
