/*
 * A one-shot self buff costing 40 anima: it gives the caster Invisibility and Speed II for 120
 * ticks (6 seconds). It then plays a quiet, high-pitched sound, sends an action-bar message and
 * removes its own effect. Non-player casters and failed anima payments end the effect before any
 * buff.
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

public class ShadowLockEffect extends Spell {
    private static final int ANIMA_COST = 40;
    private static final int BUFF_DURATION = 120;

    public ShadowLockEffect() {
        super(class_4081.field_18271, 0x330066);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // Mobs and client-side entities get no buff; the effect is just removed.
        if (!(caster instanceof class_3222 player)) { caster.method_6016(this); return; }

        // The anima check comes before any effect is added, so a failed payment grants nothing.
        if (!PlayerAnimaData.consumeAnima(player, ANIMA_COST)) {
            player.method_7353(class_2561.method_43470("Not enough anima to activate Shadow Lock.")
                    .method_27692(class_124.field_1061), true);
            caster.method_6016(this);
            return;
        }

        // showParticles is false so effect particles do not reveal the invisible caster; the icon
        // still shows.
        player.method_6092(new class_1293(class_1294.field_5905, BUFF_DURATION, 0, false, false, true));
        // Amplifier 1 means Speed II.
        player.method_6092(new class_1293(class_1294.field_5904, BUFF_DURATION, 1, false, true, true));

        // Volume 0.6 and pitch 1.8 make a quieter, higher cue; null as the excluded player lets
        // the caster hear it too.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14879, class_3419.field_15248, 0.6f, 1.8f);
        player.method_7353(class_2561.method_43470("Shadow seals around you.")
                .method_27692(class_124.field_1064), true);
        // Removal on the success path, as on both early exits, makes each application act once.
        caster.method_6016(this);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) { return true; }
}
