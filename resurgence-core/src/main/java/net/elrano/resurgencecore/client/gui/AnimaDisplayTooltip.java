/*
 * Appends anima lines to a tooltip list the caller supplies: a gradient heading, the bar from
 * ClientAnimaData.getAnimaBar(18), and blank spacer lines around a detail section. When
 * class_437.method_25442() is true, the detail section shows the regen rate, the time to full or a
 * full status, and a readiness or warning line. Otherwise it holds a single hint line.
 */
package net.elrano.resurgencecore.client.gui;

import java.util.List;

import net.elrano.resurgencecore.data.client.ClientAnimaData;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_437;

public class AnimaDisplayTooltip {
    
    private AnimaDisplayTooltip() {}
    
    /**
     * Mutates the given list in place and always adds at least five lines: heading, bar, spacer,
     * one detail or hint line, and the closing spacer.
     */
    public static void build(List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§8• ").method_10852(TextAPI.Styles.getGradient(class_2561.method_43470("Current Anima: "), 1, 0x044146, 0x02630D, 2f)));
        tooltip.add(ClientAnimaData.getAnimaBar(18));
        tooltip.add(class_2561.method_43470(" "));
        
        if (class_437.method_25442()) {
            int current = ClientAnimaData.getCurrentAnima();
            int max = ClientAnimaData.getMaxAnima();
            int regen = ClientAnimaData.getRegenRate();
            
            tooltip.add(class_2561.method_43470("   §7Regen: §b+" + regen + "/sec")
                .method_10862(class_2583.field_24360.method_36139(0xAAAAAA)));
            
            // Integer division truncates. Missing 250 at 2 per second gives 125 s, shown as "2m
            // 5s", and missing 5 at 3 per second shows "1s". If regen is zero or below and the
            // pool is not full, neither the time line nor the status line is added.
            if (current < max && regen > 0) {
                int remaining = max - current;
                int secondsToFull = remaining / regen;
                int minutesToFull = secondsToFull / 60;
                int secondsRemainder = secondsToFull % 60;
                
                String timeText;
                if (minutesToFull > 0) {
                    timeText = minutesToFull + "m " + secondsRemainder + "s";
                } else {
                    timeText = secondsRemainder + "s";
                }
                
                tooltip.add(class_2561.method_43470("   §7Full in: §b" + timeText)
                    .method_10862(class_2583.field_24360.method_36139(0xAAAAAA)));
            } else if (current >= max) {
                tooltip.add(class_2561.method_43470("   §7Status: §aFull")
                    .method_10862(class_2583.field_24360.method_36139(0xAAAAAA)));
            }
            
            // A percentage from 25 to 79 adds no line; 80 or more adds the ready line, and below
            // 25 adds the critical line.
            int percentage = ClientAnimaData.getPercentage();
            if (percentage >= 80) {
                tooltip.add(class_2561.method_43470("   §a✓ Ready for combat")
                    .method_10862(class_2583.field_24360.method_36139(0x00FF00)));
            } else if (percentage < 25) {
                tooltip.add(class_2561.method_43470("   §c⚠ Anima critical")
                    .method_10862(class_2583.field_24360.method_36139(0xFF0000)));
            }
        } else {
            tooltip.add(class_2561.method_43470("\ue060§8 Hold [SHIFT] for more info")
                .method_10862(class_2583.field_24360.method_36139(0xAAAAAA)));
        }
        
        tooltip.add(class_2561.method_43470(" "));
    }
}
