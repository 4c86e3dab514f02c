package net.elrano.resurgencecore.item.edicts.rewards;

import java.util.List;

import net.elrano.resurgencecore.item.edicts.EdictReward;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TideMirrorItem extends EdictReward {
    public TideMirrorItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("The ocean remembers all things.");
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            List<class_1309> targets = world.method_8390(class_1309.class, user.method_5829().method_1014(4.0), e -> e != user);
            // Push every nearby entity horizontally away from the user
            for (class_1309 t : targets) {
                double dx = t.method_23317() - user.method_23317();
                double dz = t.method_23321() - user.method_23321();
                // scale is 1 over the horizontal distance (0 when that distance is 0), so (dx, dz)
                // times scale has length 1 unless the entity is directly above or below the user.
                // For example, dx=3 and dz=4 give scale 0.2 and a push of (0.66, 0.2, 0.88).
                double scale = dx * dx + dz * dz > 0 ? 1 / Math.sqrt(dx * dx + dz * dz) : 0;
                // The horizontal push is 1.1 whatever the distance, or none at distance 0, and the
                // upward part is a fixed 0.2.
                t.method_18800(dx * scale * 1.1, 0.2, dz * scale * 1.1);
                t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
            }
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14887, class_3419.field_15248, 1f, 1f);
        }

        user.method_7357().method_7906(this, 100);
        return class_1271.method_29237(stack, world.method_8608());
    }
}
