/*
 * Registers the quest items as static fields, each through ItemRegistry.reg with its own new
 * QuestItem instance. They exist in the item registry once this class is initialized.
 * ItemRegistry.register calls the empty register() here only to trigger that initialization.
 * getQuestItems turns every field into a default stack, in declaration order, for code that needs
 * the whole set.
 */
package net.elrano.resurgencecore.registry;

import java.util.List;

import net.elrano.resurgencecore.item.quest.QuestItem;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Class initialization runs the field initializers top to bottom, so items register in declaration
 * order. An exception from any reg call stops the remaining registrations and leaves the class
 * failed to initialize.
 */
public class QuestItemRegistry {

    /**
     * Repeated calls do nothing more, because the JVM initializes a class only once. Reading any
     * static field here would start initialization just the same.
     */
    public static void register() {
        // Calling this loads the class, which registers the static items below
    }

/**
 * Registered as resurgence-core:unbound_shard. In this class each field name is its id in upper
 * case, which makes the pairing easy to check when adding an item.
 */
public static final class_1792 UNBOUND_SHARD = ItemRegistry.reg("unbound_shard", new QuestItem());

/**
 * The four seasonal shards are separate QuestItem instances that differ only in their ids, so
 * nothing in this class sets one season's shard apart from another.
 */
public static final class_1792 SEASONAL_SHARD_VIRELDAN = ItemRegistry.reg("seasonal_shard_vireldan", new QuestItem());
public static final class_1792 SEASONAL_SHARD_EMBERFALL = ItemRegistry.reg("seasonal_shard_emberfall", new QuestItem());
public static final class_1792 SEASONAL_SHARD_DRAETHUN = ItemRegistry.reg("seasonal_shard_draethun", new QuestItem());
public static final class_1792 SEASONAL_SHARD_GLACIS = ItemRegistry.reg("seasonal_shard_glacis", new QuestItem());

/**
 * These named keys are plain QuestItem objects like every field below. Only their ids distinguish
 * them from the generic items.
 */
public static final class_1792 MALZITH_KEY = ItemRegistry.reg("malzith_key", new QuestItem());
public static final class_1792 ITHREN_KEY = ItemRegistry.reg("ithren_key", new QuestItem());
public static final class_1792 CORRUPTED_KEY = ItemRegistry.reg("corrupted_key", new QuestItem());
public static final class_1792 VAELMIR_KEY = ItemRegistry.reg("vaelmir_key", new QuestItem());

/**
 * From here the fields run in alphabetical order of id, and getQuestItems repeats the same
 * sequence by hand. A new item must be added in both places to appear in that list, and its id
 * must not reuse one already registered under this namespace.
 */
public static final class_1792 ANCIENT_BANNER = ItemRegistry.reg("ancient_banner", new QuestItem());
public static final class_1792 ANCIENT_COIN = ItemRegistry.reg("ancient_coin", new QuestItem());
public static final class_1792 ANCIENT_RUNE = ItemRegistry.reg("ancient_rune", new QuestItem());
public static final class_1792 ANCIENT_TABLET = ItemRegistry.reg("ancient_tablet", new QuestItem());
public static final class_1792 ANIMAL_PELTS = ItemRegistry.reg("animal_pelts", new QuestItem());
public static final class_1792 BAT_WINGS = ItemRegistry.reg("bat_wings", new QuestItem());
public static final class_1792 BENT_FORK = ItemRegistry.reg("bent_fork", new QuestItem());
public static final class_1792 BLOODIED_CLOTH = ItemRegistry.reg("bloodied_cloth", new QuestItem());
public static final class_1792 BLUNT_KNIFE = ItemRegistry.reg("blunt_knife", new QuestItem());
public static final class_1792 BONE_DICE = ItemRegistry.reg("bone_dice", new QuestItem());
public static final class_1792 BROKEN_CHAINS = ItemRegistry.reg("broken_chains", new QuestItem());
public static final class_1792 BROKEN_OAR = ItemRegistry.reg("broken_oar", new QuestItem());
public static final class_1792 BROKEN_SHIELD = ItemRegistry.reg("broken_shield", new QuestItem());
public static final class_1792 BUNDLE_OF_ARROWS = ItemRegistry.reg("bundle_of_arrows", new QuestItem());
public static final class_1792 BURNT_BOOK = ItemRegistry.reg("burnt_book", new QuestItem());
public static final class_1792 CHIPPED_DAGGER = ItemRegistry.reg("chipped_dagger", new QuestItem());
public static final class_1792 COMMENDATION_MARK = ItemRegistry.reg("commendation_mark", new QuestItem());
public static final class_1792 CRACKED_BELL = ItemRegistry.reg("cracked_bell", new QuestItem());
public static final class_1792 CRACKED_GEMSTONE = ItemRegistry.reg("cracked_gemstone", new QuestItem());
public static final class_1792 CRACKED_HOURGLASS = ItemRegistry.reg("cracked_hourglass", new QuestItem());
public static final class_1792 CRACKED_MIRROR = ItemRegistry.reg("cracked_mirror", new QuestItem());
public static final class_1792 CRACKED_MOSAIC = ItemRegistry.reg("cracked_mosaic", new QuestItem());
public static final class_1792 CROOKED_SPEAR = ItemRegistry.reg("crooked_spear", new QuestItem());
public static final class_1792 CRUDE_DRAWING = ItemRegistry.reg("crude_drawing", new QuestItem());
public static final class_1792 CURSED_AMULET = ItemRegistry.reg("cursed_amulet", new QuestItem());
public static final class_1792 CURSED_RING = ItemRegistry.reg("cursed_ring", new QuestItem());
public static final class_1792 CURSED_TOME = ItemRegistry.reg("cursed_tome", new QuestItem());
public static final class_1792 DARK_GEMSTONE = ItemRegistry.reg("dark_gemstone", new QuestItem());
public static final class_1792 DARK_ORB = ItemRegistry.reg("dark_orb", new QuestItem());
public static final class_1792 DECAYING_SKULL = ItemRegistry.reg("decaying_skull", new QuestItem());
public static final class_1792 DECREPIT_CROWN = ItemRegistry.reg("decrepit_crown", new QuestItem());
public static final class_1792 DEMON_HORN = ItemRegistry.reg("demon_horn", new QuestItem());
public static final class_1792 DEMONIC_LEATHER = ItemRegistry.reg("demonic_leather", new QuestItem());
public static final class_1792 DENTED_HELMET = ItemRegistry.reg("dented_helmet", new QuestItem());
public static final class_1792 DRIED_HERBS = ItemRegistry.reg("dried_herbs", new QuestItem());
public static final class_1792 DULL_AXE = ItemRegistry.reg("dull_axe", new QuestItem());
public static final class_1792 DUSTY_GOBLET = ItemRegistry.reg("dusty_goblet", new QuestItem());
public static final class_1792 DUSTY_TOME = ItemRegistry.reg("dusty_tome", new QuestItem());
public static final class_1792 EMPTY_COFFER = ItemRegistry.reg("empty_coffer", new QuestItem());
public static final class_1792 EMPTY_FLASK = ItemRegistry.reg("empty_flask", new QuestItem());
public static final class_1792 ENGRAVED_LOCKET = ItemRegistry.reg("engraved_locket", new QuestItem());
public static final class_1792 FORGOTTEN_IDOL = ItemRegistry.reg("forgotten_idol", new QuestItem());
public static final class_1792 FOSSILIZED_EGG = ItemRegistry.reg("fossilized_egg", new QuestItem());
public static final class_1792 FOSSILIZED_TOOTH = ItemRegistry.reg("fossilized_tooth", new QuestItem());
public static final class_1792 FRAYED_ROPE = ItemRegistry.reg("frayed_rope", new QuestItem());
public static final class_1792 GOLDEN_KEY = ItemRegistry.reg("golden_key", new QuestItem());
public static final class_1792 GOLDEN_NECKLACE = ItemRegistry.reg("golden_necklace", new QuestItem());
public static final class_1792 HEALING_HERB = ItemRegistry.reg("healing_herb", new QuestItem());
public static final class_1792 IRON_CUFFS = ItemRegistry.reg("iron_cuffs", new QuestItem());
public static final class_1792 IRON_KEY = ItemRegistry.reg("iron_key", new QuestItem());
public static final class_1792 IRON_SPIKE = ItemRegistry.reg("iron_spike", new QuestItem());
public static final class_1792 JEWELED_CHALICE = ItemRegistry.reg("jeweled_chalice", new QuestItem());
public static final class_1792 JEWELED_CROWN = ItemRegistry.reg("jeweled_crown", new QuestItem());
public static final class_1792 MOLDY_BREAD = ItemRegistry.reg("moldy_bread", new QuestItem());
public static final class_1792 MOLDY_CHEESE = ItemRegistry.reg("moldy_cheese", new QuestItem());
/**
 * Short ids still carry the namespace, so moss becomes resurgence-core:moss and silk becomes
 * resurgence-core:silk, kept apart from ids in any other namespace.
 */
public static final class_1792 MOSS = ItemRegistry.reg("moss", new QuestItem());
public static final class_1792 MOSS_COVERED_IDOL = ItemRegistry.reg("moss_covered_idol", new QuestItem());
public static final class_1792 MUMMIFIED_HAND = ItemRegistry.reg("mummified_hand", new QuestItem());
public static final class_1792 MYSTERIOUS_POTION = ItemRegistry.reg("mysterious_potion", new QuestItem());
public static final class_1792 OLD_COINS = ItemRegistry.reg("old_coins", new QuestItem());
public static final class_1792 OLD_STEEL_BASIN = ItemRegistry.reg("old_steel_basin", new QuestItem());
public static final class_1792 PETRIFIED_WOOD = ItemRegistry.reg("petrified_wood", new QuestItem());
public static final class_1792 QUIVER_OF_ARROWS = ItemRegistry.reg("quiver_of_arrows", new QuestItem());
public static final class_1792 REDCAP_MUSHROOM = ItemRegistry.reg("redcap_mushroom", new QuestItem());
public static final class_1792 ROTTEN_CHEST = ItemRegistry.reg("rotten_chest", new QuestItem());
public static final class_1792 RUSTED_KEY = ItemRegistry.reg("rusted_key", new QuestItem());
public static final class_1792 RUSTY_HAMMER = ItemRegistry.reg("rusty_hammer", new QuestItem());
public static final class_1792 RUSTY_SCREW = ItemRegistry.reg("rusty_screw", new QuestItem());
public static final class_1792 RUSTY_SHURIKEN = ItemRegistry.reg("rusty_shuriken", new QuestItem());
public static final class_1792 RUSTY_SWORD = ItemRegistry.reg("rusty_sword", new QuestItem());
public static final class_1792 SCATTERED_BONES = ItemRegistry.reg("scattered_bones", new QuestItem());
public static final class_1792 SCORCHED_SCROLL = ItemRegistry.reg("scorched_scroll", new QuestItem());
public static final class_1792 SEVERED_CLAW = ItemRegistry.reg("severed_claw", new QuestItem());
public static final class_1792 SHADOWY_CLOAK = ItemRegistry.reg("shadowy_cloak", new QuestItem());
public static final class_1792 SHATTERED_ARMOR = ItemRegistry.reg("shattered_armor", new QuestItem());
public static final class_1792 SHATTERED_GEM = ItemRegistry.reg("shattered_gem", new QuestItem());
public static final class_1792 SHATTERED_VASE = ItemRegistry.reg("shattered_vase", new QuestItem());
public static final class_1792 SHREDDED_SCROLL = ItemRegistry.reg("shredded_scroll", new QuestItem());
public static final class_1792 SILK = ItemRegistry.reg("silk", new QuestItem());
public static final class_1792 SKELETON_KEY = ItemRegistry.reg("skeleton_key", new QuestItem());
public static final class_1792 SNAKE_FANG = ItemRegistry.reg("snake_fang", new QuestItem());
public static final class_1792 SOOTY_CANDLESTICK = ItemRegistry.reg("sooty_candlestick", new QuestItem());
public static final class_1792 SPIDER_WEB = ItemRegistry.reg("spider_web", new QuestItem());
public static final class_1792 SPLINTERED_STAFF = ItemRegistry.reg("splintered_staff", new QuestItem());
public static final class_1792 STALE_WATER = ItemRegistry.reg("stale_water", new QuestItem());
public static final class_1792 SUPPLY_BOX = ItemRegistry.reg("supply_box", new QuestItem());
public static final class_1792 TATTERED_MAP = ItemRegistry.reg("tattered_map", new QuestItem());
public static final class_1792 TORN_BANNER = ItemRegistry.reg("torn_banner", new QuestItem());
public static final class_1792 TORN_SCROLL = ItemRegistry.reg("torn_scroll", new QuestItem());
public static final class_1792 UNHOLY_SYMBOL = ItemRegistry.reg("unholy_symbol", new QuestItem());
public static final class_1792 UNLIT_CANDLE = ItemRegistry.reg("unlit_candle", new QuestItem());
public static final class_1792 UNLIT_TORCH = ItemRegistry.reg("unlit_torch", new QuestItem());
public static final class_1792 USED_BANDAGES = ItemRegistry.reg("used_bandages", new QuestItem());
public static final class_1792 WARPED_BOW = ItemRegistry.reg("warped_bow", new QuestItem());
public static final class_1792 WORN_BOOTS = ItemRegistry.reg("worn_boots", new QuestItem());
/**
 * Last field. Static initialization completes before any outside call to getQuestItems can run, so
 * that method always sees every field set.
 */
public static final class_1792 WORN_LOCKET = ItemRegistry.reg("worn_locket", new QuestItem());

