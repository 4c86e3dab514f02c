/*
 * Shows client-side level-up feedback: a title popup, a subtitle with the level and a sound, with
 * the style and sound chosen by the level band. The band comes from the level argument, but the
 * number shown comes from ClientLevelData. The cached level should therefore be updated before
 * trigger is called, or the two can disagree.
 */
package net.elrano.resurgencecore.client.gui;

import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public final class LevelUpClientEffects {

    private LevelUpClientEffects() {}

    public static void trigger(int level) {

        class_310 mc = class_310.method_1551();

        if (mc.field_1724 == null) return;

        // Levels above 99 produce no feedback. Zero and negative values fall into the first band.
        if (level > 99) return;

        // The title timings are set in ticks (fade in 5, stay 60, fade out 20) before the title
        // text, so the new title uses them.
        mc.field_1705.method_34001(5, 60, 20);

        String popup = "\ue61d";

        int currentLevel = ClientLevelData.getLevel();

        // The three bands, 49 and below, 50 to 98, and exactly 99, do not overlap. Each call at 99
        // or below therefore sets one title and plays one sound.
        if (level <= 49) {

            mc.field_1705.method_34004(class_2561.method_43470(popup));

            mc.field_1705.method_34002(class_2561.method_43470("Level").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(" " + currentLevel).method_27692(class_124.field_1054)));

            // The sound is played through the local player at volume 0.5 and pitch 1.0. The easy,
            // hard and max sounds differ only in the SoundRegistry entry.
            mc.field_1724.method_17356(
                    SoundRegistry.LEVEL_UP_EASY,
                    class_3419.field_15248,
                    0.5f,
                    1.0f
            );
        }

        if (level >= 50 && level <= 98) {

            mc.field_1705.method_34004(class_2561.method_43470(popup));

            mc.field_1705.method_34002(class_2561.method_43470("Level").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(" " + currentLevel).method_27692(class_124.field_1065)));

            mc.field_1724.method_17356(
                    SoundRegistry.LEVEL_UP_HARD,
                    class_3419.field_15248,
                    0.5f,
                    1.0f
            );
        }

        // At the cap, both words of the subtitle are also bold, which sets it apart from the 50–98
        // band that shares the same colours.
        if (level == 99) {

            mc.field_1705.method_34004(class_2561.method_43470(popup));

            mc.field_1705.method_34002(
                    class_2561.method_43470("Level")
                            .method_27695(class_124.field_1060, class_124.field_1067)
                            .method_10852(
                                    class_2561.method_43470(" " + currentLevel)
                                            .method_27695(class_124.field_1065, class_124.field_1067)
                            )
            );


            mc.field_1724.method_17356(
                    SoundRegistry.LEVEL_UP_MAX,
                    class_3419.field_15248,
                    0.5f,
                    1.0f
            );
        }
    }

}
