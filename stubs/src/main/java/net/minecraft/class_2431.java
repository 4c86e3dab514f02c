package net.minecraft;

/** Stand-in for the game's ore that drops experience (ExperienceDroppingBlock): only what the mod uses, doing the plain thing its name says. */
public class class_2431 extends class_2248 {
    /** Experience dropped when mined. */
    public final class_6019 experience;

    public class_2431(class_4970.class_2251 settings, class_6019 experience) {
        super(settings);
        // The value is only stored here; the game drops this much experience when the block is
        // mined without silk touch.
        this.experience = experience;
    }
}
