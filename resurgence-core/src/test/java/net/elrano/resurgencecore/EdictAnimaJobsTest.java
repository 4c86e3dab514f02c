/*
 * Drives a running Game through text commands and checks the text each command returns: `send`
 * hands back the output of the commands it is given, in order. Every test calls `start` first,
 * which builds a fresh game whose config lives in its own temporary folder, and `stop` closes it
 * afterwards. The menu helpers depend on call order. `learn` must come before `openMenu`, because
 * the first `openMenu` in a test records the icon cells of whatever edicts are unlocked at that
 * moment. After that, `select` and `shape` click those recorded cells in the open menu.
 * `storedAnima` reads the conduit's stored amount from the block dump.
 */
package net.elrano.resurgencecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs P6 (edicts and the edict menu) and P7 (player anima, the conduit network, rifts, the Fate Nexus), plus the
 * rules of combination matching and of conduit charging. A fresh game per test: the combination paths take anima from
 * the one conduit near the player (who stands at 0 64 0), so tests must not share conduits.
 */
class EdictAnimaJobsTest {
    /** The conduit next to the player, within the 5 blocks the edict menu draws anima from. */
    private static final String CONDUIT = "2 64 0";

    /**
     * JUnit gives each test its own directory and deletes it afterwards, so config files written
     * by one test never reach another.
     */
    @TempDir
    Path dir;
    /**
     * Stays null until `start` runs; `stop` relies on that when a test fails before starting the
     * game.
     */
    private Game game;
    /** Edict name → "x y" of its icon in the edict menu's grid (the grid follows the config's map order). */
    private final Map<String, String> cells = new HashMap<>();

    /**
     * `edictCombinationMatchingRules` passes its own one-entry combination table here; the other
     * tests pass null.
     */
    private void start(String combinations) throws IOException {
        // No seasonal event (daily gifts would put raw anima into the inventory), whatever today's date is.
        game = Game.start(dir.resolve("config"),
                Game.files(Game.EVENTS, Game.NO_EVENTS, "resurgence-core/edicts/edict_combinations.json5", combinations));
    }

    @AfterEach
    void stop() {
        // Guards cleanup for tests that threw before `start` set the game.
        if (game != null) game.close();
    }

    /**
     * Looks the conduit up with the `block` command and takes the first `StoredAnima:` number in
     * its dump.
     */
    private int storedAnima(String pos) {
        String block = game.send("block " + pos);
        Matcher m = Pattern.compile("StoredAnima:(\\d+)").matcher(block);
        // Fails with the whole block dump as the message, instead of letting `m.group` throw
        // `IllegalStateException`, when the position holds no stored anima.
        assertTrue(m.find(), block);
        return Integer.parseInt(m.group(1));
    }

    /** Uses one edict item of each name (unlocking it), from an empty inventory. */
    private void learn(String... edicts) {
        // After the clear, the given edict is the only item held, so the bare `use` acts on it;
        // each use must answer "unlocked!", and the edict name is the failure message.
        game.send("clear");
        for (String edict : edicts) {
            assertTrue(game.send("give resurgence-core:edict_" + edict, "use").contains("unlocked!"), edict);
        }
    }

    /** Opens the edict menu (sneak, empty hand, on the conduit) and finds the icon of every unlocked edict by hovering. */
    private void openMenu() {
        // `clear` empties the hand first, since a held item would be used on the conduit instead
        // of opening the menu.
        game.send("clear", "sneak on");
        assertTrue(game.send("use " + CONDUIT).contains("[screen] EdictMenuScreen"));
        // Sneaking is turned off again so that later uses of the conduit charge it rather than
        // reopen the menu.
        game.send("sneak off");
        // The cell map is built only on the first call in a test; later calls just reopen the
        // screen, so edicts learned afterwards get no cell.
        if (!cells.isEmpty()) return;
        // Probes 26 grid positions in rows of 9 cells, each 20 pixels apart, starting at x 125 and
        // y 52; the +8 aims inside each cell. For example, i = 10 is column 1, row 1, giving "153
        // 80".
        for (int i = 0; i < 26; i++) {
            String cell = (125 + 20 * (i % 9) + 8) + " " + (52 + 20 * (i / 9) + 8);
            // An empty cell answers "nothing there" and is skipped.
            if (game.send("clickat " + cell).contains("nothing there")) continue;
            // Clicking an icon shows its tooltip, and the word after `edict_` becomes the map key.
            Matcher m = Pattern.compile("\\[tooltip] item\\.resurgence-core\\.edict_(\\w+)").matcher(game.send("screen"));
            assertTrue(m.find());
            cells.put(m.group(1), cell);
            // Empties the slots again, so the probing clicks leave no edicts selected.
            game.send("click Clear");
        }
    }

