package net.minecraft;

/** Stand-in for the game's mob with AI (MobEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1308 extends class_1309 {
    private boolean persistent;
    private class_3730 spawnReason;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** createMobAttributes: the living attributes plus attack damage. */
    public static class_5132.class_5133 method_26828() {
        return createLivingAttributes().method_26867(class_5134.field_23721);
    }

    /** initialize: called once when the mob is spawned; remembers why and returns the spawn data unchanged. */
    public class_1315 method_5943(class_3218 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        this.spawnReason = spawnReason;
        return entityData;
    }

    public class_3730 getSpawnReason() {
        return spawnReason;
    }

    /** setPersistent: the mob never despawns. */
    public void method_5971() {
        persistent = true;
    }

    public boolean isPersistent() {
        return persistent;
    }
}
