package net.minecraft;

/** Stand-in for the game's block sounds (BlockSoundGroup): only what the mod uses, doing the plain thing its name says. */
public class class_2498 {
    public static final class_2498 field_11544 = new class_2498("stone");
    public static final class_2498 field_11533 = new class_2498("metal");
    public static final class_2498 field_29033 = new class_2498("deepslate");
    public static final class_2498 field_22148 = new class_2498("field_22148");
    public static final class_2498 field_22151 = new class_2498("field_22151");
    public static final class_2498 field_27197 = new class_2498("field_27197");
    public static final class_2498 field_27198 = new class_2498("field_27198");
    public static final class_2498 field_27203 = new class_2498("field_27203");
    public static final class_2498 field_37644 = new class_2498("field_37644");

    /**
     * Only a name here; the game's groups hold volume, pitch, and the break, step, place, hit and
     * fall sounds.
     */
    public final String name;

    public class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
