package net.minecraft;

/** Stand-in for the game's vanilla blocks (Blocks): only what the mod uses, doing the plain thing its name says. */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(new class_4970.class_2251().noCollision().dropsNothing().replaceable().air()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(new class_4970.class_2251().strength(-1.0f, 3600000.0f).dropsNothing()));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(new class_4970.class_2251().requiresTool().strength(50.0f, 1200.0f)));
    public static final class_2248 field_10201 = register("diamond_block", new class_2248(new class_4970.class_2251().requiresTool().strength(5.0f, 6.0f).sounds(class_2498.field_11533)));
    public static final class_2248 field_10171 = register("glowstone", new class_2248(new class_4970.class_2251().strength(0.3f).luminance(state -> 15)));
    /**
     * A plain block here; the game makes the beacon and the banner below instances of their own
     * block classes, each with a block entity.
     */
    public static final class_2248 field_10327 = register("beacon", new class_2248(new class_4970.class_2251().strength(3.0f).luminance(state -> 15).nonOpaque()));
    public static final class_2248 field_10154 = register("white_banner", new class_2248(new class_4970.class_2251().noCollision().strength(1.0f)));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", id), block);
    }
}
