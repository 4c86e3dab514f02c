/*
 * Checks level-requirement commands, title commands, item level requirements and title unlocks,
 * each test on a Game of its own. Every test first calls start, optionally with its own
 * item_levels.json5 text, and the Game is closed after the test. The JUnit temp folder is new for
 * each test, so no player level, title or config edit reaches another test. assertHas asserts that
 * every given string appears in a reply.
 */
package net.elrano.resurgencecore;

import static net.elrano.resurgencecore.Game.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs C2 (`level requirement`), C3 (`title`), C4 (`title admin`), P2 (item level requirements) and P4 (titles), plus
 * the rules of requirement lookup and of title unlocks and their errors. A fresh game per test (levels and titles are
 * player state).
 */
class RequirementsAndTitlesJobsTest {
    /**
     * JUnit fills this field anew for each test method, so each Game writes its config into an
     * empty folder.
     */
    @TempDir
    Path dir;
    private Game game;

    /** Starts a game with no seasonal event (whatever today's date is) and, if given, this item_levels.json5. */
    private void start(String itemLevels) throws IOException {
        game = Game.start(dir.resolve("config"),
                Game.files(Game.EVENTS, Game.NO_EVENTS, "resurgence-core/levels/item_levels.json5", itemLevels));
    }

    @AfterEach
    void stop() {
        // The null check covers a test in which start threw before a Game was assigned.
        if (game != null) game.close();
    }

    @Test
    void c2LevelRequirementSetCheckRemoveReload() throws IOException {
        start(null);
        // Checked with an empty hand first, the command refuses rather than reporting on air.
        assertHas(game.send("/resurgence level requirement check"), "You must be holding an item!");
        game.send("give minecraft:iron_ingot");
        assertHas(game.send("/resurgence level requirement check"), "minecraft:iron_ingot has no level requirement");
        assertHas(game.send("/resurgence level requirement set 15"), "Set level requirement to 15 for minecraft:iron_ingot");
        // "(NBT)" means the level is stored on the held stack, which inv shows as a required_level
        // tag.
        assertHas(game.send("/resurgence level requirement check"), "minecraft:iron_ingot requires level 15 (NBT)");
        assertHas(game.send("inv"), "{required_level:15}");
        assertHas(game.send("/resurgence level requirement remove"), "Removed level requirement from minecraft:iron_ingot");
        assertHas(game.send("/resurgence level requirement check"), "has no level requirement");
        assertHas(game.send("/resurgence level requirement reload"), "Level requirements config reloaded!");
    }

    @Test
    void c3TitleInfoListSetDisplayClear() throws IOException {
        start(null);
        assertHas(game.send("/resurgence title info player_level_novice_1"), "=== Title Info ===", "Display:", "Novice I",
                "Category: Player Level", "Unlock Type: LEVEL", "Required Level: 1");
        // The default title config has 31 player-level titles.
        assertHas(game.send("/resurgence title list"), "=== All Titles (", "Player Level (31):", "- player_level_novice_1:");
        assertHas(game.send("/resurgence title set player_level_novice_1"), "Active title set to:", "Novice I");
        assertHas(game.send("/resurgence title display"), "[action bar] Title display mode set to: Text Only");
        assertHas(game.send("/resurgence title display both"), "Title display mode set to: Icon & Text");
        assertHas(game.send("/resurgence title clear"), "Title cleared.");
    }

    @Test
    void c4TitleAdminUnlockRevokeReload() throws IOException {
        start(null);
        assertHas(game.send("/resurgence title admin unlock Player boss_magus"), "Title Unlocked:", "Granted title to Player:", "Magus");
        assertHas(game.send("/resurgence title set boss_magus"), "Active title set to:", "Magus");
        // Revoking the active title first clears it, which is why "Title cleared." appears along
        // with the revoke messages.
        assertHas(game.send("/resurgence title admin revoke Player boss_magus"), "Title cleared.", "Title revoked: Magus",
                "Revoked title from Player: Magus");
        assertHas(game.send("/resurgence title set boss_magus"), "You have not unlocked this title yet.");
        assertHas(game.send("/resurgence title admin reload"), "Title configuration reloaded.");
    }

