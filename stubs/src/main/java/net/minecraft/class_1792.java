package net.minecraft;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the game's item type (Item): only what the mod uses, doing the plain thing its name says. */
public class class_1792 {
    /** Ids of the item tags this item is in (data packs would fill them). */
    public final Set<class_2960> tags = new HashSet<>();
    private final int maxCount;
    private final int maxDamage;
    private final boolean fireproof;
    private final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.fireproof = settings.fireproof;
        this.rarity = settings.rarity;
    }

    /** A stack of one of this item. */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public int maxCount() {
        return maxCount;
    }

    public int maxDamage() {
        return maxDamage;
    }

    public boolean isDamageable() {
        return maxDamage > 0;
    }

    /** The rarity given in the settings. */
    public class_1814 baseRarity() {
        return rarity;
    }

    /** Right-click with the item: by default nothing happens and the held stack passes. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // These settings have no food, so every item passes here; the game's item instead starts
        // eating when it is food and the player may eat it.
        return class_1271.method_22431(user.method_5998(hand));
    }

    /** Release after using the item: nothing by default. */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    /** Extra tooltip lines: none by default. */
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** Right-click on a block: passes by default. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** Glint when the stack is enchanted. */
    public boolean method_7886(class_1799 stack) {
        return stack.hasEnchantments();
    }

    /** Can be enchanted: single, damageable items. */
    public boolean method_7870(class_1799 stack) {
        return maxCount == 1 && maxDamage > 0;
    }

    /** Called when the stack is crafted: nothing by default. */
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
    }

    /** Called every tick for each stack in an entity's inventory: nothing by default. */
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    /** "item.<ns>.<path>" from the registry id. */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    /** The item's name: its translation key as a translatable text. */
    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    /** The name shown for a stack of this item. */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    /** Mining speed on the block: 1 for items that are not tools. */
    public float method_7865(class_1799 stack, class_2680 state) {
        return 1.0f;
    }

    /** Attribute modifiers the stack gives in the slot (FabricItem's stack-aware variant): none by default. */
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        return HashMultimap.create();
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    /** Item settings (Item.Settings). */
    public static class class_1793 {
        protected int maxCount = 64;
        protected int maxDamage;
        protected boolean fireproof;
        protected class_1814 rarity = class_1814.field_8906;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** Damageable items stack to one. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }

        public class_1793 rarity(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