    /** Puts the edicts into the menu's slots in this order; returns the screen. */
    private String select(String... edicts) {
        // Each click puts one edict into the next free slot, so the argument order is the slot
        // order.
        for (String edict : edicts) assertFalse(game.send("clickat " + cells.get(edict)).contains("nothing there"), edict);
        return game.send("screen");
    }

    /**
     * Returns only the output of the Shape click, which carries the cost line and the effect
     * messages.
     */
    private String shape(String... edicts) {
        select(edicts);
        return game.send("click Shape");
    }

    @Test
    void p6EdictsUnlockAndCombineAtTheConduit() throws IOException {
        start(null);
        // The pristine crystal brings the conduit to 10000, which the "9500 remaining" check below
        // relies on.
        game.send("setblock " + CONDUIT + " resurgence-core:anima_conduit", "give resurgence-core:pristine_anima_crystal", "use " + CONDUIT);
        learn("umbra");
        // A second use of a known edict must not consume it.
        String again = game.send("give resurgence-core:edict_umbra", "use");
        assertTrue(again.contains("You already know this Edict."), again);
        assertTrue(game.send("inv").contains("edict_umbra"), "a known edict is not used up");
        // `learn` clears the inventory first, so the leftover umbra edict is gone before these are
        // used.
        learn("divide", "anima", "seal", "return", "bind", "ignis", "arcana", "voxis", "pietra", "vitalis", "endure");

        openMenu();
        // Selecting alone already shows the preview; nothing is paid until Shape is clicked.
        String preview = select("anima", "bind");
        assertTrue(preview.contains("Combination Found:") && preview.contains("The Edict of Binding Between Life and"), preview);
        String advancement = game.send("click Shape");
        assertTrue(advancement.contains("Conduit: -500 anima (9500 remaining)"), advancement);
        assertTrue(advancement.contains("You feel a destiny shift within you: Verdant Reach"), advancement);
        assertTrue(advancement.contains("The conduit strains under the edict's power..."));
        // Damage rises to 1 after this first combination.
        assertTrue(game.send("block " + CONDUIT).contains("damage=1"));

        String attribute = shape("arcana", "voxis");
        assertTrue(attribute.contains("The Edicts reshape your essence...") && attribute.contains("Applied: +4.0"), attribute);
        // This combination's reward is a relic item, checked in the inventory next.
        assertTrue(shape("anima", "bind", "ignis").contains("A relic arrives within reach..."));
        assertTrue(game.send("inv").contains("resurgence-core:heartflame"));
        assertTrue(shape("pietra", "vitalis", "endure").contains("A new prayer has been revealed to you: piety"));

        assertTrue(shape("umbra", "divide", "anima").contains("A rift tears open above the conduit..."));
        // The rift appears six blocks above the conduit, at y 70.
        assertTrue(game.send("block 2 70 0").contains("resurgence-core:anomaly_rift"));
        assertTrue(shape("seal", "return").contains("The Anomaly Rift has been sealed!"));
        assertTrue(game.send("block 2 70 0").contains("minecraft:air"));
        // Six Shape clicks at 500 each plus 500 for sealing: 10000 − 3000 − 500 = 6500.
        assertEquals(10000 - 6 * 500 - 500, storedAnima(CONDUIT), "six combinations, and sealing costs 500 more");
    }

