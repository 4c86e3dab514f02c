/*
 * Defines the mod's creative item tabs and fills them through item group entry events. Five tabs
 * are built as static fields when the class loads, each with a lazily evaluated icon and a literal
 * title. Only main is registered unconditionally; lore, quests, edicts and bosses are registered
 * inside register() only when their config flags are true at that moment. register() also places
 * mod items into existing groups at chosen positions, and the config instances must be loaded
 * before it runs because it reads them directly.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.config.ServerConfig;
import net.elrano.resurgencecore.config.levels.BossLevelRequirementsConfig;
import net.elrano.resurgencecore.item.ClientItems;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class TabRegistry {
    /**
     * The icon is a supplier, so ItemRegistry.RAW_ANIMA is read when the icon is requested, not
     * when this field is built.
     */
    public static final class_1761 main = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ItemRegistry.RAW_ANIMA))
            .method_47321(class_2561.method_43470("Resurgence Core"))
            .method_47324();

    public static final class_1761 lore = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ItemRegistry.LORE_BOOK))
            .method_47321(class_2561.method_43470("Lore"))
            .method_47324();

    // Quests tab
    public static final class_1761 quests = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(QuestItemRegistry.UNBOUND_SHARD))
            .method_47321(class_2561.method_43470("Quest Items"))
            .method_47324();

    public static final class_1761 edicts = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ItemRegistry.CATALYST))
            .method_47321(class_2561.method_43470("Edicts"))
            .method_47324();

    // Boss icons tab
    public static final class_1761 bosses = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ClientItems.BOSS_ICON))
            .method_47321(class_2561.method_43470("Bosses"))
            .method_47324();

    /**
     * Key for the main tab, used below to attach its entry listener; it names the same id main is
     * registered under in register().
     */
    public static class_5321<class_1761> MAIN = class_5321.method_29179(class_7923.field_44687.method_30517(), new class_2960("resurgence-core", "main"));

    public static void register() {
        class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core", "main"), main);

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
            content.addAfter(class_1802.field_22026, new class_1799(ItemRegistry.ANIMA_RESONATOR));
        });

        // The addAfter calls run in order, so ANIMA_INGOT can be placed after GALENITE_NUGGET only
        // because the line above has already inserted the nugget.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(content -> {
            content.addAfter(class_1802.field_8759, new class_1799(ItemRegistry.RAW_ANIMA));
            content.addAfter(class_1802.field_27063, new class_1799(ItemRegistry.IMBUED_NUGGET));

            content.addAfter(class_1802.field_8397, new class_1799(ItemRegistry.GALENITE_NUGGET));
            content.addAfter(ItemRegistry.GALENITE_NUGGET, new class_1799(ItemRegistry.ANIMA_INGOT));
            content.addAfter(class_1802.field_8695, new class_1799(ItemRegistry.GALENITE_INGOT));

            content.addAfter(class_1802.field_8137, new class_1799(ItemRegistry.IMBUED_SHARD));
            content.addAfter(class_1802.field_22020, new class_1799(ItemRegistry.IMBUED_INGOT));
        });

        // The order here is the order items appear in the main tab: the fixed items first, then
        // every flag from BlockRegistry.FLAGS, then the three storage blocks through their item()
        // forms.
        ItemGroupEvents.modifyEntriesEvent(MAIN).register(content -> {
            content.method_45420(new class_1799(ItemRegistry.CATALYST));
            content.method_45420(new class_1799(ItemRegistry.RESET_SCROLL));
            content.method_45420(new class_1799(ItemRegistry.LODESTONE_CORE));
            content.method_45420(new class_1799(ItemRegistry.ANIMA_RUNE));
            content.method_45420(new class_1799(ItemRegistry.VITALITY_RUNE));
            content.method_45420(new class_1799(ItemRegistry.VOID_RUNE));
            content.method_45420(new class_1799(ItemRegistry.SOUL_SOLID));
            content.method_45420(new class_1799(ItemRegistry.SOUL_CORRUPT));
            content.method_45420(new class_1799(ItemRegistry.FATE_SWORD));
            content.method_45420(new class_1799(ItemRegistry.ANIMA_RESONATOR));
            content.method_45420(new class_1799(ItemRegistry.ANIMA_SHARD));
            content.method_45420(new class_1799(ItemRegistry.MINOR_ANIMA_CRYSTAL));
            content.method_45420(new class_1799(ItemRegistry.MODERATE_ANIMA_CRYSTAL));
            content.method_45420(new class_1799(ItemRegistry.MAJOR_ANIMA_CRYSTAL));
            content.method_45420(new class_1799(ItemRegistry.CHAOTIC_ANIMA_CRYSTAL));
            content.method_45420(new class_1799(ItemRegistry.SUPERIOR_ANIMA_CRYSTAL));
            content.method_45420(new class_1799(ItemRegistry.PRISTINE_ANIMA_CRYSTAL));
            content.method_45420(new class_1799(ItemRegistry.RAW_ANIMA));
            content.method_45420(new class_1799(ItemRegistry.ANIMA_INGOT));
            content.method_45420(new class_1799(ItemRegistry.RAW_GALENITE));
            content.method_45420(new class_1799(ItemRegistry.GALENITE_INGOT));
            content.method_45420(new class_1799(ItemRegistry.GALENITE_NUGGET));
            content.method_45420(new class_1799(ItemRegistry.IMBUED_SHARD));
            content.method_45420(new class_1799(ItemRegistry.IMBUED_INGOT));
            content.method_45420(new class_1799(ItemRegistry.IMBUED_NUGGET));
            for(var flagItems : BlockRegistry.FLAGS) {
                content.method_45420(new class_1799(flagItems));
            }

            content.method_45420(new class_1799(BlockRegistry.ANIMA_BLOCK.item()));
            content.method_45420(new class_1799(BlockRegistry.GALENITE_BLOCK.item()));
            content.method_45420(new class_1799(BlockRegistry.IMBUED_BLOCK.item()));

        });

        // Lore tab
        if (ServerConfig.INSTANCE.lorePagesEnabled) {
            // The flag is read once, when register() runs. If it is false, the lore tab is never
            // registered and its listener is never attached, even though the lore field was still
            // built.
            class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core", "lore"), lore);
            // The key is rebuilt from class_7924.field_44688 and the same lore id used on the line
            // above, so the listener targets that tab.
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core", "lore")))
                    .register(content -> {
                        content.method_45420(new class_1799(ItemRegistry.LORE_BOOK));
                        content.method_45420(new class_1799(LoreRegistry.LORE_PAGE_ITEM));
                        // One page variant per registered lore id
                        int modelData = 1;
                        // Each entry from LoreRegistry.all() gets a fresh page stack whose
                        // compound from method_7948 holds a LoreId string from entry.key() and a
                        // CustomModelData integer from modelData; the untagged page added above
                        // comes first.
                        for (LoreRegistry.LoreEntry entry : LoreRegistry.all()) {
                            class_1799 stack = new class_1799(LoreRegistry.LORE_PAGE_ITEM);
                            stack.method_7948().method_10582("LoreId", entry.key());
                            stack.method_7948().method_10569("CustomModelData", modelData);
                            content.method_45420(stack);
                        }
                    });
        }

        // Quests tab
        if (ServerConfig.INSTANCE.questsEnabled) {
            class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core", "quests"), quests);
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core", "quests")))
                    .register(content -> {
                        // Stacks from QuestItemRegistry.getQuestItems() are added as returned, so
                        // their contents come entirely from that registry.
                        for (class_1799 questItem : QuestItemRegistry.getQuestItems()) {
                            content.method_45420(questItem);
                        }
                    });
        }

        if (ServerConfig.INSTANCE.edictsEnabled) {
            class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core", "edicts"), edicts);
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core", "edicts")))
                    .register(content -> {
                        // Each edict item from EdictRegistry.getAll() is wrapped in a new stack in
                        // the map's iteration order, with its id unused. The reward stacks follow
                        // after all of them.
                        EdictRegistry.getAll().forEach((id, item) -> {
                            class_1799 stack = new class_1799(item);
                            content.method_45420(stack);
                        });
                        for (class_1799 rewardItem : EdictItemRegistry.getAllEdictRewards()) {
                            content.method_45420(rewardItem);
                        }
                    });
        }

        // Both flags must be true: boss requirements enabled in the server config and the icon tab
        // enabled in the boss config. If either is false, the bosses tab stays unregistered.
        if (ServerConfig.INSTANCE.bossRequirementsEnabled && BossLevelRequirementsConfig.INSTANCE.iconTabEnabled) {
            class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core", "bosses"), bosses);
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core", "bosses")))
                    .register(content -> {
                        int modelData = 1;
                        // Adds one BOSS_ICON stack per id from getAllBossIds(), storing the id
                        // under BossEntityId and modelData under CustomModelData.
                        for (String bossId : BossLevelRequirementsConfig.INSTANCE.getAllBossIds()) {
                            class_1799 stack = new class_1799(ClientItems.BOSS_ICON);
                            stack.method_7948().method_10582("BossEntityId", bossId);
                            stack.method_7948().method_10569("CustomModelData", modelData);
                            content.method_45420(stack);
                        }
                    });
        }
    }
}
