/*
 * Drives one shared game session through text action lines and checks the text each send returns,
 * such as '[screen] Class: title', '| drawn text' or 'Player [chat] message'. start writes an
 * event config whose window holds today, waits for its announcement, then makes the three picks;
 * noScreenLeft runs after every test and stop closes the session. All tests see one player, so
 * each test that changes the title, the level or the display mode puts it back before it ends.
 */
package net.elrano.resurgencecore;

import static net.elrano.resurgencecore.Game.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Map;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs C10 (`ui ...` and the screen commands), K1 (keys), K2 (screens and their buttons) and K3 (what a frame shows),
 * plus the rule that a click in the title selection sends set_title and the server sets it. One game for all: the
 * player picks The Dwarves, Magic and Arcane first; each test leaves no screen open. The only event ("Glacis Test")
 * runs from yesterday to tomorrow, so nothing depends on the date.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ClientScreenJobsTest {
    /**
     * The one session every test sends its actions to; state left by one test is seen by the next.
     */
    private Launcher.Session s;

    @BeforeAll
    void start(@TempDir Path dir) throws IOException, InterruptedException {
        // Month is written by its toString, giving upper-case names. For example, if today is 1
        // March in a leap year, the window runs FEBRUARY 29 to MARCH 2, so it may cross a month
        // end.
        LocalDate from = LocalDate.now().minusDays(1);
        LocalDate to = LocalDate.now().plusDays(1);
        s = Game.start(dir, Map.of(Game.EVENTS, "{\"events\": {\"festival_of_glacis\": {\"enabled\": true, \"display_name\": \"Glacis Test\","
                + " \"description\": \"A test of frost.\", \"start_month\": \"" + from.getMonth() + "\", \"start_day\": " + from.getDayOfMonth()
                + ", \"end_month\": \"" + to.getMonth() + "\", \"end_day\": " + to.getDayOfMonth() + ", \"active_hours\": \"0-24\","
                + " \"currency_item\": \"resurgence-core:candy_cane\", \"currency_amount\": 1, \"currency_interval_minutes\": 20}}}")).session;
        // the join notice and the event syncs come two seconds after the join
        Game.tickUntil(s, "Glacis Test starts");
        // Each pair is a click at a fixed point of one selection screen and then confirm, so
        // moving a button on those screens breaks every test here.
        for (String line : new String[] {"clickat 150 120", "click confirm", "clickat 135 100", "click confirm", "clickat 150 45", "click confirm"}) {
            s.send(line);
        }
    }

    @AfterAll
    void stop() {
        s.close();
    }

    @AfterEach
    void noScreenLeft() {
        // The loop stops at the first output that reports a close. When no screen is open, none of
        // the three sends reports one, so it ends after three.
        for (int i = 0; i < 3 && !s.send("esc").contains("[screen] closed"); i++) {
            // a screen that returns to its parent takes another escape
        }
    }

    // ---- jobs ----

    @Test
    void uiCommandsOpenTheirScreens() {
        // Map.of takes at most ten pairs and this map uses all ten, which is why /opentitleselect
        // is checked after the loop. Map.of also gives no fixed order, so each entry begins with
        // esc to close whatever the previous one opened.
        Map<String, String> screens = Map.of(
                "/resurgence ui profile", "PlayerProfileScreen", "/resurgence ui unlocks", "LevelUnlocksScreen",
                "/resurgence ui titles", "TitleSelectionScreen", "/resurgence ui event", "EventInfoScreen: ",
                "/resurgence ui factions", "FactionMenuScreen: Factions of Velmoria",
                "/resurgence ui faction_select", "FactionSelectionScreen: Choose Your Faction",
                "/resurgence ui class_select", "ClassSelectionScreen: Choose Your Path",
                "/resurgence ui subclass_select", "SubclassSelectionScreen: Choose Your Specialization",
                "/unlocks", "LevelUnlocksScreen: Level Unlocks", "/levelunlocks", "LevelUnlocksScreen: Level Unlocks");
        for (Map.Entry<String, String> e : screens.entrySet()) {
            s.send("esc");
            // The expected text only has to appear in the '[screen] Class: title' line, so a bare
            // class name accepts any title.
            assertHas(s.send(e.getKey()), "[screen] " + e.getValue());
        }
        s.send("esc");
        assertHas(s.send("/opentitleselect"), "[screen] TitleSelectionScreen: Titles");
    }

    @Test
    void keysOpenScreensAndToggleBossBarsAndOwnNametag() {
        assertHas(s.send("key U"), "[screen] LevelUnlocksScreen: Level Unlocks");
        s.send("esc");
        assertHas(s.send("key J"), "[screen] EventInfoScreen");
        s.send("esc");
        assertHas(s.send("key L"), "[screen] FactionMenuScreen: Factions of Velmoria");
        s.send("esc");
        // The '-' and ']' keys toggle, so pressing each twice leaves boss bars and the nametag
        // visible for the other tests.
        assertHas(s.send("key -"), "Player [chat] Boss bars are not visible");
        assertHas(s.send("key -"), "Player [chat] Boss bars are visible");
        assertHas(s.send("key ]"), "Player [chat] Your nametag is not visible");
        assertHas(s.send("key ]"), "Player [chat] Your nametag is visible");
    }

    @Test
    void profileButtonsOpenTheirScreens() {
        s.send("/resurgence ui profile");
        // The profile shows the player's name and the race picked in start.
        assertHas(s.send("screen"), "| Player", "The Dwarves - Known");
        // Stats, Advancements and Close lead to unmapped vanilla screens, matched by class name.
        // Close is expected to show a screen titled container.crafting rather than no screen.
        Map<String, String> buttons = Map.of("Level Guide", "LevelUnlocksScreen", "Titles", "TitleSelectionScreen",
                "The Codex", "LoreBookScreen", "Stats", "class_447", "Advancements", "class_457",
                "Factions", "FactionMenuScreen", "Close", "class_490: container.crafting");
        for (Map.Entry<String, String> e : buttons.entrySet()) {
            // Each button replaces the profile, so the profile is reopened before every click.
            s.send("esc");
            s.send("/resurgence ui profile");
            assertHas(s.send("click " + e.getKey()), "[screen] " + e.getValue());
        }
    }

    @Test
    void levelUnlocksSearchLevelsAndDetail() {
        s.send("key U");
        // Labels read 'Level N (entries)'. The player is still level 1 because the frame test
        // resets any level it sets.
        assertHas(s.send("screen"), "Level 1 (24)", "Level 35 (5)", "| Your Level: 1");
        s.send("click Level 1");
        assertHas(s.send("screen"), "| Level 1 Unlocks", "| Items: 24  Bosses: 0", "item.minecraft.chainmail_helmet");
        s.send("click Back");
        // the field keeps the focus while the screen rebuilds, so the inventory key (E) types instead of closing
        assertHas(s.send("type warden"), "[text field] warden (focused)");
        String found = s.send("screen");
        assertHas(found, "Level 40 (2)");
        // The search hides levels with no matching entry, so Level 1 must be gone while Level 40
        // remains.
        assertFalse(found.contains("Level 1 (24)"), found);
        s.send("click Level 40");
        assertHas(s.send("screen"), "| Level 40 Unlocks", "Warden");
    }

    @Test
    void titleClickSetsTheTitleOnTheServerAndSettingsApplyTheDisplayMode() {
        // Clearing first makes 'Active: None' hold whatever title an earlier test left.
        s.send("/resurgence title clear");
        s.send("/opentitleselect");
        s.send("click Player Level");
        assertHas(s.send("screen"), "| Active: None", "Initiate I (inactive)");
        assertHas(s.send("click Novice I"), "Player [chat] Active title set to: ");
        assertHas(s.send("screen"), "| Active: ", "Novice I");
        // A locked title's button does nothing.
        assertHas(s.send("click Initiate I"), "(nothing happened)");
        s.send("click ⚙");
        assertHas(s.send("screen"), "| Title Display Settings", "| Current: Icon Only");
        s.send("click Both");
        // Apply reports the mode on the action bar and returns to the title selection screen.
        assertHas(s.send("click Apply"), "Player [action bar] Title display mode set to: Icon & Text", "[screen] TitleSelectionScreen");
        s.send("esc");
        // The server holds the title the click chose.
        assertHas(s.send("/resurgence title clear"), "Player [chat] Title cleared.");
        // Puts back the Icon Only mode that the settings screen showed as current.
        s.send("/resurgence title display icon");
        // the search text stays as typed, spaces and capitals too
        s.send("/opentitleselect");
        assertHas(s.send("type Novice I"), "[text field] Novice I (focused)");
        // The search keeps the typed text, so 'Novice I' also matches Novice II.
        assertHas(s.send("screen"), "| Search Results", "Novice II");
    }

    @Test
    void codexEdictMenuAndFateNexusScreens() {
        // Unlocking this lore entry lets the Codex search for 'Dwar' show The Dwarves.
        s.send("/resurgence lore unlock Player race_dwarf");
        s.send("/resurgence ui profile");
        s.send("click The Codex");
        assertHas(s.send("type Dwar"), "[text field] Dwar (focused)");
        s.send("click The Dwarves");
        assertHas(s.send("screen"), "| The Dwarves", "| Dwarf, Dwarves, Races");
        s.send("esc");

        s.send("setblock 3 64 0 resurgence-core:anima_conduit");
        s.send("setblock 5 64 0 resurgence-core:edict_anchor");
        s.send("setblock 7 64 0 resurgence-core:fate_nexus");
        // With the inventory cleared, the block uses below are made with an empty main hand.
        s.send("clear");
        // The conduit is used while sneaking, and the edict menu is the screen expected for that.
        s.send("sneak on");
        assertHas(s.send("use 3 64 0"), "[screen] EdictMenuScreen");
        assertHas(s.send("screen"), "| Cost: 500 per combination", "Shape");
        s.send("esc");
        s.send("sneak off");
        // Sixty ticks is three seconds at the game's 20 ticks per second.
        s.send("tick 60");
        assertHas(s.send("use 7 64 0"), "[screen] FateNexusScreen: Weaver's Effigy");
        // These are the counts shown to a player with no progress at the nexus.
        assertHas(s.send("screen"), "| Insight: None (0/3)", "| Discovered: 0/35");
    }

    @Test
    void eventInfoAndEventTradeScreens() {
        s.send("key J");
        assertHas(s.send("screen"), "| Glacis Test", "| A test of frost.", "Open Event Shop");
        // The shop opens from the event info screen, and its Back button returns there rather than
        // closing.
        assertHas(s.send("click Open Event Shop"), "[screen] EventTradeScreen");
        assertHas(s.send("screen"), "| Glacis Test Store", "Back");
        assertHas(s.send("click Back"), "[screen] EventInfoScreen");
    }

    @Test
    void frameShowsLevelBadgeCombatIconBossBarsAndOwnNametagWithTitle() {
        // Level 7 makes the badge a distinct number. A newline is put in front of the render
        // output so that '\n7\n' matches a line holding only 7, even when it is the first line.
        s.send("/resurgence level debug set 7");
        // The E key opens the screen titled container.crafting, which the frame must show together
        // with the badge.
        s.send("key E");
        assertHas("\n" + s.send("render"), "\n7\n", "container.crafting");
        s.send("esc");
        // Resets the level so that tests expecting 'Your Level: 1' still pass.
        s.send("/resurgence level debug set 1");

        s.send("bossbar Wither");
        assertHas(s.send("render"), "[boss bar] Wither");
        // Hiding boss bars removes every '[boss bar]' line from the frame; the second press shows
        // them again.
        s.send("key -");
        assertFalse(s.send("render").contains("[boss bar]"));
        s.send("key -");

        s.send("spawn minecraft:endermite");
        // The HUD is expected to show the in_combat icon after this attack, and to drop it once
        // 300 ticks (15 seconds) have passed.
        s.send("attack minecraft:endermite");
        assertHas(s.send("render"), "[hud] resurgence-core:textures/mob_effect/in_combat.png");
        s.send("tick 300");
        assertFalse(s.send("render").contains("in_combat"));

        assertHas(s.send("render"), "[world] Player");
        s.send("/resurgence title set player_level_novice_1");
        // (?s) lets .* cross lines, and \S+ is the title icon drawn before a space and the own
        // name.
        assertTrue(s.send("render").matches("(?s).*\\[world\\] \\S+ Player.*"), "the title icon leads the own name");
        s.send("/resurgence title display both");
        assertHas(s.send("render"), "[world] Player", " Novice I");
        s.send("key ]");
        // Hiding the own nametag removes every '[world]' line, so the frame draws no other name
        // here.
        assertFalse(s.send("render").contains("[world]"));
        s.send("key ]");
        // Puts back the icon display mode and the empty title that other tests expect.
        s.send("/resurgence title display icon");
        s.send("/resurgence title clear");
    }
}
