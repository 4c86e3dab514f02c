package net.minecraft;

/** Stand-in for the game's particle type without parameters (DefaultParticleType): only what the mod uses, doing the plain thing its name says. */
public class class_2400 implements class_2394 {
    private final class_2960 id;

    public class_2400(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