    @Test
    void edictCombinationMatchingRules() throws IOException {
        // The entry's key lists the edicts in a different order from its `required` array, and the
        // test selects them in yet other orders.
        start("""
                {"entries": {"edict_ignis+edict_terra+edict_voxis": {"required": ["edict_voxis", "edict_ignis", "edict_terra"],
                  "result_type": "effect", "result_value": "minecraft:strength,600,1", "description": "Embers of the mountain."}}}
                """);
        // Raw anima (300) plus a shard (100) leaves 400 stored, below the 500 cost.
        game.send("setblock " + CONDUIT + " resurgence-core:anima_conduit", "give resurgence-core:raw_anima", "use " + CONDUIT,
                "give resurgence-core:anima_shard", "use " + CONDUIT);
        learn("voxis", "ignis", "terra");
        openMenu();

        // too little anima in the conduit (400 of 500): nothing is taken and nothing happens
        String poor = shape("voxis", "ignis", "terra");
        assertTrue(poor.contains("Not enough anima in the conduit to combine edicts!"), poor);
        assertFalse(poor.contains("Your blood hums"), poor);
        assertEquals(400, storedAnima(CONDUIT));

        // the order the three edicts are put in does not matter
        game.send("esc", "give resurgence-core:anima_ingot 3", "use " + CONDUIT, "use " + CONDUIT, "use " + CONDUIT);
        openMenu();
        String first = shape("voxis", "ignis", "terra");
        assertTrue(first.contains("Conduit: -500 anima (1400 remaining)") && first.contains("Your blood hums with ancient power..."), first);
        // The effect listing shows `strength,600,1` as strength x 2, because amplifier 1 is level
        // 2.
        assertTrue(game.send("effect minecraft:water_breathing 1").contains("minecraft:strength x 2, Duration: 600"));
        assertTrue(select("terra", "voxis", "ignis").contains("Combination Found:"));
        String reordered = game.send("click Shape");
        // A repeat of a known combination is still paid for and still applies its effect; it only
        // reports the repeat.
        assertTrue(reordered.contains("This combination has already been discovered.") && reordered.contains("Your blood hums"), reordered);

        // two of the three are no known combination
        assertTrue(select("ignis", "terra").contains("No valid combination."));
        String unknown = game.send("click Shape");
        // An unmatched Shape applies no effect.
        assertTrue(unknown.contains("The edicts do not form any known command.") && !unknown.contains("Your blood hums"), unknown);
    }

    @Test
    void p7PlayerAnimaPool() throws IOException {
        start(null);
        // The lazy `.*?` lets the two groups capture the tooltip's current/max pair.
        Pattern pool = Pattern.compile("\\[tooltip] .*?(\\d+)/(\\d+)");
        game.send("/resurgence ui profile");
        // hovering the profile's anima box shows the client's copy of the pool
        Matcher before = pool.matcher(game.send("clickat 298 45", "screen"));
        assertTrue(before.find());
        assertEquals(105, Integer.parseInt(before.group(2)), "100 + 5 per level");
        Matcher regen = pool.matcher(game.send("tick 20", "screen"));
        assertTrue(regen.find());
        // Twenty ticks add exactly one point.
        assertEquals(Integer.parseInt(before.group(1)) + 1, Integer.parseInt(regen.group(1)), "1 anima per 20 ticks");

        // Going to level 3 raises the maximum by 10 (105 to 115), and the current value rises by
        // the same 10.
        String levelUp = game.send("/resurgence level debug set 3");
        assertTrue(levelUp.contains("+5 max anima!"), levelUp);
        Matcher after = pool.matcher(game.send("screen"));
        assertTrue(after.find());
        assertEquals(115, Integer.parseInt(after.group(2)));
        assertEquals(Integer.parseInt(regen.group(1)) + 10, Integer.parseInt(after.group(1)), "current rises with max");

        // with a second player online each still regains 1 per 20 ticks
        game.send("join Other");
        Matcher twoOnline = pool.matcher(game.send("tick 20", "screen"));
        assertTrue(twoOnline.find());
        assertEquals(Integer.parseInt(after.group(1)) + 1, Integer.parseInt(twoOnline.group(1)));
    }

