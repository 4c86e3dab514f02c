package net.minecraft;

/** Stand-in for the game's block entity update packet (BlockEntityUpdateS2CPacket): only what the mod uses, doing the plain thing its name says. */
public class class_2622 implements class_2596<class_2602> {
    public final class_2338 pos;
    public final class_2591<?> blockEntityType;
    public final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> blockEntityType, class_2487 nbt) {
        this.pos = pos;
        this.blockEntityType = blockEntityType;
        this.nbt = nbt;
    }

    /** create: carries the entity's initial chunk data. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887());
    }
}
