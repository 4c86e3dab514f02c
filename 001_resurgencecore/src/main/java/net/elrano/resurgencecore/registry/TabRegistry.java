/*
 * Builds five creative tabs and fills them through Fabric item-group events. The main tab is
 * always registered, and a few of its ore-line items are also placed into an existing vanilla
 * group. The lore, quests, edicts and bosses tabs are registered only when their config flags are
 * on at the moment register() runs. Each listener is a lambda that Fabric calls when a group's
 * entries are collected, so the registries it reads (lore entries, quest items, edicts, boss ids)
 * are read then rather than during register(). ServerConfig and BossLevelRequirementsConfig must
 * already be loaded before register() is called.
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
     * All five groups are built when the class loads, even those whose tab is later skipped; the
     * icon suppliers only read the item fields when the icon is first needed.
     */
    public static final class_1761 main = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ItemRegistry.RAW_ANIMA))
            .method_47321(class_2561.method_43470("Resurgence Core"))
            .method_47324();

    public static final class_1761 lore = FabricItemGroup.builder()
                .method_47320(() -> new class_1799(ItemRegistry.LORE_BOOK))
                .method_47321(class_2561.method_43470("Lore"))
                .method_47324();

    public static final class_1761 quests = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(QuestItemRegistry.UNBOUND_SHARD))
            .method_47321(class_2561.method_43470("Quest Items"))
            .method_47324();

    public static final class_1761 edicts = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ItemRegistry.CATALYST))
            .method_47321(class_2561.method_43470("Edicts"))
            .method_47324();

    public static final class_1761 bosses = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ClientItems.BOSS_ICON))
            .method_47321(class_2561.method_43470("Bosses"))
            .method_47324();

    /**
     * Key for the same resurgence-core:main id that register() uses; the main listener below
     * builds an equal key inline.
     */
    public static class_5321<class_1761> MAIN = class_5321.method_29179(class_7923.field_44687.method_30517(), new class_2960("resurgence-core", "main"));

    public static void register() {
        // The main tab is registered unconditionally, before any listener refers to it by key.
        class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core", "main"), TabRegistry.main);

        // Inserts mod items among vanilla items in an existing vanilla group; each addAfter places
        // the new stack directly after the given anchor item.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(content -> {
            content.addAfter(class_1802.field_8759, new class_1799(ItemRegistry.RAW_ANIMA));
            content.addAfter(class_1802.field_27063, new class_1799(ItemRegistry.IMBUED_NUGGET));
            content.addAfter(class_1802.field_8397, new class_1799(ItemRegistry.GALENITE_NUGGET));
            // Anchors on the galenite nugget added by the line above, so this line must stay after
            // it for the anchor to be present.
            content.addAfter(ItemRegistry.GALENITE_NUGGET, new class_1799(ItemRegistry.ANIMA_INGOT));
            content.addAfter(class_1802.field_8695, new class_1799(ItemRegistry.GALENITE_INGOT));
            content.addAfter(class_1802.field_8137, new class_1799(ItemRegistry.IMBUED_SHARD));
            content.addAfter(class_1802.field_22020, new class_1799(ItemRegistry.IMBUED_INGOT));
        });

        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core", "main"))).register(content -> {
            // Items appear in the tab in the order of these calls: catalyst and reset scroll,
            // runes, souls, then raw materials, ingots, nuggets and storage blocks.
            content.method_45420(new class_1799(ItemRegistry.CATALYST));
            content.method_45420(new class_1799(ItemRegistry.RESET_SCROLL));
            content.method_45420(new class_1799(ItemRegistry.ANIMA_RUNE));
            content.method_45420(new class_1799(ItemRegistry.VITALITY_RUNE));
            content.method_45420(new class_1799(ItemRegistry.VOID_RUNE));
            content.method_45420(new class_1799(ItemRegistry.SOUL_SOLID));
            content.method_45420(new class_1799(ItemRegistry.SOUL_CORRUPT));
            content.method_45420(new class_1799(ItemRegistry.RAW_ANIMA));
            content.method_45420(new class_1799(ItemRegistry.ANIMA_INGOT));
            content.method_45420(new class_1799(ItemRegistry.RAW_GALENITE));
            content.method_45420(new class_1799(ItemRegistry.GALENITE_INGOT));
            content.method_45420(new class_1799(ItemRegistry.GALENITE_NUGGET));
            content.method_45420(new class_1799(ItemRegistry.IMBUED_SHARD));
            content.method_45420(new class_1799(ItemRegistry.IMBUED_INGOT));
            content.method_45420(new class_1799(ItemRegistry.IMBUED_NUGGET));
            // Block entries use the item form of each registered block.
            content.method_45420(new class_1799(BlockRegistry.ANIMA_BLOCK.item()));
            content.method_45420(new class_1799(BlockRegistry.GALENITE_BLOCK.item()));
            content.method_45420(new class_1799(BlockRegistry.IMBUED_BLOCK.item()));
        });


        // The flag is read once here; changing it later does not add or remove the tab.
        if (ServerConfig.INSTANCE.lorePagesEnabled) {

            class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core", "lore"), TabRegistry.lore);
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core", "lore"))).register(content -> {
                content.method_45420(new class_1799(ItemRegistry.LORE_BOOK));
                content.method_45420(new class_1799(LoreRegistry.LORE_PAGE_ITEM));

                int modelData = 1;
                // One page stack per lore entry, in the order LoreRegistry.all() returns them,
                // placed after the plain book and the untagged page.
                for (LoreRegistry.LoreEntry entry : LoreRegistry.all()) {
                    class_1799 loreStack = new class_1799(LoreRegistry.LORE_PAGE_ITEM);
                    // Inject the lore id AND CustomModelData for texture
                    loreStack.method_7948().method_10582("LoreId", entry.key());
                    // method_7948 creates the stack's NBT compound if it is missing, so LoreId and
                    // CustomModelData land in the same compound and tie each stack to its lore
                    // entry key.
                    loreStack.method_7948().method_10569("CustomModelData", modelData);
                    content.method_45420(loreStack);
                }
            });
        }

        if (ServerConfig.INSTANCE.questsEnabled) {

            class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core", "quests"), TabRegistry.quests);
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core", "quests"))).register(content -> {
                // Quest stacks are added exactly as QuestItemRegistry.getQuestItems() returns
                // them, so any NBT they carry shows in the tab.
                for (class_1799 questItem : QuestItemRegistry.getQuestItems()) {
                    content.method_45420(questItem);
                }
            });
        }

        if (ServerConfig.INSTANCE.edictsEnabled) {

            class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core","edicts"), TabRegistry.edicts);
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core","edicts"))).register(content -> {
                // Edict items come first, one plain stack per registered item, followed by the
                // reward stacks from EdictItemRegistry.
                EdictRegistry.getAll().forEach((id, item) -> {
                    class_1799 stack = new class_1799(item);
                    content.method_45420(stack);
                });
                for (class_1799 reward : EdictItemRegistry.getAllEdictRewards()) {
                    content.method_45420(reward);
                }
            });
        }

        // Needs both the server-wide boss requirement switch and the icon tab switch in the boss
        // config.
        if (ServerConfig.INSTANCE.bossRequirementsEnabled && BossLevelRequirementsConfig.INSTANCE.iconTabEnabled) {

            class_2378.method_10230(class_7923.field_44687, new class_2960("resurgence-core","bosses"), TabRegistry.bosses);
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core","bosses"))).register(content -> {
                int modelData = 1;
                // Each configured boss id yields a boss icon stack tagged with BossEntityId and
                // CustomModelData, so the icons differ only by their NBT.
                for (String bossId : BossLevelRequirementsConfig.INSTANCE.getAllBossIds()) {
                    class_1799 icon = new class_1799(ClientItems.BOSS_ICON);
                    icon.method_7948().method_10582("BossEntityId", bossId);
                    icon.method_7948().method_10569("CustomModelData", modelData);
                    content.method_45420(icon);
                }
            });
        }
    }
}
