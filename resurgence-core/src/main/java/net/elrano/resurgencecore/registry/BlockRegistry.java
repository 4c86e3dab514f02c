/*
 * Declares the mod's blocks, their items and their block entity types, and registers them. Each
 * block entry is built in a static field and appended to the shared list all while the class
 * initializes. register() later walks that list to put every block and item in the registries
 * under resurgence-core, and to add each item to the main creative tab. Flags and block entity
 * types are instead registered during class initialization itself, so field order matters: each
 * list comes before the fields that fill it, and each block entity type follows the block it
 * binds.
 */
package net.elrano.resurgencecore.registry;

import com.github.mim1q.minecells.block.FlagBlock;
import com.github.mim1q.minecells.registry.MineCellsBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.elrano.resurgencecore.block.edict_structures.AnimaConduitBlock;
import net.elrano.resurgencecore.block.edict_structures.AnomalyRiftBlock;
import net.elrano.resurgencecore.block.edict_structures.EdictAnchorBlock;
import net.elrano.resurgencecore.block.edict_structures.EdictPillarBlock;
import net.elrano.resurgencecore.block.edict_structures.FateNexusBlock;
import net.elrano.resurgencecore.block.edict_structures.RealityAnchorBlock;
import net.elrano.resurgencecore.block.edict_structures.UnstableAnimaDepositBlock;
import net.elrano.resurgencecore.block.edict_structures.WildAnimaDepositBlock;
import net.elrano.resurgencecore.block.entity.AnimaConduitBlockEntity;
import net.elrano.resurgencecore.block.entity.AnomalyRiftBlockEntity;
import net.elrano.resurgencecore.block.entity.EdictAnchorBlockEntity;
import net.elrano.resurgencecore.block.entity.EdictPillarBlockEntity;
import net.elrano.resurgencecore.block.entity.FateNexusBlockEntity;
import net.elrano.resurgencecore.block.entity.RealityAnchorBlockEntity;
import net.elrano.resurgencecore.block.entity.UnstableAnimaDepositBlockEntity;
import net.elrano.resurgencecore.block.entity.WildAnimaDepositBlockEntity;
import net.elrano.resurgencecore.item.EdictPillarBlockItem;
import net.elrano.resurgencecore.item.FateNexusBlockItem;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.mixin.object.builder.AbstractBlockSettingsAccessor;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_243;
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
     * Pairs a registry path with a block and the item that places it; the item is built as soon as
     * the entry is created.
     */
    public record Entry(String name, class_2248 block, class_1747 item) {

        /**
         * Shortcut for blocks that need no special item: wraps the block in a plain block item
         * with default item settings.
         */
        public Entry(String name, class_2248 block) {
            this(name, block, new class_1747(block, new FabricItemSettings()));
        }

    }

    /**
     * Filled in declaration order by entry and entryWithItem during static initialization, so it
     * must stay above every entry field. register() reads it twice, so registration and the
     * creative tab follow the same order.
     */
    public static final ArrayList<BlockRegistry.Entry> all = new ArrayList<>();

    /**
     * Creates an entry with the default block item and records it for register(); the block is not
     * in the registry yet when this returns.
     */
    private static BlockRegistry.Entry entry(String name, class_2248 block) {
        var entry = new BlockRegistry.Entry(name, block);
        all.add(entry);
        return entry;
    }

    /**
     * Same as entry, but the caller supplies the item, which is built here once from the block.
     */
    private static Entry entryWithItem(String name, class_2248 block, Function<class_2248, class_1747> itemFactory) {
        var entry = new BlockRegistry.Entry(name, block, itemFactory.apply(block));
        all.add(entry);
        return entry;
    }

    /**
     * Ore that drops experience: the integer provider gives a uniform 3 to 7 points when mined,
     * and requiresTool means it drops only when broken with the proper tool.
     */
    public static final BlockRegistry.Entry ANIMA_ORE = BlockRegistry.entry(
            "anima_ore",
            new class_2431(
                    FabricBlockSettings.create()
                            .mapColor(class_3620.field_16023)
                            .instrument(class_2766.field_12653)
                            .requiresTool()
                            .sounds(class_2498.field_11544)
                            .strength(3.0f, 3.0f),
                    class_6019.method_35017(3, 7)
            )
    );

    public static final BlockRegistry.Entry GALENITE_ORE = BlockRegistry.entry(
            "galenite_ore",
            new class_2431(
                    FabricBlockSettings.create()
                            .mapColor(class_3620.field_16023)
                            .instrument(class_2766.field_12653)
                            .requiresTool()
                            .sounds(class_2498.field_11544)
                            .strength(3.0f, 3.0f),
                    class_6019.method_35017(3, 7)
            )
    );


    /**
     * Differs from the stone variant only in map colour, sounds and a higher hardness of 4.5;
     * blast resistance stays 3.
     */
    public static final BlockRegistry.Entry DEEPSLATE_GALENITE_ORE = BlockRegistry.entry(
            "deepslate_galenite_ore",
            new class_2431(
                    FabricBlockSettings.create()
                            .mapColor(class_3620.field_33532)
                            .instrument(class_2766.field_12653)
                            .requiresTool()
                            .sounds(class_2498.field_29033)
                            .strength(4.5f, 3.0f),
                    class_6019.method_35017(3, 7)
            )
    );

    public static final BlockRegistry.Entry NETHER_GALENITE_ORE = BlockRegistry.entry(
            "nether_galenite_ore",
            new class_2431(
                    FabricBlockSettings.create()
                            .mapColor(class_3620.field_16012)
                            .instrument(class_2766.field_12653)
                            .requiresTool()
                            .sounds(class_2498.field_22148)
                            .strength(3.0f, 3.0f),
                    class_6019.method_35017(3, 7)
            )
    );

    public static final BlockRegistry.Entry END_IMBUED_ORE = BlockRegistry.entry(
            "end_imbued_ore",
            new class_2431(
                    FabricBlockSettings.create()
                            .mapColor(class_3620.field_16024)
                            .instrument(class_2766.field_12653)
                            .sounds(class_2498.field_22151)
                            .requiresTool()
                            .strength(4.0f, 3.0f),
                    class_6019.method_35017(3, 7)
            )
    );

    public static final Entry IMBUED_BLOCK = BlockRegistry.entry(
            "imbued_block",
            new class_2248(
                    FabricBlockSettings.create()
                            .mapColor(class_3620.field_16024)
                            .instrument(class_2766.field_12647)
                            .sounds(class_2498.field_27198)
            )
    );

    /**
     * Starts from a copy of a vanilla block's settings and overrides only the sound and the note
     * block instrument.
     */
    public static final Entry ANIMA_BLOCK = BlockRegistry.entry(
            "anima_block",
            new class_2248(
                    FabricBlockSettings.copyOf(class_2246.field_10201)
                            .sounds(class_2498.field_11533)
                            .instrument(class_2766.field_12644)
            )
    );

    public static final Entry GALENITE_BLOCK = BlockRegistry.entry(
            "galenite_block",
            new class_2248(
                    FabricBlockSettings.copyOf(class_2246.field_10201)
                            .sounds(class_2498.field_11533)
                            .instrument(class_2766.field_12644)
            )
    );

    /**
     * Light follows the CHARGE property: 0 when uncharged, otherwise 5 plus twice the charge, so
     * charge 1 gives 7 and charge 3 gives 11. ticksRandomly lets the block receive random ticks.
     */
    public static final Entry UNSTABLE_ANIMA_DEPOSIT = BlockRegistry.entry(
            "unstable_anima_deposit",
            new UnstableAnimaDepositBlock(
                    FabricBlockSettings.copyOf(class_2246.field_10171)
                            .strength(2.0f, 2.0f)
                            .luminance(state -> {
                                int charge = state.method_11654(UnstableAnimaDepositBlock.CHARGE);
                                return charge > 0 ? 5 + (charge * 2) : 0;
                            })
                            .sounds(class_2498.field_27203)
                            .ticksRandomly()
            )
    );

    /**
     * Glows at full level 15 until its DEPLETED property is set, then drops to 3.
     */
    public static final Entry WILD_ANIMA_DEPOSIT = BlockRegistry.entry(
            "wild_anima_deposit",
            new WildAnimaDepositBlock(
                    FabricBlockSettings.copyOf(class_2246.field_10171)
                            .strength(3.0f, 3.0f)
                            .luminance(state -> state.method_11654(WildAnimaDepositBlock.DEPLETED) ? 3 : 15)
                            .sounds(class_2498.field_27203)
            )
    );

    /**
     * Hardness -1 makes it unminable and the very high resistance withstands explosions. The item
     * comes from entryWithItem, and nonOpaque keeps neighbouring faces from being culled.
     */
    public static final Entry EDICT_PILLAR = BlockRegistry.entryWithItem(
            "edict_pillar",
            new EdictPillarBlock(
                    FabricBlockSettings.copyOf(class_2246.field_9987)
                            .requiresTool()
                            .strength(-1.0f, 3600000.0f)
                            .luminance(state -> state.method_11654(EdictPillarBlock.ACTIVE) ? 12 : 0)
                            .sounds(class_2498.field_29033)
                            .nonOpaque()
            ),
            (block) -> new EdictPillarBlockItem(block, new FabricItemSettings())
    );

    /**
     * Also unbreakable, drops nothing if removed, and gives light 10 only while POWERED is true.
     */
    public static final Entry ANIMA_CONDUIT_BLOCK = BlockRegistry.entry(
            "anima_conduit",
            new AnimaConduitBlock(
                    FabricBlockSettings.create()
                            .strength(-1.0f, 3600000.0f)
                            .dropsNothing()
                            .luminance(state -> state.method_11654(AnimaConduitBlock.POWERED) ? 10 : 0)
                            .sounds(class_2498.field_11544)
            )
    );

    /**
     * Breakable but tough, with hardness 10 and resistance 100; light is 15 when LINKED and 5
     * otherwise.
     */
    public static final Entry EDICT_ANCHOR = BlockRegistry.entry(
        "edict_anchor",
        new EdictAnchorBlock(
            FabricBlockSettings.copyOf(class_2246.field_10327)
                .requiresTool()
                .strength(10.0f, 100.0f)
                .luminance(state -> state.method_11654(EdictAnchorBlock.LINKED) ? 15 : 5)
                .sounds(class_2498.field_11533)
        )
    );

    /**
     * Same toughness as the anchor, but with a custom item, and lights 12 when ACTIVE and 3
     * otherwise.
     */
    public static final Entry FATE_NEXUS = entryWithItem(
        "fate_nexus",
        new FateNexusBlock(
            FabricBlockSettings.copyOf(class_2246.field_10327)
                .requiresTool()
                .strength(10.0f, 100.0f)
                .luminance(state -> state.method_11654(FateNexusBlock.ACTIVE) ? 12 : 3)
                .sounds(class_2498.field_27197)
                .nonOpaque()
        ),
        block -> new FateNexusBlockItem(block, new FabricItemSettings())
    );

    /**
     * Unbreakable, drops nothing and has no collision, so entities pass through it. Light rises by
     * 3 per INTENSITY step from a base of 5: intensity 0 gives 5 and intensity 2 gives 11.
     */
    public static final Entry ANOMALY_RIFT = BlockRegistry.entry(
        "anomaly_rift",
        new AnomalyRiftBlock(
            FabricBlockSettings.create()
                .strength(-1.0f, 3600000.0f)
                .dropsNothing()
                .luminance(state -> 5 + (state.method_11654(AnomalyRiftBlock.INTENSITY) * 3))
                .sounds(class_2498.field_37644)
                .nonOpaque()
                .noCollision()
        )
    );

    /**
     * Hardness 25 and resistance 600 make it the toughest breakable block here; it lights 10 only
     * when STABILIZED.
     */
    public static final Entry REALITY_ANCHOR = BlockRegistry.entry(
        "reality_anchor",
        new RealityAnchorBlock(
            FabricBlockSettings.copyOf(class_2246.field_10540)
                .requiresTool()
                .strength(25.0f, 600.0f)
                .luminance(state -> state.method_11654(RealityAnchorBlock.STABILIZED) ? 10 : 0)
                .sounds(class_2498.field_29033)
        )
    );

    /**
     * Calling this first initializes the class, so all entries are already in the list. Each
     * entry's block and item share one identifier, resurgence-core:name, in the separate block and
     * item registries.
     */
    public static void register() {
        for (Entry entry : all) {
            class_2378.method_10230(class_7923.field_41175, new class_2960("resurgence-core", entry.name()), entry.block());
            class_2378.method_10230(class_7923.field_41178, new class_2960("resurgence-core", entry.name()), entry.item());
        }

        // The listener runs when the tab's contents are built, and adds items in list order, so
        // the tab shows them in field declaration order.
        ItemGroupEvents.modifyEntriesEvent(TabRegistry.MAIN).register(content -> {
            for (Entry entry : all) {
                content.method_45421(entry.item());
            }
        });
    }


    /**
     * Must stay above the flag fields: registerFlag appends to it while they initialize, and a
     * later declaration would leave it null at that point.
     */
    public static final List<FlagBlock> FLAGS = new ArrayList<>();

    /**
     * Flags are registered through MineCellsBlocks as soon as the class loads, not in register();
     * all six use the small form, with large set to false.
     */
    public static final FlagBlock ORVETH_FLAG = registerFlag("orveth", false);
    public static final FlagBlock VAELMIR_FLAG = registerFlag("vaelmir", false);
    public static final FlagBlock MALZITH_FLAG = registerFlag("malzith", false);
    public static final FlagBlock AUREON_FLAG = registerFlag("aureon", false);
    public static final FlagBlock ITHREN_FLAG = registerFlag("ithren", false);
    public static final FlagBlock XALZYRA_FLAG = registerFlag("xalzyra", false);

    /**
     * Builds a flag from copied vanilla settings with a position-based render offset. It registers
     * the flag with its item under name plus "_flag", then adds it to the library's flag list and
     * to FLAGS.
     */
    public static FlagBlock registerFlag(String name, boolean large) {
        FlagBlock flag = MineCellsBlocks.registerBlockWithItem(new FlagBlock(preventZFighting(FabricBlockSettings.copyOf(class_2246.field_10154)), name, large), name + "_flag");
        MineCellsBlocks.FLAG_BLOCKS.add(flag);
        FLAGS.add(flag);
        return flag;
    }

    /**
     * Installs an offsetter that shifts each flag's model by a few thousandths of a block
     * depending on its position, so flags placed face to face do not draw on the same plane.
     */
    private static FabricBlockSettings preventZFighting(FabricBlockSettings settings) {
        ((AbstractBlockSettingsAccessor) settings).setOffsetter(Optional.of((state, world, pos) -> { //Apply positional-based offset to prevent z-fighting
            // Java's % keeps the sign of the dividend, so x, y and z each lie in -2..2. For pos
            // (4, -5, 7), x=1, y=-2 and z=1, which gives an offset of (-0.002, 0.0025, -0.0005).
            // No component exceeds 0.005 in size.
            int x = pos.method_10263() % 3;
            int y = pos.method_10264() % 3;
            int z = pos.method_10260() % 3;
            // Each axis mixes two other coordinates with different weights, so stepping one block
            // along any axis changes the offset.
            return new class_243(
                    z * 0.001 + y * 0.0015,
                    x * 0.001 + z * 0.0015,
                    y * 0.001 + x * 0.0015
            );
        }));
        return settings;
    }

    /**
     * Registered during class initialization, so this field must follow the entry whose block it
     * binds, or it would read a null field. The builder ties the entity factory to that single
     * block, and build receives null, so no data-fixer type is supplied.
     */
    public static final class_2591<AnimaConduitBlockEntity> ANIMA_CONDUIT_BLOCK_ENTITY_TYPE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960("resurgence-core", "anima_conduit"),
        class_2591.class_2592.method_20528(AnimaConduitBlockEntity::new, ANIMA_CONDUIT_BLOCK.block())
            .method_11034(null)
    );

    public static final class_2591<UnstableAnimaDepositBlockEntity> UNSTABLE_ANIMA_DEPOSIT_BLOCK_ENTITY_TYPE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960("resurgence-core", "unstable_anima_deposit"),
        class_2591.class_2592.method_20528(UnstableAnimaDepositBlockEntity::new, UNSTABLE_ANIMA_DEPOSIT.block())
            .method_11034(null)
    );

    public static final class_2591<WildAnimaDepositBlockEntity> WILD_ANIMA_DEPOSIT_BLOCK_ENTITY_TYPE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960("resurgence-core", "wild_anima_deposit"),
        class_2591.class_2592.method_20528(WildAnimaDepositBlockEntity::new, WILD_ANIMA_DEPOSIT.block())
            .method_11034(null)
    );


    public static final class_2591<EdictAnchorBlockEntity> EDICT_ANCHOR_BLOCK_ENTITY_TYPE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960("resurgence-core", "edict_anchor"),
        class_2591.class_2592.method_20528(EdictAnchorBlockEntity::new, EDICT_ANCHOR.block())
            .method_11034(null)
    );

    public static final class_2591<FateNexusBlockEntity> FATE_NEXUS_BLOCK_ENTITY_TYPE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960("resurgence-core", "fate_nexus"),
        class_2591.class_2592.method_20528(FateNexusBlockEntity::new, FATE_NEXUS.block())
            .method_11034(null)
    );

    public static final class_2591<AnomalyRiftBlockEntity> ANOMALY_RIFT_BLOCK_ENTITY_TYPE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960("resurgence-core", "anomaly_rift"),
        class_2591.class_2592.method_20528(AnomalyRiftBlockEntity::new, ANOMALY_RIFT.block())
            .method_11034(null)
    );

    public static final class_2591<RealityAnchorBlockEntity> REALITY_ANCHOR_BLOCK_ENTITY_TYPE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960("resurgence-core", "reality_anchor"),
        class_2591.class_2592.method_20528(RealityAnchorBlockEntity::new, REALITY_ANCHOR.block())
            .method_11034(null)
    );

    /**
     * Uses the same path as its block; block entity types have their own registry, so the shared
     * name does not clash.
     */
    public static final class_2591<EdictPillarBlockEntity> EDICT_PILLAR_BLOCK_ENTITY_TYPE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960("resurgence-core", "edict_pillar"),
        class_2591.class_2592.method_20528(EdictPillarBlockEntity::new, EDICT_PILLAR.block())
            .method_11034(null)
    );
}
