package net.minecraft;

/** Stand-in for the game's random source (Random): only what the mod uses, doing the plain thing its name says. */
public interface class_5819 {
    /** 0 (inclusive) to bound (exclusive). */
    int method_43048(int bound);

    boolean method_43056();

    /** 0 (inclusive) to 1 (exclusive). */
    float method_43057();

    /** 0 (inclusive) to 1 (exclusive). */
    double method_43058();

    static class_5819 create() {
        return create(new java.util.Random().nextLong());
    }

    static class_5819 create(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return r.nextInt(bound); }
            public boolean method_43056() { return r.nextBoolean(); }
            public float method_43057() { return r.nextFloat(); }
            public double method_43058() { return r.nextDouble(); }
        };
    }
}
