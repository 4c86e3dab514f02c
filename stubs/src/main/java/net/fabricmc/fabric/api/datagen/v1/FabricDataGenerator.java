package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric API's FabricDataGenerator: keeps the packs created (providers would add files; none are used here). */
public final class FabricDataGenerator {
    /** Packs created so far, in order. */
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** One output pack. */
    public static final class Pack {
    }
}
