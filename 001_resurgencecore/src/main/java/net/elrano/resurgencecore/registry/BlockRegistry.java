/*
 * Declares the mod's blocks as Entry records, each pairing a name, a block and a class_1747 built
 * from that block. Every entry() call appends to the shared all list during static initialization,
 * so field order sets both registration order and tab order. register() then adds every block and
 * its item to the block and item registries under resurgence-core with the same name, and hooks
 * the items into the TabRegistry.MAIN group. The conduit's class_2591 is registered by a static
 * initializer instead, which runs when the class first loads.
 */
package net.elrano.resurgencecore.registry;

import java.util.ArrayList;

import net.elrano.resurgencecore.block.AnimaConduitBlock;
import net.elrano.resurgencecore.block.entity.AnimaConduitBlockEntity;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2431;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_6019;
import net.minecraft.class_7923;

public class BlockRegistry {

    /**
     * The two-argument constructor wraps the block in a class_1747 with a fresh default
     * FabricItemSettings, so no two entries share a settings object.
     */
    public record Entry(String name, class_2248 block, class_1747 item) {
        public Entry(String name, class_2248 block) {
            this(name, block, new class_1747(block, new FabricItemSettings()));
        }
    }

    /**
     * Filled by entry() while the class initializes. register() and the tab listener both iterate
     * it in insertion order, and an entry added after register() ran would be missing from the
     * registries.
     */
    public static final ArrayList<Entry> all = new ArrayList<>();

    private static Entry entry(String name, class_2248 block) {
        Entry entry = new Entry(name, block);
        all.add(entry);
        return entry;
    }

    /**
     * Must stay above ANIMA_CONDUIT_BLOCK_ENTITY_TYPE, which reads this field's block during
     * static initialization.
     */
    public static Entry ANIMA_CONDUIT_BLOCK = entry("anima_conduit", new AnimaConduitBlock(
            FabricBlockSettings.create().strength(-1.0f, 3600000.0f).dropsNothing()
    ));

    /**
     * The five ores are class_2431 blocks that share the instrument, requiresTool, a second
     * strength value of 3.0f and the (3, 7) value from class_6019.method_35017. They differ only
     * in map color, sounds and first strength value: 4.5f for the deepslate variant, 4.0f for the
     * end variant and 3.0f for the rest.
     */
    public static final Entry ANIMA_ORE = entry("anima_ore", new class_2431(
            FabricBlockSettings.create().mapColor(class_3620.field_16023).instrument(class_2766.field_12653)
                    .requiresTool().sounds(class_2498.field_11544).strength(3.0f, 3.0f),
            class_6019.method_35017(3, 7)
    ));

    public static final Entry GALENITE_ORE = entry("galenite_ore", new class_2431(
            FabricBlockSettings.create().mapColor(class_3620.field_16023).instrument(class_2766.field_12653)
                    .requiresTool().sounds(class_2498.field_11544).strength(3.0f, 3.0f),
            class_6019.method_35017(3, 7)
    ));

    public static final Entry DEEPSLATE_GALENITE_ORE = entry("deepslate_galenite_ore", new class_2431(
            FabricBlockSettings.create().mapColor(class_3620.field_33532).instrument(class_2766.field_12653)
                    .requiresTool().sounds(class_2498.field_29033).strength(4.5f, 3.0f),
            class_6019.method_35017(3, 7)
    ));

    public static final Entry NETHER_GALENITE_ORE = entry("nether_galenite_ore", new class_2431(
            FabricBlockSettings.create().mapColor(class_3620.field_16012).instrument(class_2766.field_12653)
                    .requiresTool().sounds(class_2498.field_22148).strength(3.0f, 3.0f),
            class_6019.method_35017(3, 7)
    ));

    public static final Entry END_IMBUED_ORE = entry("end_imbued_ore", new class_2431(
            FabricBlockSettings.create().mapColor(class_3620.field_16024).instrument(class_2766.field_12653)
                    .sounds(class_2498.field_22151).requiresTool().strength(4.0f, 3.0f),
            class_6019.method_35017(3, 7)
    ));

    /**
     * Sets no strength and no requiresTool, unlike the ores, so both keep whatever
     * FabricBlockSettings.create() provides.
     */
    public static final Entry IMBUED_BLOCK = entry("imbued_block", new class_2248(
            FabricBlockSettings.create().mapColor(class_3620.field_16024).instrument(class_2766.field_12647)
                    .sounds(class_2498.field_27198)
    ));

    /**
     * Copies every setting from class_2246.field_10201 first, then overrides only the sounds and
     * the instrument. GALENITE_BLOCK below is built the same way.
     */
    public static final Entry ANIMA_BLOCK = entry("anima_block", new class_2248(
            FabricBlockSettings.copyOf(class_2246.field_10201).sounds(class_2498.field_11533).instrument(class_2766.field_12644)
    ));

    public static final Entry GALENITE_BLOCK = entry("galenite_block", new class_2248(
            FabricBlockSettings.copyOf(class_2246.field_10201).sounds(class_2498.field_11533).instrument(class_2766.field_12644)
    ));

    public static void register() {
        for (Entry entry : all) {
            // Block and item share one class_2960 built from the entry name. For example,
            // anima_ore becomes resurgence-core:anima_ore in both registries.
            class_2378.method_10230(class_7923.field_41175, new class_2960("resurgence-core", entry.name()), entry.block());
            class_2378.method_10230(class_7923.field_41178, new class_2960("resurgence-core", entry.name()), entry.item());
        }
        // The listener runs later, when the group's entries are built, and appends the items in
        // the order of all.
        ItemGroupEvents.modifyEntriesEvent(TabRegistry.MAIN).register(content -> {
            for (Entry entry : all) {
                content.method_45421(entry.item());
            }
        });
    }

    /**
     * Registered when BlockRegistry loads, because it is a static field initializer. It relies on
     * ANIMA_CONDUIT_BLOCK being set already, which holds because static initializers run top to
     * bottom.
     */
    public static final class_2591<AnimaConduitBlockEntity> ANIMA_CONDUIT_BLOCK_ENTITY_TYPE = class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("resurgence-core", "anima_conduit"),
            class_2591.class_2592.method_20528(AnimaConduitBlockEntity::new, ANIMA_CONDUIT_BLOCK.block()).method_11034(null)
    );
}
