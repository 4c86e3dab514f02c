package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

/** Stand-in for the game's stack of items (ItemStack): only what the mod uses, doing the plain thing its name says. */
public final class class_1799 {
    /** The empty stack. */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    /** A stack of one of a block's (or other convertible's) item form. */
    public class_1799(class_1935 item) {
        this(item.method_8389(), 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** The item; air for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** Whether the item is in the item tag. */
    public boolean method_31573(class_6862<class_1792> tag) {
        return method_7909().tags.contains(tag.id());
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    public void increment(int amount) {
        method_7939(count + amount);
    }

    public int maxCount() {
        return method_7909().maxCount();
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public boolean method_7985() {
        return !method_7960() && nbt != null && !nbt.isEmpty();
    }

    /** A separate stack with the same item, count and a copy of the NBT. */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.copy();
        return copy;
    }

    // ---- damage ----

    public boolean isDamageable() {
        return !method_7960() && item.isDamageable();
    }

    public int getDamage() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    public void setDamage(int damage) {
        method_7948().method_10569("Damage", Math.max(0, damage));
    }

    /**
     * Damages the stack by the amount (not for players in creative); when the damage reaches the
     * maximum the stack loses one item, its damage resets and the callback runs.
     */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        // Every point of damage lands here, with no Unbreaking roll and no client-world check,
        // unlike the game, where Unbreaking can cancel points and damage is applied only on the
        // server.
        if (!isDamageable() || amount <= 0) return;
        if (entity instanceof class_1657 player && player.method_7337()) return;
        int damage = getDamage() + amount;
        setDamage(damage);
        if (damage >= item.maxDamage()) {
            breakCallback.accept(entity);
            method_7934(1);
            setDamage(0);
        }
    }

    // ---- name, rarity, enchantments, tooltip ----

    /** The custom name from the "display" compound, else the item's name for this stack. */
    public class_2561 method_7964() {
        // The stored Name string is shown as literal text, while the game parses it as a JSON text
        // component.
        if (nbt != null && nbt.method_10562("display").method_10545("Name")) {
            return class_2561.method_43470(nbt.method_10562("display").method_10558("Name"));
        }
        return method_7909().method_7864(this);
    }

    /** The item's rarity, raised one step (to at least rare) when enchanted. */
    public class_1814 method_7932() {
        class_1814 base = method_7909().baseRarity();
        if (!hasEnchantments()) return base;
        return base == class_1814.field_8903 || base == class_1814.field_8904 ? class_1814.field_8904 : class_1814.field_8903;
    }

    /** The "Enchantments" list of {id, lvl} compounds. */
    public class_2499 enchantments() {
        return nbt == null ? new class_2499() : nbt.method_10554("Enchantments", 10);
    }

    public boolean hasEnchantments() {
        return !enchantments().isEmpty();
    }

    public void addEnchantment(class_1887 enchantment, int level) {
        class_2499 list = enchantments();
        class_2487 entry = new class_2487();
        entry.method_10582("id", String.valueOf(class_7923.field_41176.method_10221(enchantment)));
        entry.method_10569("lvl", level);
        list.add(entry);
        method_7948().method_10566("Enchantments", list);
    }

    /**
     * The tooltip lines: the name, then the item's own lines, then (advanced) the item id, then
     * every ItemTooltipCallback listener.
     */
    public List<class_2561> method_7950(class_1657 player, class_1836 context) {
        // The game's tooltip also adds enchantment and attribute-modifier lines and, in advanced
        // mode, durability and the NBT tag count; this stub adds none of them.
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, player == null ? null : player.method_37908(), lines, context);
        if (context.method_8035()) lines.add(class_2561.method_43470(String.valueOf(class_7923.field_41178.method_10221(method_7909()))));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, lines);
        return lines;
    }

    // ---- item callbacks ----

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) {
        method_7909().method_7840(this, world, user, remainingUseTicks);
    }

    /** Each tick while in an entity's inventory. */
    public void inventoryTick(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!method_7960()) method_7909().method_7888(this, world, entity, slot, selected);
    }

    /** When the stack has been crafted by the player. */
    public void onCraft(class_1937 world, class_1657 player, int amount) {
        // The amount is ignored and no crafting statistic is counted, unlike the game, which adds
        // the amount to the player's crafted stat.
        method_7909().method_7843(this, world, player);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
