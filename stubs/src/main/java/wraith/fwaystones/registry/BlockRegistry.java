package wraith.fwaystones.registry;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/** Stand-in for Fabric Waystones' block registry: the waystone blocks, registered as "fwaystones:<name>" at class init. */
public final class BlockRegistry {
    public static final class_2248 WAYSTONE = register("waystone");
    public static final class_2248 DESERT_WAYSTONE = register("desert_waystone");
    public static final class_2248 RED_DESERT_WAYSTONE = register("red_desert_waystone");
    public static final class_2248 STONE_BRICK_WAYSTONE = register("stone_brick_waystone");
    public static final class_2248 NETHER_BRICK_WAYSTONE = register("nether_brick_waystone");
    public static final class_2248 RED_NETHER_BRICK_WAYSTONE = register("red_nether_brick_waystone");
    public static final class_2248 ENDSTONE_BRICK_WAYSTONE = register("endstone_brick_waystone");
    public static final class_2248 DEEPSLATE_BRICK_WAYSTONE = register("deepslate_brick_waystone");
    public static final class_2248 BLACKSTONE_BRICK_WAYSTONE = register("blackstone_brick_waystone");

    private BlockRegistry() {}

    private static class_2248 register(String name) {
        // Each entry here is a plain block with no block entity or waystone behaviour, unlike
        // Fabric Waystones, whose waystones are blocks of their own class.
        return class_2378.method_10230(class_7923.field_41175, new class_2960("fwaystones", name),
                new class_2248(new class_4970.class_2251().requiresTool().strength(1.5f, 3600000.0f)));
    }
}
