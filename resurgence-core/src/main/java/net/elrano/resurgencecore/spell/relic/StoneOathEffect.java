/*
 * A one-shot defensive buff costing 25 anima: Resistance II plus Slowness at amplifier 127 for 120
 * ticks (6 seconds), which all but stops the caster's movement while it lasts. It is followed by a
 * low sound and an action-bar message. Like the other relic effects, it removes itself from the
 * caster on every path, so one application gives one trigger.
 */
package net.elrano.resurgencecore.spell.relic;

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

public class StoneOathEffect extends Spell {
    private static final int ANIMA_COST = 25;
    private static final int BUFF_DURATION = 120;

    public StoneOathEffect() {
        super(class_4081.field_18271, 0x8B7355);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // A caster that is not a server-side player only has the effect stripped.
        if (!(caster instanceof class_3222 player)) { caster.method_6016(this); return; }

        // A failed payment ends the effect before the caster is slowed or protected.
        if (!PlayerAnimaData.consumeAnima(player, ANIMA_COST)) {
            player.method_7353(class_2561.method_43470("Not enough anima to activate Stone Oath.")
                    .method_27692(class_124.field_1061), true);
            caster.method_6016(this);
            return;
        }

        // Amplifier 1 is Resistance II.
        player.method_6092(new class_1293(class_1294.field_5907, BUFF_DURATION, 1, false, true, true));
        // Amplifier 127 is the largest value a signed byte holds; particles are hidden, but the
        // icon still shows.
        player.method_6092(new class_1293(class_1294.field_5909, BUFF_DURATION, 127, false, false, true));

        // Volume 0.8 and pitch 0.6 give a deep cue that nearby players also hear.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14785, class_3419.field_15248, 0.8f, 0.6f);
        player.method_7353(class_2561.method_43470("The mountain holds you steadfast.")
                .method_27692(class_124.field_1080), true);
        caster.method_6016(this);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) { return true; }
}
