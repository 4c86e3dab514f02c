package net.minecraft;

/** Stand-in for the game's client advancement manager (ClientAdvancementManager): the client's view of the player's advancements. */
public class class_632 {
    private final class_3222 player;

    public class_632(class_3222 player) {
        this.player = player;
    }
}
