/*
 * Checks faction picking, pledging and reputation, and class and subclass selection, each test on
 * a fresh game in its own temp dir, since those choices are the state under test. start writes the
 * factions and classes configs given, and a null text leaves that file unwritten so the game uses
 * its default. Play follows a fixed order: the faction picker opens on join, confirming a faction
 * opens the class picker, and a class opens the subclass picker. pickDwarves and pick click a card
 * at screen coordinates, then confirm, and return what the confirm produced.
 */
package net.elrano.resurgencecore;

import static net.elrano.resurgencecore.Game.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;

import host.Launcher;
import java.io.IOException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs P8 (factions: selection on join, select, pledge, unpledge, faction menu, reputation sync, tier titles),
 * P9 (class, then subclass with its spellbook, reselect, class sync), C11 (`class info|reset|reselect`), and the
 * rules they rest on: pledging (minimum reputation, already pledged, not pledged) and class validation (level and
 * advancement requirements, subclass without a class, reselection disabled). Each test starts its own game, as the
 * faction and class choices are the state under test. Screen layout (427x240): faction cards from x 100 (left card at
 * 150 120), class cards at x 135 / 213 / 291 (y 100), subclass rows from y 33, 28 high (first row at 150 45).
 */
class FactionClassJobsTest {
    /**
     * JUnit gives each test method a new temp dir, so no config or save carries over between
     * tests.
     */
    @TempDir
    Path dir;

    private Launcher.Session start(String factions, String classes) throws IOException {
        // Game.files drops a pair whose text is null.
        return Game.start(dir, Game.files("resurgence-core/factions/factions.json5", factions,
                "resurgence-core/classes/classes.json5", classes)).session;
    }

    private static String pickDwarves(Launcher.Session s) {
        // The left faction card is The Dwarves both in the test config and in the default.
        s.send("clickat 150 120");
        return s.send("click confirm");
    }

    private static String pick(Launcher.Session s, String at) {
        // at is an "x y" pair such as "135 100".
        s.send("clickat " + at);
        return s.send("click confirm");
    }

    // ---- jobs ----

    @Test
    void factionsSelectionOnJoinPledgeMenuReputationSyncAndTierTitle() throws IOException {
        // Two configured factions; a pledge starts at 200 reputation; tier 1 (Known, from 100) grants a title.
        Launcher.Session s = start("{\"global\": {\"starting_pledge_rep\": 200}, \"factions\": {"
                + "\"dwarves\": {\"display_name\": \"The Dwarves\", \"description\": \"Stone folk.\", \"allied_god\": \"orveth\","
                + " \"tier_thresholds\": [0, 100, 500], \"tier_names\": [\"Stranger\", \"Known\", \"Respected\"],"
                + " \"tier_titles\": {\"1\": \"story_max_rep_orveth\"}},"
                + "\"elves\": {\"display_name\": \"The Elves\", \"description\": \"Wood folk.\", \"allied_god\": \"ithren\","
                + " \"tier_thresholds\": [0, 100, 500], \"tier_names\": [\"Stranger\", \"Known\", \"Respected\"]}}}", null);
        try {
            assertHas(s.startupLog(), "[screen] FactionSelectionScreen: Choose Your Faction");
            assertHas(s.send("screen"), "| The Dwarves", "| Stone folk.", "| The Elves", "| God: Ithren");
            // The picker must stay open, since no faction has been chosen yet.
            assertFalse(s.send("esc").contains("[screen] closed"), "the faction picker cannot be escaped");
            assertHas(pickDwarves(s), "Player [chat]  Welcome to The Dwarves!", "Player [chat] Player has joined The Dwarves!",
                    "[screen] ClassSelectionScreen: Choose Your Path");

            s.send("/resurgence ui factions");
            assertHas(s.send("screen"), "| Pledged: The Dwarves", "|   Known (200 rep)");
            // The pledge starts at 200 rep, above the tier 1 threshold of 100, so the tier's title
            // is granted within these ticks.
            assertHas(s.send("tick 40"), "Player [chat] ✦ Title Unlocked: ", "Justicar");

            s.send("click Detail");
            assertHas(s.send("click Unpledge"), "Player [chat]  You have renounced your pledge to The Dwarves.");
            s.send("click Overview");
            // The half-reputation penalty reached the client: 100 is still Known and exactly the pledge minimum.
            assertHas(s.send("screen"), "| No faction pledged", "| Known", "| 100");
            s.send("click Detail");
            // Pledging again is allowed, since 100 rep meets the pledge minimum.
            assertHas(s.send("click Pledge"), "Player [chat]  You have pledged to The Dwarves!");
            s.send("click Overview");
            assertHas(s.send("screen"), "| Pledged: The Dwarves", "|   Known (100 rep)");
        } finally {
            s.close();
        }
    }

