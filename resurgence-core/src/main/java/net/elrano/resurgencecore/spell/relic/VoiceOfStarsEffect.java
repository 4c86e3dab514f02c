/*
 * Charges 50 anima and gives the caster two 240-tick (12-second) status effects. It then finds
 * which of nine spell power attributes currently has the highest value and adds a flat +5.0
 * modifier to that one only. The modifier uses one fixed UUID whichever attribute gets it, so
 * removeModifiers clears it by sweeping that UUID across all nine. Every path through method_5572
 * removes the effect, so each application triggers once.
 */
package net.elrano.resurgencecore.spell.relic;

import java.util.UUID;

import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.elrano.resurgencecore.util.Spell;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

public class VoiceOfStarsEffect extends Spell {
    private static final int ANIMA_COST = 50;
    private static final int BUFF_DURATION = 240;
    private static final double SPELL_POWER_BONUS = 5.0;

    private static final String[] SPELL_POWER_ATTRIBUTES = {
            "spell_power:arcane", "spell_power:fire", "spell_power:frost",
            "spell_power:healing", "spell_power:lightning", "spell_power:soul",
            "spell_power:earth", "spell_power:air", "spell_power:water"
    };

    public VoiceOfStarsEffect() {
        super(class_4081.field_18271, 0xFFDD55);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // A caster that is not a server-side player gets neither buffs nor boost.
        if (!(caster instanceof class_3222 player)) { caster.method_6016(this); return; }

        if (!PlayerAnimaData.consumeAnima(player, ANIMA_COST)) {
            player.method_7353(class_2561.method_43470("Not enough anima to activate Voice of Stars.")
                    .method_27692(class_124.field_1061), true);
            caster.method_6016(this);
            return;
        }

        player.method_6092(new class_1293(class_1294.field_5906, BUFF_DURATION, 0, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5912, BUFF_DURATION, 0, false, false, true));

        String bestAttr = null;
        // Starting below zero lets an attribute with value 0 still be chosen; if no listed
        // attribute is registered and present on the player, bestAttr stays null and no boost is
        // added.
        double bestValue = -1;
        for (String attrId : SPELL_POWER_ATTRIBUTES) {
            net.minecraft.class_1320 attr = net.minecraft.class_7923.field_41190
                    .method_10223(new net.minecraft.class_2960(attrId));
            if (attr != null) {
                net.minecraft.class_1324 instance = player.method_5996(attr);
                if (instance != null) {
                    // The value read includes any boost left from an earlier cast: fire at 6 with
                    // an old +5 reads 11 and beats arcane at 9.
                    double value = instance.method_6194();
                    // Strict greater-than keeps the first of equal values, so with arcane and fire
                    // both at 8, arcane wins because it comes first in the array.
                    if (value > bestValue) {
                        bestValue = value;
                        bestAttr = attrId;
                    }
                }
            }
        }

        if (bestAttr != null) {
            // The winning attribute is looked up again by id because only its id was kept during
            // the scan.
            net.minecraft.class_1320 attr = net.minecraft.class_7923.field_41190
                    .method_10223(new net.minecraft.class_2960(bestAttr));
            if (attr != null) {
                net.minecraft.class_1324 instance = player.method_5996(attr);
                if (instance != null) {
                    // One UUID serves every attribute; removing it first stops the add from
                    // throwing on a duplicate and keeps recasts on the same attribute from
                    // stacking past +5.0.
                    UUID uuid = UUID.nameUUIDFromBytes("voice_of_stars_boost".getBytes());
                    instance.method_6200(uuid);
                    // ADDITION applies before multiplying modifiers, so a fire power of 12 becomes
                    // 17.
                    instance.method_26835(new net.minecraft.class_1322(
                            uuid, "Voice of Stars Boost", SPELL_POWER_BONUS,
                            net.minecraft.class_1322.class_1323.field_6328));
                }
            }
        }

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14981, class_3419.field_15248, 0.4f, 2.0f);
        player.method_7353(class_2561.method_43470("The heavens lend you their voice.")
                .method_27692(class_124.field_1054), true);
        // Removal after a successful cast matches the early exits, so the boost is applied once
        // per application.
        caster.method_6016(this);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) { return true; }

    /**
     * The boost may sit on any of the nine attributes, so this removes the shared UUID from all of
     * them; an attribute without it is left unchanged.
     */
    public static void removeModifiers(class_3222 player) {
        for (String attrId : SPELL_POWER_ATTRIBUTES) {
            net.minecraft.class_1320 attr = net.minecraft.class_7923.field_41190
                    .method_10223(new net.minecraft.class_2960(attrId));
            if (attr != null) {
                net.minecraft.class_1324 instance = player.method_5996(attr);
                if (instance != null) {
                    UUID uuid = UUID.nameUUIDFromBytes("voice_of_stars_boost".getBytes());
                    instance.method_6200(uuid);
                }
            }
        }
    }
}
