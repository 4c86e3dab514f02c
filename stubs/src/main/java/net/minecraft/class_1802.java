package net.minecraft;

/**
 * Stand-in for the game's vanilla items (Items): only what the mod uses, doing the plain thing its name says.
 * The fields are the items the mod names; the items the mod names only by id string (tools, weapons and armour
 * in the level-requirement config, gift items) are registered too, without fields. Block items are plain items
 * except where the block exists among the stand-in blocks.
 */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_16539 = register("lantern", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_17525 = register("sunflower", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_17527 = register("rose_bush", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_17534 = register("cake", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_20414 = register("honeycomb", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_21999 = register("soul_soil", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22016 = register("soul_lantern", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22020 = register("netherite_ingot", new class_1792(new class_1792.class_1793().method_24359()));
    public static final class_1792 field_22421 = register("crying_obsidian", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27022 = register("copper_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27025 = register("white_candle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27057 = register("purple_candle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27058 = register("blue_candle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27063 = register("amethyst_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27876 = register("powder_snow_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_28648 = register("azalea_leaves", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_28651 = register("flowering_azalea", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33402 = register("raw_gold", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_37523 = register("sculk", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_42688 = register("cherry_sapling", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_42696 = register("pink_petals", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8067 = register("soul_sand", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8070 = register("ghast_tear", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8081 = register("packed_ice", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8121 = register("ladder", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8137 = register("nether_star", new class_1792(new class_1792.class_1793().rarity(class_1814.field_8907)));
    public static final class_1792 field_8176 = register("cooked_beef", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8178 = register("blue_ice", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8179 = register("carrot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8188 = register("melon_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8229 = register("bread", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8261 = register("cooked_porkchop", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8279 = register("apple", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8288 = register("totem_of_undying", new class_1792(new class_1792.class_1793().method_7889(1).rarity(class_1814.field_8907)));
    public static final class_1792 field_8309 = register("beetroot_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8317 = register("wheat_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8324 = register("bone_meal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8347 = register("cooked_mutton", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8397 = register("gold_nugget", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8426 = register("ice", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8449 = register("ender_eye", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8463 = register("golden_apple", new class_1792(new class_1792.class_1793().rarity(class_1814.field_8903)));
    public static final class_1792 field_8536 = register("bookshelf", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8543 = register("snowball", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8567 = register("potato", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8605 = register("acacia_button", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8614 = register("phantom_membrane", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8634 = register("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8680 = register("spider_eye", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8693 = register("jack_o_lantern", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8711 = register("fermented_spider_eye", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8759 = register("lapis_lazuli", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8790 = register("nether_wart", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8791 = register("wither_skeleton_skull", new class_1792(new class_1792.class_1793().rarity(class_1814.field_8907)));
    public static final class_1792 field_8810 = register("torch", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8281 = register("obsidian", new class_1747(class_2246.field_10540, new class_1792.class_1793()));
    public static final class_1792 field_8403 = register("iron_pickaxe", new class_1810(class_1834.IRON, 1, -2.8f, new class_1792.class_1793()));
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(class_1834.IRON, 6.0f, -3.1f, new class_1792.class_1793()));
    public static final class_1792 field_22026 = register("netherite_hoe", new class_1794(class_1834.NETHERITE, -4, 0.0f, new class_1792.class_1793().method_24359()));
    public static final class_1792 field_8598 = register("enchanted_book", new class_1772(new class_1792.class_1793().method_7889(1).rarity(class_1814.field_8907)));
    public static final class_1792 field_8868 = register("shears", new class_1792(new class_1792.class_1793().method_7895(238)));

    static {
        String[] names = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        class_1834[] materials = {class_1834.WOOD, class_1834.STONE, class_1834.IRON, class_1834.GOLD, class_1834.DIAMOND, class_1834.NETHERITE};
        for (int i = 0; i < names.length; i++) {
            class_1834 m = materials[i];
            class_1792.class_1793 s = m == class_1834.NETHERITE ? new class_1792.class_1793().method_24359() : new class_1792.class_1793();
            register(names[i] + "_sword", new class_1829(m, 3, -2.4f, s));
            // The netherite pickaxe, axe and shovel get fresh settings without the fire-proof
            // call, so unlike the game's they are not fire-proof; only the netherite sword and hoe
            // are.
            if (m != class_1834.IRON) register(names[i] + "_pickaxe", new class_1810(m, 1, -2.8f, new class_1792.class_1793()));
            // Every axe from this loop gets 6.0 damage and -3.0 speed, unlike the game, where the
            // wooden and stone axes have -3.2 speed, the stone axe has 7.0 damage and the diamond
            // and netherite axes have 5.0 damage.
            if (m != class_1834.IRON) register(names[i] + "_axe", new class_1743(m, 6.0f, -3.0f, new class_1792.class_1793()));
            register(names[i] + "_shovel", new class_1821(m, 1.5f, -3.0f, new class_1792.class_1793()));
            // Every hoe from this loop gets 0 and -3.0, unlike the game, where the stone hoe has
            // -1 and -2.0, the iron hoe -2 and -1.0 and the diamond hoe -3 and 0.0.
            if (m != class_1834.NETHERITE) register(names[i] + "_hoe", new class_1794(m, 0, -3.0f, new class_1792.class_1793()));
        }
        // armour: name, durability factor, protection head/chest/legs/feet
        Object[][] armor = {{"leather", 5, 1, 3, 2, 1}, {"chainmail", 15, 2, 5, 4, 1}, {"iron", 15, 2, 6, 5, 2},
                {"golden", 7, 2, 5, 3, 1}, {"diamond", 33, 3, 8, 6, 3}, {"netherite", 37, 3, 8, 6, 3}};
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        class_1304[] slots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
        int[] baseDurability = {11, 16, 15, 13};
        for (Object[] a : armor) {
            for (int p = 0; p < 4; p++) {
                class_1792.class_1793 s = new class_1792.class_1793().method_7895(baseDurability[p] * (int) a[1]);
                if (a[0].equals("netherite")) s.method_24359();
                register(a[0] + "_" + pieces[p], new class_1738(slots[p], (int) a[2 + p], s));
            }
        }
        register("turtle_helmet", new class_1738(class_1304.field_6169, 2, new class_1792.class_1793().method_7895(275)));
        register("shield", new class_1819(new class_1792.class_1793().method_7895(336)));
        register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
        register("crossbow", new class_1764(new class_1792.class_1793().method_7895(465)));
        register("trident", new class_1835(new class_1792.class_1793().method_7895(250)));
        register("elytra", new class_1792(new class_1792.class_1793().method_7895(432).rarity(class_1814.field_8907)));
        for (String gift : new String[]{"diamond", "cookie", "carved_pumpkin", "candle", "bone", "rabbit_foot"}) {
            register(gift, new class_1792(new class_1792.class_1793()));
        }
        register("egg", new class_1792(new class_1792.class_1793().method_7889(16)));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item);
    }
}