    @Test
    void classThenSubclassWithSpellbookReselectAndSync() throws IOException {
        // Reselection is on; Arcane gives an enchanted book and Warrior a bookshelf, while Archer
        // has no book.
        Launcher.Session s = start(null, "{\"allow_reselection\": true, \"classes\": {"
                + "\"magic\": {\"display_name\": \"Magic\", \"subclasses\": {\"arcane\": {\"display_name\": \"Arcane\","
                + " \"spellbook_item\": \"minecraft:enchanted_book\"}}},"
                + "\"ranged\": {\"display_name\": \"Ranged\", \"subclasses\": {\"archer\": {\"display_name\": \"Archer\"}}},"
                + "\"melee\": {\"display_name\": \"Melee\", \"subclasses\": {\"warrior\": {\"display_name\": \"Warrior\","
                + " \"spellbook_item\": \"minecraft:bookshelf\"}}}}}");
        try {
            pickDwarves(s);
            // Before a class is chosen the client refuses to close the picker.
            assertFalse(s.send("esc").contains("[screen] closed"));
            // The card at x 135 is the first class, Magic, in config order.
            assertHas(pick(s, "135 100"), "Player [chat]  You have chosen the path of Magic!",
                    "[screen] SubclassSelectionScreen: Choose Your Specialization");
            assertHas(s.send("screen"), "| Magic Subclasses", "| Arcane");
            // 150 45 is the first subclass row.
            assertHas(pick(s, "150 45"), "Player [chat]  You are now a Arcane!", "Player [chat] Player has specialized as a Arcane!",
                    "Player [chat] You received: Arcane Spell Book!", "[screen] closed");
            assertHas(s.send("inv"), "slot 0 (held): 1 minecraft:enchanted_book");

            // Reselection is allowed: the class picker opens and, the class now synced to the client, can be closed.
            assertHas(s.send("/resurgence class reselect"), "[screen] ClassSelectionScreen: Choose Your Path");
            assertHas(s.send("esc"), "[screen] closed");
            s.send("/resurgence class reselect");
            // The card at x 291 is the third class, Melee; picking it removes the old Arcane book
            // first.
            assertHas(pick(s, "291 100"), "Player [chat] Your old Arcane Spell Book has been removed.",
                    "Player [chat]  You have chosen the path of Melee!");
            assertHas(pick(s, "150 45"), "Player [chat] You received: Warrior Spell Book!");
            String inv = s.send("inv");
            assertHas(inv, "minecraft:bookshelf");
            assertFalse(inv.contains("enchanted_book"), inv);
            assertHas(s.send("/resurgence class info"), "Class: melee", "Subclass: warrior", "Spellbook Given: true");
        } finally {
            s.close();
        }
    }

