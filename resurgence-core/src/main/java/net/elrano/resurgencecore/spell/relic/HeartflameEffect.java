/*
 * A one-shot self buff: after charging 30 anima it gives the caster Fire Resistance, Strength and
 * Regeneration II for 160 ticks (8 seconds). It then plays a sound, shows an action-bar message
 * and removes its own effect, so it fires once per application.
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

public class HeartflameEffect extends Spell {
    private static final int ANIMA_COST = 30;
    private static final int BUFF_DURATION = 160;

    public HeartflameEffect() {
        super(class_4081.field_18271, 0xFF6600);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // Any caster other than a server-side player only loses the effect and gets no buff.
        if (!(caster instanceof class_3222 player)) { caster.method_6016(this); return; }

        // When payment fails, the caster gets a red action-bar notice and the effect ends before
        // any buff is applied.
        if (!PlayerAnimaData.consumeAnima(player, ANIMA_COST)) {
            player.method_7353(class_2561.method_43470("Not enough anima to activate Heartflame.")
                    .method_27692(class_124.field_1061), true);
            caster.method_6016(this);
            return;
        }

        player.method_6092(new class_1293(class_1294.field_5918, BUFF_DURATION, 0, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5910, BUFF_DURATION, 0, false, true, true));
        // Amplifier 1 is level II, one level above the other two buffs.
        player.method_6092(new class_1293(class_1294.field_5924, BUFF_DURATION, 1, false, true, true));

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15013, class_3419.field_15248, 1.0f, 0.8f);
        player.method_7353(class_2561.method_43470("Sacred flame ignites within you.")
                .method_27692(class_124.field_1065), true);
        // Because method_5552 always returns true, removing the effect here is what keeps the
        // buffs from being reapplied every tick.
        caster.method_6016(this);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) { return true; }
}
