/*
 * Keeps a tick countdown beside the inherited class_3989 state. method_18013 sets it; each update
 * after the parent's, method_5773 lowers it and calls method_31472 on reaching zero. The two NBT
 * overrides save and restore it under "DespawnDelay", so a reloaded entity continues the same
 * countdown.
 */
package net.elrano.resurgencecore.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3989;

public class SeasonalWandererEntity extends class_3989 {
    /**
     * -1 or any non-positive value means no countdown; 2 calls method_31472 on the second update.
     */
    private int despawnDelay = -1;
    private static final String DESPAWN_DELAY_KEY = "DespawnDelay";

    public SeasonalWandererEntity(class_1299<? extends class_3989> type, class_1937 world) {
        super(type, world);
    }

    public void method_18013(int ticks) {
        this.despawnDelay = ticks;
    }

    public int method_18014() {
        return despawnDelay;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Counts down only while the world's field_9236 flag is false.
        if (!method_37908().field_9236 && despawnDelay > 0) {
            despawnDelay--;
            if (despawnDelay == 0) {
                this.method_31472();
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569(DESPAWN_DELAY_KEY, despawnDelay);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // When the key is absent the field keeps its current value, -1 for a freshly built entity.
        if (nbt.method_10545(DESPAWN_DELAY_KEY)) {
            despawnDelay = nbt.method_10550(DESPAWN_DELAY_KEY);
        }
    }
}