    @Test
    void p2ItemLevelRequirementsRefuseEveryKindOfUse() throws IOException {
        start(null);
        assertHas(game.send("give minecraft:diamond_sword", "tooltip"), "[tooltip] Combat Style: Melee", "[tooltip] Requires Level 10");
        // The endermite still has all 8 of its 8 health, so the refused swing did no damage at
        // all.
        assertHas(game.send("spawn minecraft:endermite", "attack minecraft:endermite"), "You need level 10 to wield this!", "health 8.0/8.0");
        String trident = game.send("clear", "give minecraft:trident", "use");
        assertHas(trident, "You need level 30 to use this!");
        assertFalse(trident.contains("(using)"), trident);
        for (String ranged : new String[] {"bow", "crossbow"}) {
            // A bow or crossbow is still drawn ("(using)"); the refusal comes only when it is
            // released.
            assertHas(game.send("clear", "give minecraft:" + ranged, "nbt required_level 12", "use"), "(using)");
            assertHas(game.send("release"), "You need level 12 to use this!");
        }
        assertHas(game.send("clear", "give minecraft:shield", "nbt required_level 12", "use"), "You need level 12 to wield this!");
        // a shield is raised from the off hand too
        String offHand = game.send("clear", "give minecraft:shield", "nbt required_level 12", "slotclick 36", "slotclick 45", "use");
        assertHas(offHand, "uses 1 minecraft:shield (off hand)", "You need level 12 to wield this!");
        assertFalse(offHand.contains("(using)"), offHand);
        assertHas(game.send("clear", "give minecraft:diamond_pickaxe", "setblock 3 0 3 minecraft:obsidian", "break 3 0 3"),
                "did not break", "You need level 10 to mine with this!");
        // Armour: right-click keeps it in the hand, a slot click keeps it on the cursor.
        assertHas(game.send("clear", "give minecraft:diamond_chestplate", "use"), "You need level 10 to equip this!");
        assertHas(game.send("inv"), "slot 0 (held): 1 minecraft:diamond_chestplate");
        // Slot 5 in the same numbering is the helmet slot, so the refused helmet stays on the
        // cursor.
        assertHas(game.send("clear", "give minecraft:diamond_helmet", "slotclick 36", "slotclick 5"),
                "cursor: 1 minecraft:diamond_helmet", "You need level 10 to equip this!");
        // Worn armour whose level the player lost comes off the body back into the inventory.
        game.send("clear", "/resurgence level debug set 10", "give minecraft:diamond_chestplate", "use");
        // The inv numbering differs from the screen slots: 38 is the chest armour slot.
        assertHas(game.send("inv"), "slot 38: 1 minecraft:diamond_chestplate");
        // The level drop is only acted on after some ticks, so 40 ticks are run before the refusal
        // and the unequip are looked for.
        assertHas(game.send("/resurgence level debug set 1", "tick 40"), "You need level 10 to equip this!");
        assertHas(game.send("inv"), "slot 0 (held): 1 minecraft:diamond_chestplate");
    }

    @Test
    void p4TitlesUnlockByLevelAdvancementPickupAndReputationAndShowInTheName() throws IOException {
        start(null);
        assertHas(game.send("/resurgence level debug set 4"), "Title Unlocked:", "Novice II");
        assertHas(game.send("advancement resurgence-core:anima_lattice/rift_encounter"), "Title Unlocked:", "Anomalous");
        assertHas(game.send("give resurgence-core:lodestone_core", "drop", "tick 45"), "Title Unlocked:", "Wormhole");
        // God reputation at its maximum (100) unlocks that god's title; 99 does not.
        assertHas(game.send("rep orveth 100", "tick 20"), "Title Unlocked:", "Justicar");
        // This uses a different god, so an unlock here could only come from 99 wrongly passing the
        // threshold of 100.
        assertFalse(game.send("rep aureon 99", "tick 20").contains("Title Unlocked"));
        assertHas(game.send("name"), "Player display name: Player");
        game.send("/resurgence title set player_level_novice_2", "/resurgence title display text");
        // Text mode puts the title before the name.
        assertHas(game.send("name"), "Player display name: Novice II Player");
        // The client got the active title and mode: its own nametag shows the title line.
        assertHas(game.send("render"), "[world] Novice II");
        game.send("/resurgence title display icon");
        // Icon only: the icon glyph, then the name.
        String icon = game.send("name").strip();
        // In icon mode the name ends in " Player" and the title text is gone; the last check fails
        // if nothing at all is put before the name.
        assertTrue(icon.endsWith(" Player") && !icon.contains("Novice II") && !icon.contains("display name: Player"), icon);
    }

    @Test
    void requirementLookupNbtBeatsConfigExactIdBeatsPattern() throws IOException {
        // With auto apply off, only these entries count. The golden sword matches both the exact
        // id (2) and the pattern (7) and gets 2; the golden hoe matches only the pattern and gets
        // 7; a diamond sword gets no level.
        start("{\"item_requirements\": {\"minecraft:golden_sword\": 2}, \"pattern_requirements\": {\"minecraft:golden_*\": 7},"
                + " \"tag_requirements\": {}, \"auto_apply_requirements\": false}");
        assertHas(game.send("give minecraft:golden_sword", "/resurgence level requirement check"), "minecraft:golden_sword requires level 2 (Config)");
        assertHas(game.send("clear", "give minecraft:golden_hoe", "/resurgence level requirement check"), "minecraft:golden_hoe requires level 7 (Config)");
        // The stack's level of 4 wins even though it is lower than the pattern's 7, so NBT takes
        // precedence by order, not by size.
        assertHas(game.send("nbt required_level 4", "/resurgence level requirement check"), "minecraft:golden_hoe requires level 4 (NBT)");
        assertHas(game.send("clear", "give minecraft:diamond_sword", "/resurgence level requirement check"), "has no level requirement");
    }

    @Test
    void titleRulesRefuseUnknownLockedDuplicateAndBadMode() throws IOException {
        start(null);
        assertHas(game.send("/resurgence title set nope"), "Title not found: nope");
        assertHas(game.send("/resurgence title info nope"), "Title not found: nope");
        assertHas(game.send("/resurgence title admin unlock Player nope"), "Title not found: nope");
        assertHas(game.send("/resurgence title set boss_magus"), "You have not unlocked this title yet.");
        assertHas(game.send("/resurgence title clear"), "You do not have an active title set.");
        assertHas(game.send("/resurgence title admin unlock Player player_level_novice_1"), "Player already has this title");
        assertHas(game.send("/resurgence title display sideways"), "Invalid mode! Use: icon, text, or both.");
    }
}
