package net.spell_engine.api.spell;

/** Stand-in for Spell Engine's spell definition (read from data/<ns>/spells/<path>.json): its impacts and its cost. */
public class Spell {
    public Impact[] impact = new Impact[0];
    public Cost cost = new Cost();

    public static class Impact {
        public Action action = new Action();

        public static class Action {
            /** Only "STATUS_EFFECT" is done here. */
            public String type = "";
            public StatusEffect status_effect;

            public static class StatusEffect {
                public String effect_id;
                /** Seconds. */
                public float duration = 10;
                public int amplifier = 0;
            }
        }
    }

    public static class Cost {
        /** Item id consumed as ammo per cast ("" or null = none). */
        public String item_id = "";
    }
}