    @Test
    void classCommandInfoResetAndReselect() throws IOException {
        // Both configs are left unwritten, so the default factions and classes are used.
        Launcher.Session s = start(null, null);
        try {
            pickDwarves(s);
            pick(s, "135 100");
            // The shipped config's book, which the Wizards mod registers.
            assertHas(pick(s, "150 45"), "Player [chat] You received: Arcane Spell Book!");
            assertHas(s.send("inv"), "1 wizards:arcane_spell_book");
            // A second player joins without a class, so info must show None for them.
            s.send("join Bob");
            assertHas(s.send("/resurgence class info"), "--- Class Info: Player ---", "Class: magic", "Subclass: arcane");
            assertHas(s.send("/resurgence class info Bob"), "--- Class Info: Bob ---", "Class: None", "Subclass: None");
            assertHas(s.send("/resurgence class reset Player"), "Player [chat] Reset class data for Player.",
                    "Player [chat] Your class selection has been reset by an admin.");
            assertHas(s.send("/resurgence class info Player"), "Class: None", "Subclass: None", "Spellbook Given: false");
            // At permission level 0, reselect is refused because the default config has
            // reselection off, and class info is not accepted as a command.
            s.send("op 0");
            assertHas(s.send("/resurgence class reselect"), "Player [chat] Class reselection is not enabled.");
            assertHas(s.send("/resurgence class info"), "Incorrect argument for command");
        } finally {
            s.close();
        }
    }

    // ---- rules ----

    @Test
    void pledgingNeedsMinimumReputationAndAPledgeState() throws IOException {
        Launcher.Session s = start(null, null);
        try {
            pickDwarves(s);
            // Picking again while pledged is refused by the server.
            s.send("/resurgence ui faction_select");
            // The client reopened the picker, but the server refuses a second faction choice.
            assertHas(pickDwarves(s), "Player [chat] You have already chosen a faction.");

            s.send("/resurgence ui factions");
            s.send("click Detail");
            assertHas(s.send("click Unpledge"), "You have renounced your pledge to The Dwarves.");
            // The button stays until the menu rebuilds: a second unpledge finds no pledge.
            assertHas(s.send("click Unpledge"), "Player [chat] You are not pledged to any faction.");
            // Moving away and back rebuilds the detail page, so it shows the reputation after the
            // penalty.
            s.send("click ▶");
            s.send("click ◀");
            // 100 - 50% = 50 < 100: the Pledge button is disabled and says why.
            String detail = s.send("screen");
            // 100 halved is 50, under the 100 needed for Known, so the rank falls to Stranger and
            // pledging is blocked.
            assertHas(detail, "| Reputation: 50  |  Rank: Stranger", "Pledge (inactive)", "| Need 100 rep to pledge");
            assertHas(s.send("click Pledge"), "(nothing happened)");
            s.send("click Overview");
            assertHas(s.send("screen"), "| No faction pledged");
        } finally {
            s.close();
        }
    }

    @Test
    void classValidationLevelAdvancementAndMissingClass() throws IOException {
        Launcher.Session s = start(null, "{\"classes\": {"
                + "\"magic\": {\"display_name\": \"Magic\", \"required_level\": 5, \"subclasses\": {\"arcane\": {\"display_name\": \"Arcane\"}}},"
                + "\"ranged\": {\"display_name\": \"Ranged\", \"required_advancement\": \"resurgence-core:story/aethara_teleport\","
                + " \"subclasses\": {\"archer\": {\"display_name\": \"Archer\"}}},"
                + "\"melee\": {\"display_name\": \"Melee\", \"subclasses\": {\"warrior\": {\"display_name\": \"Warrior\"}}}}}");
        try {
            // Before a faction or class is chosen, the subclass picker is refused.
            assertHas(s.send("/resurgence ui subclass_select"), "Player [chat] No class selected. Choose a class first.");
            pickDwarves(s);
            // Level 1 < 5: the card is locked and cannot be picked.
            assertHas(s.send("screen"), "| Requires Level 5");
            assertHas(s.send("clickat 135 100"), "(nothing there)");
            // The advancement is checked by the server only.
            assertHas(pick(s, "213 100"), "Player [chat] You do not meet the requirements for this class.");
            s.send("advancement resurgence-core:story/aethara_teleport");
            s.send("/resurgence level debug set 5");
            // The picker is reopened so the cards are rebuilt with level 5 and the advancement.
            s.send("/resurgence ui class_select");
            assertFalse(s.send("screen").contains("Requires Level"));
            assertHas(pick(s, "213 100"), "Player [chat]  You have chosen the path of Ranged!");
            // This config does not enable reselection.
            assertHas(s.send("/resurgence class reselect"), "Player [chat] Class reselection is not enabled.");
        } finally {
            s.close();
        }
    }
}