    @Test
    void p7ConduitNetwork() throws IOException {
        start(null);
        // The ingot leaves 500 stored; with a crystal in hand, sneaking still charges rather than
        // opening the menu, giving 500 + 150 = 650.
        game.send("setblock " + CONDUIT + " resurgence-core:anima_conduit", "give resurgence-core:anima_ingot", "use " + CONDUIT);
        game.send("give resurgence-core:moderate_anima_crystal", "sneak on");
        String sneaked = game.send("use " + CONDUIT, "sneak off");
        assertTrue(sneaked.contains("Conduit Charged") && sneaked.contains("+150 anima (650/10000)"), sneaked);

        // four active pillars within 8 power it (the last one, placed next to it, updates it)
        game.send("clear", "give resurgence-core:edict_pillar 4", "place 6 64 0", "place 2 64 -4", "place -2 64 4");
        assertTrue(game.send("block " + CONDUIT).contains("powered=false"));
        // The fourth pillar is placed beside the conduit, and that neighbour change is what
        // updates its powered state.
        game.send("place 3 64 0");
        assertTrue(game.send("block 3 66 0").contains("part=top"));
        assertTrue(game.send("block " + CONDUIT).contains("powered=true"));

        // an anchor links to the conduit; its resonance (pillars within 6) lowers the combination cost
        game.send("setblock 4 64 3 resurgence-core:edict_anchor", "tick 40");
        String anchor = game.send("use 4 64 3");
        assertTrue(anchor.contains("Edict Anchor — Linked to conduit") && anchor.contains("Resonance: 3/3"), anchor);
        assertTrue(anchor.contains("Cost reduction active: -50 anima per combination"));
        learn("anima", "bind");
        openMenu();
        assertTrue(game.send("screen").contains("| Cost: 450 per combination"));
        // With the 50 reduction the cost is 450, so 650 − 450 = 200.
        assertTrue(shape("anima", "bind").contains("Conduit: -450 anima (200 remaining)"));
        game.send("esc");
        // Shaping a combination cuts the power and damages the conduit.
        assertTrue(game.send("block " + CONDUIT).contains("powered=false,damage=1"));

        // the resonator repairs it with a crystal worth 1000+, and power returns
        game.send("clear", "give resurgence-core:anima_resonator", "give resurgence-core:chaotic_anima_crystal");
        // The crystal repairs the conduit but adds no stored anima, so the amount stays 200; the
        // deposit check below relies on that.
        assertTrue(game.send("use " + CONDUIT).contains("Conduit Repaired (0/3)"));
        assertTrue(game.send("block " + CONDUIT).contains("powered=true,damage=0"));
        assertFalse(game.send("inv").contains("chaotic_anima_crystal"), "the source is used up");
        // The resonator, now alone in hand, scans the conduit on a second use.
        String scan = game.send("use " + CONDUIT);
        assertTrue(scan.contains("Type: Anima Conduit") && scan.contains("Anima Level: Moderate (Regulated)"), scan);

        // deposits feed it: wild 100 every 80 ticks, unstable 50 every 100 ticks, each losing a charge
        game.send("setblock 1 64 3 resurgence-core:wild_anima_deposit", "setblock 2 64 -6 resurgence-core:unstable_anima_deposit");
        // 15 sources: the conduit, 4 pillars of 3 parts each, and 2 deposits.
        assertTrue(game.send("use").contains("Detected 15 anima sources within range"), "conduit, 4 pillars of 3 parts, 2 deposits");
        // In 100 ticks the wild deposit pays 100 once (at 80) and the unstable one pays 50 once
        // (at 100), giving 200 + 150; each loses one charge.
        game.send("tick 100");
        assertEquals(200 + 150, storedAnima(CONDUIT));
        assertTrue(game.send("block 1 64 3").contains("charge=7") && game.send("block 2 64 -6").contains("charge=4"));
        game.send("clear");
        // With an empty hand, using a deposit reports its charge.
        assertTrue(game.send("use 1 64 3").contains("Wild Anima Deposit — Active Charge: 7/8"));
        // ... and the wild one pulses a random effect on those within 4 blocks every 200 ticks
        game.send("tick 100");
        String effects = game.send("effect minecraft:water_breathing 1");
        // `(?s)` lets `.*` span the multi-line effect listing.
        assertTrue(effects.matches("(?s).*minecraft:(speed|slowness|glowing|weakness) .*"), effects);
    }

