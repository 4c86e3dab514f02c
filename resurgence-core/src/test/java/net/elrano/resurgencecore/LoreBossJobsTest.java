/*
 * Drives one shared Game through text commands and checks its text replies for lore commands, lore
 * pages, the Codex screen, boss commands, boss glow and the boss damage cut. The Game is started
 * once before all tests and closed after them, so its state carries from one test to the next.
 * Each test therefore works on its own joined players, entries or entities, and a test that
 * changes a global setting puts it back. entityId and health parse the ids and health values out
 * of the replies so the tests can check exact numbers.
 */
package net.elrano.resurgencecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs C5 (lore commands), P5 (lore pages, the Codex, client sync), C6 (boss commands) and P3 (boss levels), plus the
 * lore lock/reset rules and the boss damage rule. One game for the class: each test works on its own players, entries
 * and entities (the lore tests that change state use joined players; the boss rule test uses its own entity).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class LoreBossJobsTest {
    /**
     * Shared by every test in this class because of the PER_CLASS lifecycle; the default "Player"
     * and any boss or glow settings stay changed between tests.
     */
    private Game game;

    @BeforeAll
    void start(@TempDir Path dir) throws IOException {
        // No seasonal event (they change mob strength and hand out items), whatever today's date is.
        game = Game.start(dir.resolve("config"), Map.of(Game.EVENTS, Game.NO_EVENTS));
    }

    @AfterAll
    void stop() {
        game.close();
    }

    /**
     * Takes the first "spawned <digits> " in a spawn reply, so "spawned 42 minecraft:warden ..."
     * gives 42; without a match the test fails and shows the whole reply.
     */
    private static int entityId(String spawned) {
        Matcher m = Pattern.compile("spawned (\\d+) ").matcher(spawned);
        assertTrue(m.find(), spawned);
        return Integer.parseInt(m.group(1));
    }

    /**
     * Matches a whole line that starts with the id, then one type token, a quoted name and "health
     * X/", so "17 minecraft:phantom 'Phantom' health 19.9/20.0" gives 19.9 for id 17. The
     * line-start anchor keeps an id of 7 from matching a line for entity 17.
     */
    private static float health(String described, int id) {
        Matcher m = Pattern.compile("(?m)^" + id + " \\S+ '[^']*' health ([\\d.]+)/").matcher(described);
        assertTrue(m.find(), described);
        return Float.parseFloat(m.group(1));
    }

    @Test
    void c5LoreCommands() {
        game.send("join Archivist");
        String list = game.send("/resurgence lore list");
        assertTrue(list.contains("=== Available Lore Entries ===") && list.contains("Ages:"), list);
        assertTrue(list.contains("- first_age (The First Age)"), list);
        assertTrue(game.send("/resurgence lore unlock Archivist first_age").contains("Unlocked lore entry 'The First Age' for Archivist"));
        assertTrue(game.send("/resurgence lore lock Archivist first_age").contains("Locked lore entry 'The First Age' for Archivist"));
        // 69 is the number of entries in the lore config the game writes for itself, so this check
        // breaks if entries are added to or removed from that default.
        assertTrue(game.send("/resurgence lore unlockall Archivist").contains("Unlocked 69 lore entries for Archivist"));
        // unlockall really unlocked it: a further unlock is refused as a duplicate
        assertTrue(game.send("/resurgence lore unlock Archivist first_age").contains("Archivist [chat] You have already unlocked this loreTab entry."));
        assertTrue(game.send("/resurgence lore reset Archivist").contains("Reset all lore entries for Archivist"));
        // After the reset the same unlock is a first-time unlock again, which shows that reset
        // cleared what unlockall set.
        assertFalse(game.send("/resurgence lore unlock Archivist first_age").contains("already unlocked"));
    }

    @Test
    void p5LorePageUnlocksEntryAndTheCodexShowsIt() {
        // Runs as the default "Player": the inventory is emptied so that "use" acts on the page,
        // and the nbt command sets LoreId on the held page.
        game.send("clear", "give resurgence-core:lore_page", "nbt LoreId second_age");
        String used = game.send("use");
        assertTrue(used.contains("Player [chat] New lore entry unlocked: The Second Age"), used);
        assertFalse(game.send("inv").contains("lore_page"), "a first-time page is used up");

        game.send("give resurgence-core:lore_book");
        assertTrue(game.send("use").contains("[screen] LoreBookScreen"));
        // Opens the Ages tab and dumps the open screen, whose buttons list only the entries this
        // client knows.
        String ages = game.send("click Ages", "screen");
        assertTrue(ages.contains("[button] The Second Age"), ages);
        assertFalse(ages.contains("[button] The First Age"), ages);

        // An operator unlock reaches the open client's Codex at once (lore_unlock packet)
        game.send("esc", "/resurgence lore unlock Player first_age", "use");
        assertTrue(game.send("click Ages", "screen").contains("[button] The First Age"));

        // After a lock, the full sync on respawn leaves only what is still unlocked
        game.send("esc", "/resurgence lore lock Player first_age", "respawn", "clear", "give resurgence-core:lore_book", "use");
        ages = game.send("click Ages", "screen");
        assertTrue(ages.contains("[button] The Second Age") && !ages.contains("[button] The First Age"), ages);
        game.send("esc");
    }

    @Test
    void loreLockAndResetRules() {
        game.send("join Scribe");
        String unknown = game.send("/resurgence lore unlock Scribe no_such_entry");
        assertTrue(unknown.contains("Lore entry not found: no_such_entry"), unknown);

        // lock takes an unlocked entry away: unlocking it again is a fresh unlock, not a duplicate
        game.send("/resurgence lore unlock Scribe fourth_age", "/resurgence lore lock Scribe fourth_age");
        assertFalse(game.send("/resurgence lore unlock Scribe fourth_age").contains("already unlocked"));
        // The same unlock a second time is refused, which shows the fresh unlock just before it
        // really took effect.
        assertTrue(game.send("/resurgence lore unlock Scribe fourth_age").contains("Scribe [chat] You have already unlocked"));

        // reset wipes every entry: a page of a formerly unlocked entry unlocks again and is used up
        game.send("/resurgence lore unlockall Scribe", "/resurgence lore reset Scribe");
        game.send("as Scribe give resurgence-core:lore_page", "as Scribe nbt LoreId fourth_age");
        assertTrue(game.send("as Scribe use").contains("Scribe [chat] New lore entry unlocked: Age of Mortals"));
        // a page of an entry already known unlocks nothing and is kept
        game.send("as Scribe give resurgence-core:lore_page", "as Scribe nbt LoreId fourth_age");
        assertFalse(game.send("as Scribe use").contains("New lore entry"));
        assertTrue(game.send("as Scribe inv").contains("lore_page"));
    }

    @Test
    void c6BossCommands() {
        String list = game.send("/resurgence boss list");
        // 34 is the default boss list; setting the vex below adds a 35th entry, which is why info
        // later counts 35.
        assertTrue(list.contains("• Level 40: minecraft:warden") && list.contains("Total: 34 bosses"), list);
        // entity ids hold a ':' so brigadier's string argument needs them quoted
        assertTrue(game.send("/resurgence boss set \"minecraft:vex\" 12").contains("Set level requirement for minecraft:vex to 12"));
        game.send("spawn minecraft:vex 3 64 -3");
        String check = "/resurgence boss check @e[type=minecraft:vex,limit=1]";
        assertTrue(game.send(check).contains("Entity: minecraft:vex requires level 12"));
        assertTrue(game.send("/resurgence boss list").contains("• Level 12: minecraft:vex"));
        String info = game.send("/resurgence boss info Player");
        // At level 1 the player is under every requirement, including the vex's new 12, so all 35
        // bosses are out of reach.
        assertTrue(info.contains("Player: Player - Level 1") && info.contains("Can fight: 0 bosses | Cannot fight: 35 bosses"), info);
        assertTrue(game.send("/resurgence boss remove \"minecraft:vex\"").contains("Removed level requirement for minecraft:vex"));
        assertTrue(game.send("/resurgence boss remove \"minecraft:vex\"").contains("No requirement found for: minecraft:vex"));
        assertTrue(game.send(check).contains("Entity: minecraft:vex has NO level requirement"));

        assertTrue(game.send("/resurgence boss glow color purple").contains("Boss glow color set to PURPLE"));
        assertTrue(game.send("/resurgence boss glow color pink").contains("Invalid color! Valid colors:"));
        assertTrue(game.send("/resurgence boss glow disable").contains("Boss glow highlighting DISABLED"));
        String glow = game.send("/resurgence boss glow info");
        assertTrue(glow.contains("Enabled: NO") && glow.contains("Color: PURPLE") && glow.contains("Update Interval: 10 ticks"), glow);
        assertTrue(game.send("/resurgence boss glow enable").contains("Bosses will glow PURPLE when too high level"));
        assertTrue(game.send("/resurgence boss reload").contains("Config reload requires server restart"));
        // Puts the colour back to red, because this Game is shared with the tests that follow.
        game.send("/resurgence boss glow color red");
    }

    @Test
    void p3BossLevels() {
        // The glow is refreshed every 10 ticks, the interval that glow info reports, so ticking 10
        // is enough for the level-1 player's warden to be marked glowing.
        int warden = entityId(game.send("spawn minecraft:warden 40 64 0"));
        assertTrue(game.send("tick 10", "entities").matches("(?s).*\\n" + warden + " minecraft:warden [^\\n]*\\(glowing\\).*"),
                "a boss above the player's level glows");

        // Amplifier 255 is Strength 256, and each Strength level adds 3 damage: a bare hand's 1
        // plus 768 gives 769, and the 90% cut leaves 76.9 off the warden's 500.
        game.send("effect minecraft:strength 60 255");
        String hit = game.send("attack " + warden);
        assertTrue(hit.contains("Player [action bar] ⚠ Level Requirement: 40 (Your Level: 1) - Damage Reduced by 90%"), hit);
        assertEquals(500 - 76.9f, health(hit, warden), 0.01f, "(1 + 3 * 256) damage, 10% of it");

        String kill = "";
        // Each hit removes 76.9, so the 423.1 left needs 6 more hits; the 7-hit limit gives one
        // spare, and the loop stops as soon as the title message shows up.
        for (int i = 0; i < 7 && !kill.contains("Title Unlocked"); i++) kill = game.send("attack " + warden);
        assertTrue(kill.contains("Title Unlocked") && kill.contains("Silent"), "killing the warden unlocks its title: " + kill);
    }

    @Test
    void bossDamageIsReducedOnlyUnderTheRequiredLevel() {
        // Fighter is a fresh player at level 1, and its unarmed hit does 1 damage to a 20-health
        // phantom.
        game.send("join Fighter", "/resurgence boss set \"minecraft:phantom\" 12");
        int phantom = entityId(game.send("spawn minecraft:phantom 3 64 3"));
        String under = game.send("as Fighter attack " + phantom);
        assertEquals(19.9f, health(under, phantom), 0.001f, "1 damage at 10%");
        assertTrue(under.contains("Fighter [action bar] ⚠ Level Requirement: 12 (Your Level: 1)"), under);

        game.send("/resurgence level debug set 11 Fighter");
        // Each hit's damage is taken from the health left by the hit before: 19.9 minus 0.1 at
        // level 11.
        assertEquals(19.8f, health(game.send("as Fighter attack " + phantom), phantom), 0.001f, "one level short is still reduced");
        game.send("/resurgence level debug set 12 Fighter");
        String at = game.send("as Fighter attack " + phantom);
        // At level 12 the full 1 damage lands, taking 19.8 down to 18.8.
        assertEquals(18.8f, health(at, phantom), 0.001f, "at the required level the full damage lands");
        assertFalse(at.contains("Level Requirement"), at);

        // a mob without a requirement takes full damage from an under-levelled player
        game.send("/resurgence boss remove \"minecraft:phantom\"", "join Rookie");
        // Rookie is a fresh level-1 player, and with no requirement on the phantom its 1 damage is
        // not cut: 18.8 becomes 17.8.
        assertEquals(17.8f, health(game.send("as Rookie attack " + phantom), phantom), 0.001f);
    }
}
