package net.minecraft;

/** Stand-in for the game's screen with a status effect list (AbstractInventoryScreen): a container screen of the player. */
public abstract class class_485<T extends class_1703> extends class_465<T> {
    /**
     * No status effects are drawn, unlike the game's screen.
     */
    public class_485(T handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }
}
