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

public class TideMirrorEffect extends Spell {
    private static final int ANIMA_COST = 60;
    private static final int BUFF_DURATION = 160;

    public TideMirrorEffect() {
        super(class_4081.field_18271, 0x00AACC);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // Mobs and client-side entities skip the spell and only lose the effect.
        if (!(caster instanceof class_3222 player)) { caster.method_6016(this); return; }

        // The anima check comes before any buff, so a failed payment grants nothing.
        if (!PlayerAnimaData.consumeAnima(player, ANIMA_COST)) {
            player.method_7353(class_2561.method_43470("Not enough anima to activate Tide Mirror.")
                    .method_27692(class_124.field_1061), true);
            caster.method_6016(this);
            return;
        }

        // Amplifier 3 is level IV; Absorption gives 4 extra health per level, so 16 points, eight
        // hearts.
        player.method_6092(new class_1293(class_1294.field_5898, BUFF_DURATION, 3, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5907, BUFF_DURATION, 0, false, true, true));
        // Particles are hidden for this effect; the icon still shows.
        player.method_6092(new class_1293(class_1294.field_5923, BUFF_DURATION, 0, false, false, true));

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14756, class_3419.field_15248, 1.0f, 1.4f);
        player.method_7353(class_2561.method_43470("The tide rises to shield you.")
                .method_27692(class_124.field_1075), true);
        // Removing here keeps method_5552's always-true answer from reapplying the buffs every
        // tick.
        caster.method_6016(this);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) { return true; }
}
