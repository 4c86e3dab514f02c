package net.minecraft;

/** Stand-in for the game's tool material (ToolMaterial): what the tool items read. */
public interface class_1832 {
    /** Durability of tools of this material. */
    int durability();

    /** Mining speed on blocks the tool is made for. */
    float miningSpeed();

    /** Bonus attack damage. */
    float attackDamage();

    /** Mining level: 0 wood/gold, 1 stone, 2 iron, 3 diamond, 4 netherite. */
    int method_8024();
}
