package net.minecraft;

/** Stand-in for the game's block hit (BlockHitResult): only what the mod uses, doing the plain thing its name says. */
public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean insideBlock;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(false, pos, side, blockPos, insideBlock);
    }

    private class_3965(boolean missed, class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        // The flag is stored, but nothing here reads it, unlike the game, where such a result
        // reports a miss as its type.
        this.missed = missed;
        this.side = side;
        this.blockPos = blockPos;
        this.insideBlock = insideBlock;
    }

    /** createMissed: a result for a ray that hit no block. */
    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) {
        return new class_3965(true, pos, side, blockPos, false);
    }

    /** getBlockPos */
    public class_2338 method_17777() {
        return blockPos;
    }

    /** The face that was hit. */
    public class_2350 getSide() {
        return side;
    }
}
