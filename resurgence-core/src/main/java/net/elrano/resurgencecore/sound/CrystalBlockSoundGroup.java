/*
 * A record that pairs a hit sound with a chime sound and defines one shared instance per crystal
 * block. All seven constants pass the same two class_3417 fields, so every block currently sounds
 * alike.
 */
package net.elrano.resurgencecore.sound;

import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * The record's generated equals compares components, so any two of these constants compare equal.
 */
public record CrystalBlockSoundGroup(class_3414 hitSound, class_3414 chimeSound) {

    /**
     * To give one block its own sounds, change only that constant's arguments; the others stay
     * unaffected.
     */
    public static final CrystalBlockSoundGroup AMBER_BLOCK = new CrystalBlockSoundGroup(
            class_3417.field_26982, class_3417.field_26980
    );

    public static final CrystalBlockSoundGroup AZURITE_BLOCK = new CrystalBlockSoundGroup(
            class_3417.field_26982, class_3417.field_26980
    );

    public static final CrystalBlockSoundGroup BLUE_CALCITE_BLOCK = new CrystalBlockSoundGroup(
            class_3417.field_26982, class_3417.field_26980
    );

    public static final CrystalBlockSoundGroup PERIDOT_BLOCK = new CrystalBlockSoundGroup(
            class_3417.field_26982, class_3417.field_26980
    );

    public static final CrystalBlockSoundGroup RUBELLITE_BLOCK = new CrystalBlockSoundGroup(
            class_3417.field_26982, class_3417.field_26980
    );

    public static final CrystalBlockSoundGroup SPINEL_BLOCK = new CrystalBlockSoundGroup(
            class_3417.field_26982, class_3417.field_26980
    );

    public static final CrystalBlockSoundGroup TOPAZ_BLOCK = new CrystalBlockSoundGroup(
            class_3417.field_26982, class_3417.field_26980
    );

}
