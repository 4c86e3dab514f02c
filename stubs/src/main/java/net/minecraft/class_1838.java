package net.minecraft;

/** Stand-in for the game's item use on a block (ItemUsageContext): only what the mod uses, doing the plain thing its name says. */
public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_3965 hit;

    /** The player uses the stack in the hand on the hit block. */
    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1268 method_20287() {
        return hand;
    }

    public class_1799 method_8041() {
        return stack;
    }

    /** The clicked block. */
    public class_2338 method_8037() {
        return hit.method_17777();
    }

    /** The clicked face. */
    public class_2350 method_8038() {
        return hit.getSide();
    }

    /** The horizontal direction the player looks (from the yaw: 0 south, 90 west, 180 north, 270 east); north without a player. */
    public class_2350 method_8042() {
        if (player == null) return class_2350.field_11043;
        int quarter = (int) Math.floor(player.method_36454() / 90.0 + 0.5) & 3;
        return new class_2350[]{class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034}[quarter];
    }

    public class_3965 hitResult() {
        return hit;
    }
}
