/*
 * Item with a fixed tier, where 1 to 6 map to known values, that sets both its anima value, from a
 * lookup table, and its tooltip lines; tiers 4 and up also get a glint and an extra tooltip label.
 * It inherits the conduit and Fate Nexus use behaviour from ValidConduitItem, which reads
 * getAnimaValue.
 */
package net.elrano.resurgencecore.item.anima;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class AnimaCrystalItem extends ValidConduitItem {
    private final int tier;
    /**
     * Indexed by tier minus one, so tier 1 gives 50 and tier 6 gives 15000.
     */
    private static final int[] ANIMA_VALUES = {50, 150, 500, 1500, 5000, 15000};

    public AnimaCrystalItem(class_1792.class_1793 settings, int tier) {
        super(settings);
        this.tier = tier;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);

        // Tier and Anima value display
        String tierName = switch (tier) {
            case 1 -> "Minor";
            case 2 -> "Moderate";
            case 3 -> "Major";
            case 4 -> "Chaotic";
            case 5 -> "Superior";
            case 6 -> "Pristine";
            default -> "Unknown";
        };

        tooltip.add(class_2561.method_43470("Tier: " + tierName).method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470("Anima Energy: " + getAnimaValue()).method_27692(class_124.field_1078));

        // Extra description for tier 4 and above
        if (tier >= 4) {
            tooltip.add(class_2561.method_43470(" "));
            tooltip.add(class_2561.method_43470("Divine Age Material").method_27692(class_124.field_1065));
        }
    }

    public int getTier() {
        return tier;
    }

    @Override
    public int getAnimaValue() {
        // Tiers outside 1 to ANIMA_VALUES.length give 0 rather than an index error; tier 3 reads
        // index 2, giving 500.
        return tier > 0 && tier <= ANIMA_VALUES.length ? ANIMA_VALUES[tier - 1] : 0;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return tier >= 4; // Tier 4 and above have a glint
    }
}
