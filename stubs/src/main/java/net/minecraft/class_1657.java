package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's player (PlayerEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1657 extends class_1309 {
    /** Inventory slot of the offhand stack; armour is 36 + the slot's index. */
    private static final int OFFHAND_SLOT = 40;

    /** inventory */
    private final class_1661 field_7514;
    /** playerScreenHandler: the inventory screen every player has open underneath. */
    public final class_1723 field_7498;
    /** currentScreenHandler */
    public class_1703 field_7512;
    private final String name;
    private final class_1796 itemCooldownManager = new class_1796();
    /** Abilities: creative mode and whether the player may change blocks. */
    protected boolean creativeMode;
    protected boolean allowModifyWorld = true;
    public int experienceLevel;
    /** Ticks since the last attack (reset by attacking or by method_7350). */
    public int ticksSinceLastAttack;

    protected class_1657(class_1937 world, String name, UUID uuid) {
        this(world, name, uuid, null);
    }

    /** A player that shares an existing inventory (the client's copy of the single-player player); null makes its own. */
    protected class_1657(class_1937 world, String name, UUID uuid, class_1661 sharedInventory) {
        super(class_1299.PLAYER, world);
        this.name = name;
        this.uuid = uuid;
        this.field_7514 = sharedInventory != null ? sharedInventory : new class_1661(this);
        this.field_7498 = new class_1723(field_7514, world == null || !world.field_9236, this);
        this.field_7512 = field_7498;
        // Mods give players their own attributes (spell power and the like): every registered attribute is on a player.
        for (class_2960 id : class_7923.field_41190.method_10235()) {
            getAttributes().add(class_7923.field_41190.method_10223(id));
        }
        method_6033(method_6063());
    }

    /** Player attributes: the living ones plus attack damage 1 and attack speed, movement speed 0.1. */
    public static class_5132.class_5133 createPlayerAttributes() {
        // The game's players also get luck.
        return createLivingAttributes()
                .method_26868(class_5134.field_23721, 1.0)
                .method_26867(class_5134.field_23723)
                .method_26868(class_5134.field_23719, 0.1);
    }

    /** getInventory */
    public class_1661 method_31548() {
        return field_7514;
    }

    /** getItemCooldownManager */
    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    // ---- name and messages ----

    /** getName: the player's name. */
    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getDisplayName */
    @Override
    public class_2561 method_5476() {
        // The game decorates this with the team's formatting and click and hover events; here it
        // is the bare name.
        return method_5477();
    }

    /** getEntityName: the player's name. */
    @Override
    public String method_5820() {
        return name;
    }

    /** sendMessage(text, overlay): overlay true is the action bar. Only server players keep messages. */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** playSound(sound, category, volume, pitch) for this player: recorded with the world's sounds. */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        if (world != null) world.method_43128(null, method_23317(), method_23318(), method_23321(), sound, category, volume, pitch);
    }

    @Override
    public float method_18381(class_4050 pose) {
        // Fixed for every pose here; the game lowers it when sneaking, swimming or gliding.
        return 1.62f;
    }

    // ---- abilities ----

    /** isCreative */
    public boolean method_7337() {
        return creativeMode;
    }

    public boolean isSpectator() {
        return false;
    }

    /** canModifyBlocks */
    public boolean method_7294() {
        return allowModifyWorld;
    }

    /** canHarvest: whether breaking the block yields its drops (tool requirements are not modelled: every block). */
    public boolean method_7305(class_2680 state) {
        return true;
    }

    /** isBlockBreakingRestricted: spectators may not break; adventure players only when they may modify blocks. */
    public boolean method_21701(class_1937 world, class_2338 pos, class_1934 gameMode) {
        if (gameMode == class_1934.field_9219) return true;
        // The game also lets adventure players break blocks that their main-hand item's CanDestroy
        // list allows; that is not checked here.
        if (gameMode == class_1934.field_9216) return !method_7294();
        return false;
    }

    @Override
    protected boolean isInvulnerableTo(class_1282 source) {
        // Creative players resist everything here, even kill and the void, which hurt them in the
        // game.
        return creativeMode || isSpectator();
    }

    // ---- equipment ----

    private int inventorySlot(class_1304 slot) {
        if (slot == class_1304.field_6173) return field_7514.field_7545;
        if (slot == class_1304.field_6171) return OFFHAND_SLOT;
        return 36 + slot.index();
    }

    /** getEquippedStack: the selected hotbar stack, the offhand or the armour slot of the inventory. */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return field_7514.method_5438(inventorySlot(slot));
    }

    /** equipStack into the matching inventory slot. */
    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        field_7514.method_5447(inventorySlot(slot), stack);
    }

    /** canEquip: the slot the stack would go to (armour slot, else main hand) is empty. */
    public boolean method_18397(class_1799 stack) {
        // The game also sends shields to the offhand, and heads and elytra to armour slots; here
        // only armour items leave the main hand.
        class_1304 slot = stack.method_7909() instanceof class_1738 armor ? armor.method_7685() : class_1304.field_6173;
        return method_6118(slot).method_7960();
    }

    /** giveItemStack: into the inventory; false if nothing fitted. */
    public boolean method_7270(class_1799 stack) {
        return field_7514.method_7394(stack);
    }

    /** dropItem: throws the stack in front of the player as an item entity (null for an empty stack). */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, method_23317(), method_23318() + 1.32, method_23321(), stack);
        item.setPickupDelay(40);
        if (retainOwnership) item.setThrower(method_5667());
        class_243 look = method_5720();
        item.method_18800(look.field_1352 * 0.3, 0.1, look.field_1350 * 0.3);
        world.method_8649(item);
        return item;
    }

    // ---- combat ----

    /** attack: hits a living target with the attack damage attribute plus the main-hand item's bonus, strength and weakness. */
    public void method_7324(class_1297 target) {
        ticksSinceLastAttack = 0;
        if (!(target instanceof class_1309 living) || target == this) return;
        float damage = (float) method_26825(class_5134.field_23721);
        class_1799 weapon = method_6047();
        if (!weapon.method_7960()) {
            for (class_1322 m : weapon.method_7909().getAttributeModifiers(weapon, class_1304.field_6173).get(class_5134.field_23721)) {
                if (m.getOperation() == class_1322.class_1323.field_6328) damage += (float) m.getValue();
            }
        }
        class_1293 strength = method_6112(class_1294.field_5910);
        if (strength != null) damage += 3f * (strength.method_5578() + 1);
        class_1293 weakness = method_6112(class_1294.field_5911);
        if (weakness != null) damage -= 4f * (weakness.method_5578() + 1);
        if (damage > 0) {
            living.method_5643(method_48923().playerAttack(this), damage);
        }
    }

    /** onDeath: as a living entity, then every inventory stack is dropped where the player died. */
    @Override
    public void method_6078(class_1282 source) {
        boolean wasDead = isDeathHandled();
        super.method_6078(source);
        if (wasDead || world == null || world.field_9236) return;
        // The keepInventory rule is ignored, and drops fall without the game's random scatter.
        for (int i = 0; i < field_7514.method_5439(); i++) {
            class_1799 stack = field_7514.method_5438(i);
            if (stack.method_7960()) continue;
            field_7514.method_5447(i, class_1799.field_8037);
            class_1542 item = new class_1542(world, method_23317(), method_23318() + 0.5, method_23321(), stack);
            item.setPickupDelay(40);
            world.method_8649(item);
        }
    }

    /** resetLastAttackedTicks */
    public void method_7350() {
        ticksSinceLastAttack = 0;
    }

    /** addExperienceLevels */
    public void method_7255(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    /** increaseStat: only server players keep statistics. */
    public void method_7342(class_3445<?> stat, int amount) {
    }

    /** canFoodHeal: natural regeneration may heal (alive and below max health; hunger is not modelled). */
    public boolean method_7317() {
        return method_6032() > 0 && method_6032() < method_6063();
    }

    /** tick: living tick, then cooldowns, inventory items and natural regeneration (1 health every 80 ticks). */
    @Override
    public void method_5773() {
        super.method_5773();
        ticksSinceLastAttack++;
        itemCooldownManager.tick();
        field_7514.method_7381();
        if (world != null && !world.field_9236 && field_6012 % 80 == 0 && method_7317()) {
            method_6025(1.0f);
        }
    }
}
