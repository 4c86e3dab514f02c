package net.minecraft;

/** Stand-in for the game's tooltip context (TooltipContext): only what the mod uses, doing the plain thing its name says. */
public interface class_1836 {
    /** Advanced tooltips (F3+H): the item id is shown. */
    boolean method_8035();

    /** The default tooltip contexts (TooltipContext.Default). */
    public static record class_1837(boolean advanced, boolean creative) implements class_1836 {
        /** Plain tooltips. */
        public static final class_1837 field_41070 = new class_1837(false, false);

        @Override
        public boolean method_8035() {
            return advanced;
        }
    }
}
