package net.minecraft;

/** Stand-in for the game's pickaxe (PickaxeItem): only what the mod uses, doing the plain thing its name says. */
public class class_1810 extends class_1766 {
    public class_1810(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(attackDamage, attackSpeed, material, settings);
    }
}
