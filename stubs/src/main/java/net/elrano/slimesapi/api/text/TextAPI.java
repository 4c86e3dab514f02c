package net.elrano.slimesapi.api.text;

import net.elrano.slimesapi.util.ColorUtils;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

/** Stand-in for slimesapi's text helpers: gradient-coloured texts built from per-character siblings. */
public final class TextAPI {
    private TextAPI() {}

    public static final class Styles {
        private Styles() {}

        /**
         * Colours each character of the text's plain string by interpolating from startColor to endColor.
         * cycles: how many times the start-to-end sweep repeats across the text (1 = once; below 1 counts as 1).
         * speed: the animation speed of a moving gradient; a built text is static, so it has no effect here.
         */
        public static class_5250 getGradient(class_2561 text, int cycles, int startColor, int endColor, float speed) {
            int[] cps = text.getString().codePoints().toArray();
            int n = cps.length;
            int c = Math.max(1, cycles);
            class_5250 out = class_2561.method_43473();
            for (int i = 0; i < n; i++) {
                double t = n <= 1 ? 0 : ((double) i * c / (n - 1)) % 1.0;
                if (i == n - 1 && n > 1) t = 1;
                int color = ColorUtils.interpolate(startColor, endColor, t);
                out.method_10852(class_2561.method_43470(new String(cps, i, 1))
                        .method_10862(class_2583.field_24360.method_36139(color)));
            }
            return out;
        }
    }
}
