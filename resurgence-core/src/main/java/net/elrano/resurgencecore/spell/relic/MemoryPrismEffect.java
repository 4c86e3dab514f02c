/*
 * Charges 50 anima and adds a flat +3.0 modifier to each of nine spell power attributes the player
 * has, then removes its own effect so it fires once. Each modifier's UUID is derived from its
 * attribute id, so a recast replaces the bonus rather than stacking it. The same derivation lets
 * removeModifiers find and drop exactly these modifiers; method_5572 adds them and removeModifiers
 * is the shown way to take them off.
 */
package net.elrano.resurgencecore.spell.relic;

import java.util.UUID;

import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.elrano.resurgencecore.util.Spell;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

public class MemoryPrismEffect extends Spell {
    private static final int ANIMA_COST = 50;
    private static final int BUFF_DURATION = 300;
    private static final double SPELL_POWER_BONUS = 3.0;

    /**
     * Each id is looked up in the attribute registry; an id that is not registered, or that the
     * player has no instance of, is skipped without error.
     */
    private static final String[] SPELL_POWER_ATTRIBUTES = {
            "spell_power:arcane", "spell_power:fire", "spell_power:frost",
            "spell_power:healing", "spell_power:lightning", "spell_power:soul",
            "spell_power:earth", "spell_power:air", "spell_power:water"
    };

    public MemoryPrismEffect() {
        super(class_4081.field_18271, 0xAA00FF);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        if (!(caster instanceof class_3222 player)) { caster.method_6016(this); return; }

        if (!PlayerAnimaData.consumeAnima(player, ANIMA_COST)) {
            player.method_7353(class_2561.method_43470("Not enough anima to activate Memory Prism.")
                    .method_27692(class_124.field_1061), true);
            caster.method_6016(this);
            return;
        }

        for (String attrId : SPELL_POWER_ATTRIBUTES) {
            net.minecraft.class_1320 attribute = net.minecraft.class_7923.field_41190
                    .method_10223(new net.minecraft.class_2960(attrId));
            // A null lookup means this attribute is not registered, so that element simply gets no
            // bonus.
            if (attribute != null) {
                net.minecraft.class_1324 instance = player.method_5996(attribute);
                if (instance != null) {
                    // nameUUIDFromBytes is deterministic, so "spell_power:fire" always maps to the
                    // same UUID, both here and in removeModifiers.
                    UUID uuid = UUID.nameUUIDFromBytes(("memory_prism_" + attrId).getBytes());
                    // Removing first is needed: adding a persistent modifier whose UUID is already
                    // on the instance throws, so a second cast would fail. After this step the
                    // bonus stays at +3.0 instead of climbing to +6.0.
                    instance.method_6200(uuid);
                    // ADDITION adds 3.0 before any multiplying modifiers, so a fire power of 10
                    // becomes 13.
                    instance.method_26835(new net.minecraft.class_1322(
                            uuid, "Memory Prism Boost", SPELL_POWER_BONUS,
                            net.minecraft.class_1322.class_1323.field_6328));
                }
            }
        }

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_26980, class_3419.field_15248, 1.0f, 1.5f);
        player.method_7353(class_2561.method_43470("Ancient knowledge floods your mind.")
                .method_27692(class_124.field_1076), true);
        caster.method_6016(this);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) { return true; }

    /**
     * Undoes method_5572 by removing the same derived UUID from every listed attribute; removing a
     * UUID that is not present leaves that attribute unchanged.
     */
    public static void removeModifiers(class_3222 player) {
        for (String attrId : SPELL_POWER_ATTRIBUTES) {
            net.minecraft.class_1320 attribute = net.minecraft.class_7923.field_41190
                    .method_10223(new net.minecraft.class_2960(attrId));
            if (attribute != null) {
                net.minecraft.class_1324 instance = player.method_5996(attribute);
                if (instance != null) {
                    UUID uuid = UUID.nameUUIDFromBytes(("memory_prism_" + attrId).getBytes());
                    instance.method_6200(uuid);
                }
            }
        }
    }
}
