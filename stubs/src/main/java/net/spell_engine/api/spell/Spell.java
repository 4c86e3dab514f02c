package net.spell_engine.api.spell;

/** Stand-in for Spell Engine's spell definition (read from data/<ns>/spells/<path>.json): only its cost. */
public class Spell {
    public Cost cost = new Cost();

    public static class Cost {
        /** Item id consumed as ammo per cast ("" or null = none). */
        public String item_id = "";
    }
}