    @Test
    void p7RiftsAndTheFateNexus() throws IOException {
        start(null);
        // The superior crystal stores 5000, enough for the opening and the sealing.
        game.send("setblock " + CONDUIT + " resurgence-core:anima_conduit", "give resurgence-core:superior_anima_crystal", "use " + CONDUIT);
        learn("umbra", "divide", "anima", "seal", "return");
        openMenu();
        shape("umbra", "divide", "anima");
        game.send("esc");
        // the rift grows every 200 ticks; from intensity 2 it darkens those within 6
        assertTrue(game.send("tick 200", "block 2 70 0").contains("intensity=1,stabilized=false"));
        assertTrue(game.send("tick 200", "block 2 70 0").contains("intensity=2"));
        assertTrue(game.send("effect minecraft:water_breathing 1").contains("minecraft:darkness"));

        // a stabilized reality anchor calms it; it then feeds the conduit (harvest) instead of growing
        game.send("setblock 2 67 3 resurgence-core:reality_anchor");
        assertTrue(game.send("use 2 67 3").contains("Reality Anchor stabilized"));
        assertTrue(game.send("tick 40", "block 2 70 0").contains("stabilized=true"));
        int stored = storedAnima(CONDUIT);
        // While stabilized, the rift adds 75 anima to the conduit over these 80 ticks.
        game.send("tick 80");
        assertEquals(stored + 75, storedAnima(CONDUIT));

        // the Fate Nexus wakes with a conduit within 10 and a linked anchor within 8
        game.send("setblock -2 64 -2 resurgence-core:fate_nexus");
        assertTrue(game.send("use -2 64 -2").contains("The Fate Nexus is dormant"));
        // The anchor near the nexus needs the 60 ticks to link before the nexus wakes.
        game.send("setblock -2 64 2 resurgence-core:edict_anchor", "tick 60");
        assertTrue(game.send("use -2 64 -2").contains("[screen] FateNexusScreen"));
        game.send("esc", "give resurgence-core:chaotic_anima_crystal", "sneak on");
        // Sneak-using the nexus with a chaotic crystal raises insight by one step.
        assertTrue(game.send("use -2 64 -2").contains("Insight increased to 1/3"));
        game.send("sneak off", "clear");
        // With an empty hand, using the nexus opens its screen, which then shows insight and
        // discoveries.
        String nexus = game.send("use -2 64 -2", "screen");
        assertTrue(nexus.contains("Insight: Faint (1/3)") && nexus.contains("Discovered: 1/35"), nexus);
        game.send("esc");

        // sealing: 500 more anima, the nexus adds XP, and the anchored conduit takes no damage
        openMenu();
        // Read after the menu opens, so the difference below covers only the Shape click.
        stored = storedAnima(CONDUIT);
        String sealed = shape("seal", "return");
        assertTrue(sealed.contains("The Anomaly Rift has been sealed!") && sealed.contains("Fate Nexus amplifies the edict"), sealed);
        // 500 for the combination plus 500 for sealing.
        assertEquals(stored - 1000, storedAnima(CONDUIT));
        assertTrue(game.send("block 2 70 0").contains("minecraft:air"));
        // Damage is still 1 from the opening combination, so sealing added none.
        assertTrue(game.send("block " + CONDUIT).contains("damage=1"), "only the opening damaged it");
        assertTrue(game.send("entities").contains("minecraft:item"), "crystals drop from the sealed rift");
    }

    @Test
    void conduitChargeValuePerItemAndFull() throws IOException {
        start(null);
        game.send("setblock " + CONDUIT + " resurgence-core:anima_conduit");
        // Running totals: 50, 200, 700, 2200, 7200, 7700, 8000, 8100, each checked in the charge
        // message.
        String[][] values = {{"minor_anima_crystal", "50"}, {"moderate_anima_crystal", "150"}, {"major_anima_crystal", "500"},
                {"chaotic_anima_crystal", "1500"}, {"superior_anima_crystal", "5000"}, {"anima_ingot", "500"},
                {"raw_anima", "300"}, {"anima_shard", "100"}};
        int total = 0;
        for (String[] item : values) {
            total += Integer.parseInt(item[1]);
            String used = game.send("clear", "give resurgence-core:" + item[0], "use " + CONDUIT);
            assertTrue(used.contains("+" + item[1] + " anima (" + total + "/10000)"), used);
            assertFalse(game.send("inv").contains(item[0]), item[0] + " is used up");
        }
        // a rune is no conduit fuel
        assertFalse(game.send("clear", "give resurgence-core:anima_rune", "use " + CONDUIT).contains("anima ("));
        // the last item fills it only partly and is still used up; then it is full and refuses
        assertTrue(game.send("clear", "give resurgence-core:pristine_anima_crystal", "use " + CONDUIT).contains("+1900 anima (10000/10000)"));
        assertFalse(game.send("inv").contains("pristine"));
        String full = game.send("give resurgence-core:minor_anima_crystal", "use " + CONDUIT);
        // The use is reported as a failure, and the crystal stays in the inventory.
        assertTrue(full.contains("Conduit is fully charged!") && full.contains(": fail"), full);
        assertTrue(game.send("inv").contains("minor_anima_crystal"), "a full conduit takes nothing");
        String sneaked = game.send("sneak on", "use " + CONDUIT);
        // Sneaking on a full conduit reports the full state together with its level.
        assertTrue(sneaked.contains("Conduit is fully charged! (10000/10000)"), sneaked);
        assertEquals(10000, storedAnima(CONDUIT));
    }
}