    // ===== Utilities =====
    public static List<class_1799> getQuestItems() {
        // Builds a fresh default stack for each field on every call, in the same order as the
        // declarations above. Changing a returned stack therefore does not affect later calls.
        // List.of makes the list unmodifiable, so a caller that needs to add or remove entries
        // must copy it first.
        return List.of(
                UNBOUND_SHARD.method_7854(),
                SEASONAL_SHARD_VIRELDAN.method_7854(),
                SEASONAL_SHARD_EMBERFALL.method_7854(),
                SEASONAL_SHARD_DRAETHUN.method_7854(),
                SEASONAL_SHARD_GLACIS.method_7854(),
                MALZITH_KEY.method_7854(),
                ITHREN_KEY.method_7854(),
                CORRUPTED_KEY.method_7854(),
                VAELMIR_KEY.method_7854(),
                ANCIENT_BANNER.method_7854(),
                ANCIENT_COIN.method_7854(),
                ANCIENT_RUNE.method_7854(),
                ANCIENT_TABLET.method_7854(),
                ANIMAL_PELTS.method_7854(),
                BAT_WINGS.method_7854(),
                BENT_FORK.method_7854(),
                BLOODIED_CLOTH.method_7854(),
                BLUNT_KNIFE.method_7854(),
                BONE_DICE.method_7854(),
                BROKEN_CHAINS.method_7854(),
                BROKEN_OAR.method_7854(),
                BROKEN_SHIELD.method_7854(),
                BUNDLE_OF_ARROWS.method_7854(),
                BURNT_BOOK.method_7854(),
                CHIPPED_DAGGER.method_7854(),
                COMMENDATION_MARK.method_7854(),
                CRACKED_BELL.method_7854(),
                CRACKED_GEMSTONE.method_7854(),
                CRACKED_HOURGLASS.method_7854(),
                CRACKED_MIRROR.method_7854(),
                CRACKED_MOSAIC.method_7854(),
                CROOKED_SPEAR.method_7854(),
                CRUDE_DRAWING.method_7854(),
                CURSED_AMULET.method_7854(),
                CURSED_RING.method_7854(),
                CURSED_TOME.method_7854(),
                DARK_GEMSTONE.method_7854(),
                DARK_ORB.method_7854(),
                DECAYING_SKULL.method_7854(),
                DECREPIT_CROWN.method_7854(),
                DEMON_HORN.method_7854(),
                DEMONIC_LEATHER.method_7854(),
                DENTED_HELMET.method_7854(),
                DRIED_HERBS.method_7854(),
                DULL_AXE.method_7854(),
                DUSTY_GOBLET.method_7854(),
                DUSTY_TOME.method_7854(),
                EMPTY_COFFER.method_7854(),
                EMPTY_FLASK.method_7854(),
                ENGRAVED_LOCKET.method_7854(),
                FORGOTTEN_IDOL.method_7854(),
                FOSSILIZED_EGG.method_7854(),
                FOSSILIZED_TOOTH.method_7854(),
                FRAYED_ROPE.method_7854(),
                GOLDEN_KEY.method_7854(),
                GOLDEN_NECKLACE.method_7854(),
                HEALING_HERB.method_7854(),
                IRON_CUFFS.method_7854(),
                IRON_KEY.method_7854(),
                IRON_SPIKE.method_7854(),
                JEWELED_CHALICE.method_7854(),
                JEWELED_CROWN.method_7854(),
                MOLDY_BREAD.method_7854(),
                MOLDY_CHEESE.method_7854(),
                MOSS.method_7854(),
                MOSS_COVERED_IDOL.method_7854(),
                MUMMIFIED_HAND.method_7854(),
                MYSTERIOUS_POTION.method_7854(),
                OLD_COINS.method_7854(),
                OLD_STEEL_BASIN.method_7854(),
                PETRIFIED_WOOD.method_7854(),
                QUIVER_OF_ARROWS.method_7854(),
                REDCAP_MUSHROOM.method_7854(),
                ROTTEN_CHEST.method_7854(),
                RUSTED_KEY.method_7854(),
                RUSTY_HAMMER.method_7854(),
                RUSTY_SCREW.method_7854(),
                RUSTY_SHURIKEN.method_7854(),
                RUSTY_SWORD.method_7854(),
                SCATTERED_BONES.method_7854(),
                SCORCHED_SCROLL.method_7854(),
                SEVERED_CLAW.method_7854(),
                SHADOWY_CLOAK.method_7854(),
                SHATTERED_ARMOR.method_7854(),
                SHATTERED_GEM.method_7854(),
                SHATTERED_VASE.method_7854(),
                SHREDDED_SCROLL.method_7854(),
                SILK.method_7854(),
                SKELETON_KEY.method_7854(),
                SNAKE_FANG.method_7854(),
                SOOTY_CANDLESTICK.method_7854(),
                SPIDER_WEB.method_7854(),
                SPLINTERED_STAFF.method_7854(),
                STALE_WATER.method_7854(),
                SUPPLY_BOX.method_7854(),
                TATTERED_MAP.method_7854(),
                TORN_BANNER.method_7854(),
                TORN_SCROLL.method_7854(),
                UNHOLY_SYMBOL.method_7854(),
                UNLIT_CANDLE.method_7854(),
                UNLIT_TORCH.method_7854(),
                USED_BANDAGES.method_7854(),
                WARPED_BOW.method_7854(),
                WORN_BOOTS.method_7854(),
                WORN_LOCKET.method_7854()
        );
    }
}
