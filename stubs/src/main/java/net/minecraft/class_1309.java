package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's living entity (LivingEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    private class_1309 attacker;
    private class_1282 lastDamageSource;
    private class_1268 activeHand = class_1268.field_5808;
    private class_1799 activeItem = class_1799.field_8037;
    private int itemUseTimeLeft;
    /** bodyYaw, headYaw, prevHeadYaw, prevBodyYaw */
    public float field_6283, field_6241, field_6259, field_6220;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = type != null && type.getDefaultAttributes() != null ? type.getDefaultAttributes() : createLivingAttributes().method_26866();
        this.attributes = new class_5131(defaults);
        this.health = method_6063();
    }

    /** Attributes every living entity has: max health, movement speed, armor. */
    public static class_5132.class_5133 createLivingAttributes() {
        // The game's living entities also get knockback resistance and armour toughness; here only
        // these three.
        return new class_5132.class_5133()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724);
    }

    // ---- attributes and health ----

    public class_5131 getAttributes() {
        return attributes;
    }

    /** getAttributeInstance: null when the entity does not have the attribute. */
    public class_1324 method_5996(class_1320 attribute) {
        return getAttributes().method_26842(attribute);
    }

    /** getAttributeValue */
    public double method_26825(class_1320 attribute) {
        return getAttributes().getValue(attribute);
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** setHealth, kept between 0 and the max health. */
    public void method_6033(float health) {
        this.health = Math.max(0f, Math.min(health, method_6063()));
    }

    /** getMaxHealth */
    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    /** heal */
    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    /** isAlive */
    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0;
    }

    public boolean isDead() {
        return health <= 0;
    }

    /** getGroup */
    public class_1310 method_6046() {
        return class_1310.DEFAULT;
    }

    // ---- status effects ----

    /** addStatusEffect: adds it, or upgrades the one already there; true if anything changed. */
    public boolean method_6092(class_1293 effect) {
        // No immunity check here: the game refuses effects the entity cannot have, such as poison
        // on undead mobs.
        class_1293 current = effects.get(effect.method_5579());
        if (current == null) {
            effects.put(effect.method_5579(), effect);
            effect.method_5579().method_5555(this, getAttributes(), effect.method_5578());
            return true;
        }
        return current.upgrade(effect);
    }

    /** removeStatusEffect */
    public boolean method_6016(class_1291 type) {
        class_1293 removed = effects.remove(type);
        if (removed == null) return false;
        type.method_5562(this, getAttributes(), removed.method_5578());
        return true;
    }

    /** getStatusEffect */
    public class_1293 method_6112(class_1291 type) {
        return effects.get(type);
    }

    /** hasStatusEffect */
    public boolean method_6059(class_1291 type) {
        return effects.containsKey(type);
    }

    /** getStatusEffects: a live view (removing from it removes the effect without the removal callback, as in the game). */
    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    private void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (effects.get(effect.method_5579()) != effect) continue;
            boolean running = effect.update(this);
            if (!running && effects.get(effect.method_5579()) == effect) {
                method_6016(effect.method_5579());
            }
        }
    }

    // ---- equipment and item use ----

    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    /** setCurrentHand: starts using the item in that hand. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || isUsingItem()) return;
        activeHand = hand;
        activeItem = stack;
        // Every item gets 72000 use ticks here; the game takes the stack's own maximum use time.
        itemUseTimeLeft = 72000;
    }

    /** getActiveHand */
    public class_1268 method_6058() {
        return activeHand;
    }

    public boolean isUsingItem() {
        return !activeItem.method_7960();
    }

    /** sendToolBreakStatus: the break sound and particles for the item in that hand (not drawn here: no-op). */
    public void method_20236(class_1268 hand) {
    }

    /** stopUsingItem: lets the item react to being released (bows shoot), then clears the use. */
    public void method_6075() {
        if (!activeItem.method_7960()) {
            class_1799 stack = activeItem;
            int left = itemUseTimeLeft;
            activeItem = class_1799.field_8037;
            itemUseTimeLeft = 0;
            stack.method_7930(world, this, left);
        }
    }

    // ---- damage and death ----

    /** Whether this source cannot hurt the entity at all. */
    protected boolean isInvulnerableTo(class_1282 source) {
        return false;
    }

    /** damage: takes the amount (less resistance) off the health; death calls method_6078. False if nothing was taken. */
    public boolean method_5643(class_1282 source, float amount) {
        if (world == null || world.field_9236 || isDead() || method_31481() || isInvulnerableTo(source)) {
            return false;
        }
        // Unlike the game, there is no armour or enchantment reduction, absorption, knockback or
        // invulnerability ticks after a hit. Every call lands in full, less only this resistance
        // cut of 20% per level, so amplifier 4 gives 1 - 0.2 * 5 = 0 and blocks all.
        class_1293 resistance = method_6112(class_1294.field_5907);
        if (resistance != null) {
            amount *= Math.max(0f, 1f - 0.2f * (resistance.method_5578() + 1));
        }
        lastDamageSource = source;
        if (source.method_5529() instanceof class_1309 living && living != this) {
            attacker = living;
        }
        method_6033(health - Math.max(0f, amount));
        if (isDead()) {
            method_6078(source);
        }
        return true;
    }

    /** onDeath: marks the entity dead (the world drops dead non-player entities). */
    public void method_6078(class_1282 source) {
        if (dead || method_31481()) return;
        // No loot or experience is dropped here, as the game's onDeath would do.
        dead = true;
        lastDamageSource = source;
    }

    /** kill: a living entity dies (a fatal generic hit, so onDeath runs) instead of only being removed. */
    @Override
    public void method_5768() {
        method_5643(method_48923().method_48831(), Float.MAX_VALUE);
    }

    /** Whether onDeath has already run. */
    public boolean isDeathHandled() {
        return dead;
    }

    // ---- tick ----

    /** tick: movement, status effects, burning, item use, health kept within the max. */
    @Override
    public void method_5773() {
        super.method_5773();
        field_6259 = field_6241;
        field_6220 = field_6283;
        if (world != null && !world.field_9236 && !isDead()) {
            tickStatusEffects();
            if (fireTicks > 0) {
                if (fireTicks % 20 == 0 && !method_6059(class_1294.field_5918)) {
                    method_5643(method_48923().inFire(), 1.0f);
                }
                fireTicks--;
            }
            if (isUsingItem() && itemUseTimeLeft > 0) {
                itemUseTimeLeft--;
            }
            if (health > method_6063()) {
                method_6033(health);
            }
        }
    }
}
