package net.minecraft;

/** Stand-in for the game's player renderer (PlayerEntityRenderer): the living-entity renderer used for players. */
public class class_1007 extends class_922<class_742, Object> {
    public class_1007(class_5617.class_5618 context) {
        super(context);
    }
}
