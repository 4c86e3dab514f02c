package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's player on the client (AbstractClientPlayerEntity): a player living in a client world. */
public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, String name, UUID uuid, class_1661 inventory) {
        super(world, name, uuid, inventory);
    }
}
