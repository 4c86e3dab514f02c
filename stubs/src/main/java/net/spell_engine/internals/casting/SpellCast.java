package net.spell_engine.internals.casting;

import net.minecraft.class_1799;

/** Stand-in for Spell Engine's casting types: the outcome of a cast attempt. */
public final class SpellCast {
    private SpellCast() {}

    /** result: NONE (no cast), SUCCESS, or MISSING_ITEM (ammo absent); ammo: the stack to take one from (may be empty). */
    public record Attempt(Result result, class_1799 ammo) {
        public enum Result { NONE, SUCCESS, MISSING_ITEM }

        public static Attempt none() { return new Attempt(Result.NONE, class_1799.field_8037); }

        public boolean isSuccess() { return result == Result.SUCCESS; }
    }
}
