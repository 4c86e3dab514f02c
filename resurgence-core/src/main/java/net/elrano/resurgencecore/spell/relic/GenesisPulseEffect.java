/*
 * Turns a status effect into a one-shot area heal. On its first update tick it charges the
 * caster's anima, then heals the caster and every other player within a sphere of RADIUS blocks
 * and gives each of them Regeneration. It ends by playing a sound and sending action-bar messages.
 * method_5552 always returns true, so method_5572 runs as soon as the effect ticks, and every path
 * through method_5572 removes the effect again, so one application gives one pulse.
 */
package net.elrano.resurgencecore.spell.relic;

import java.util.List;

import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.elrano.resurgencecore.util.Spell;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

public class GenesisPulseEffect extends Spell {
    /**
     * Anima charged per pulse; if consumeAnima refuses it, no healing or message other than the
     * failure notice happens.
     */
    private static final int ANIMA_COST = 80;
    private static final double RADIUS = 6.0;
    /**
     * Health restored to the caster and to each nearby player; 6.0 is three hearts.
     */
    private static final float HEAL_AMOUNT = 6.0f;
    /**
     * Regeneration length in ticks: at 20 ticks per second, 200 ticks is 10 seconds.
     */
    private static final int REGEN_DURATION = 200;

    public GenesisPulseEffect() {
        super(class_4081.field_18271, 0x55FF55);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // Anything other than a server-side player, such as a mob or a client-side entity, only
        // has the effect removed.
        if (!(caster instanceof class_3222 player)) { caster.method_6016(this); return; }

        if (!PlayerAnimaData.consumeAnima(player, ANIMA_COST)) {
            player.method_7353(class_2561.method_43470("Not enough anima to activate Genesis Pulse.")
                    .method_27692(class_124.field_1061), true);
            caster.method_6016(this);
            return;
        }

        // The caster is healed here and excluded from the nearby list below, so it is healed once,
        // not twice.
        player.method_6025(HEAL_AMOUNT);
        player.method_6092(new class_1293(class_1294.field_5924, REGEN_DURATION, 0, false, true, true));

        // The box is only a coarse query bound, a 12-block cube centred on the caster; the
        // predicate below trims it to a sphere.
        class_238 aoe = new class_238(
                player.method_23317() - RADIUS, player.method_23318() - RADIUS, player.method_23321() - RADIUS,
                player.method_23317() + RADIUS, player.method_23318() + RADIUS, player.method_23321() + RADIUS);

        // Keeps other players whose squared distance is at most 36: a player offset by (5, 5, 0)
        // is inside the box, but at 50 it is left out.
        List<class_1657> nearby = player.method_37908().method_8390(class_1657.class, aoe,
                e -> e != player && e.method_5858(player) <= RADIUS * RADIUS);

        for (class_1657 target : nearby) {
            target.method_6025(HEAL_AMOUNT);
            target.method_6092(new class_1293(class_1294.field_5924, REGEN_DURATION, 0, false, true, true));
            target.method_7353(class_2561.method_43470("A wave of life washes over you.")
                    .method_27692(class_124.field_1060), true);
        }

        // Passing null as the excluded player means the caster hears the sound along with everyone
        // nearby.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14703, class_3419.field_15248, 1.0f, 1.6f);
        player.method_7353(class_2561.method_43470("Life pulses outward from your core.")
                .method_27692(class_124.field_1060), true);
        caster.method_6016(this);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) { return true; }
}
