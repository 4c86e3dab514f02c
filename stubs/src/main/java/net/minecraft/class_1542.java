package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's dropped item in the world (ItemEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;
    private UUID thrower;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    /** An item entity holding the stack at that position. */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        method_23327(x, y, z);
        this.stack = stack;
    }

    /** getStack */
    public class_1799 method_6983() {
        return stack;
    }

    public void setPickupDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setThrower(UUID thrower) {
        this.thrower = thrower;
    }

    /** tick: counts down the pickup delay; despawns after five minutes. */
    @Override
    public void method_5773() {
        super.method_5773();
        // Every delay counts down here; the game leaves 32767 untouched, so that item is never
        // picked up.
        if (pickupDelay > 0) pickupDelay--;
        if (field_6012 >= 6000 || stack.method_7960()) method_31472();
    }

    /** onPlayerCollision: once the delay is over, moves as much of the stack as fits into the player's inventory. */
    public void method_5694(class_1657 player) {
        if (world == null || world.field_9236 || pickupDelay > 0 || method_31481()) return;
        player.method_31548().method_7394(stack);
        if (stack.method_7960()) method_31472();
    }
}
