package net.elrano.resurgencecore;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import java.io.IOException;
import java.nio.file.Files;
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
    @TempDir
    Path dir;
    private Launcher.Session game;

    /** Starts a game with no seasonal event (whatever today's date is) and, if given, this item_levels.json5. */
    private void start(String itemLevels) throws IOException {
        Path config = dir.resolve("config/resurgence-core");
        Files.createDirectories(config.resolve("events"));
        Files.writeString(config.resolve("events/events.json5"), "{\"events\": {}}");
        if (itemLevels != null) {
            Files.createDirectories(config.resolve("levels"));
            Files.writeString(config.resolve("levels/item_levels.json5"), itemLevels);
        }
        game = Launcher.start("--config", dir.resolve("config").toString());
    }

    @AfterEach
    void stop() {
        if (game != null) game.close();
    }

    private String send(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(game.send(line)).append('\n');
        return out.toString();
    }

    private static void assertHas(String text, String... parts) {
        for (String part : parts) assertTrue(text.contains(part), "missing '" + part + "' in:\n" + text);
    }

    @Test
    void c2LevelRequirementSetCheckRemoveReload() throws IOException {
        start(null);
        assertHas(send("/resurgence level requirement check"), "You must be holding an item!");
        send("give minecraft:iron_ingot");
        assertHas(send("/resurgence level requirement check"), "minecraft:iron_ingot has no level requirement");
        assertHas(send("/resurgence level requirement set 15"), "Set level requirement to 15 for minecraft:iron_ingot");
        assertHas(send("/resurgence level requirement check"), "minecraft:iron_ingot requires level 15 (NBT)");
        assertHas(send("inv"), "{required_level:15}");
        assertHas(send("/resurgence level requirement remove"), "Removed level requirement from minecraft:iron_ingot");
        assertHas(send("/resurgence level requirement check"), "has no level requirement");
        assertHas(send("/resurgence level requirement reload"), "Level requirements config reloaded!");
    }

    @Test
    void c3TitleInfoListSetDisplayClear() throws IOException {
        start(null);
        assertHas(send("/resurgence title info player_level_novice_1"), "=== Title Info ===", "Display:", "Novice I",
                "Category: Player Level", "Unlock Type: LEVEL", "Required Level: 1");
        assertHas(send("/resurgence title list"), "=== All Titles (", "Player Level (31):", "- player_level_novice_1:");
        assertHas(send("/resurgence title set player_level_novice_1"), "Active title set to:", "Novice I");
        assertHas(send("/resurgence title display"), "[action bar] Title display mode set to: Text Only");
        assertHas(send("/resurgence title display both"), "Title display mode set to: Icon & Text");
        assertHas(send("/resurgence title clear"), "Title cleared.");
    }

    @Test
    void c4TitleAdminUnlockRevokeReload() throws IOException {
        start(null);
        assertHas(send("/resurgence title admin unlock Player boss_magus"), "Title Unlocked:", "Granted title to Player:", "Magus");
        assertHas(send("/resurgence title set boss_magus"), "Active title set to:", "Magus");
        assertHas(send("/resurgence title admin revoke Player boss_magus"), "Title cleared.", "Title revoked: Magus",
                "Revoked title from Player: Magus");
        assertHas(send("/resurgence title set boss_magus"), "You have not unlocked this title yet.");
        assertHas(send("/resurgence title admin reload"), "Title configuration reloaded.");
    }

    @Test
    void p2ItemLevelRequirementsRefuseEveryKindOfUse() throws IOException {
        start(null);
        assertHas(send("give minecraft:diamond_sword", "tooltip"), "[tooltip] Combat Style: Melee", "[tooltip] Requires Level 10");
        assertHas(send("spawn minecraft:endermite", "attack minecraft:endermite"), "You need level 10 to wield this!", "health 8.0/8.0");
        String trident = send("clear", "give minecraft:trident", "use");
        assertHas(trident, "You need level 30 to use this!");
        assertFalse(trident.contains("(using)"), trident);
        for (String ranged : new String[] {"bow", "crossbow"}) {
            assertHas(send("clear", "give minecraft:" + ranged, "nbt required_level 12", "use"), "(using)");
            assertHas(send("release"), "You need level 12 to use this!");
        }
        assertHas(send("clear", "give minecraft:shield", "nbt required_level 12", "use"), "You need level 12 to wield this!");
        assertHas(send("clear", "give minecraft:diamond_pickaxe", "setblock 3 0 3 minecraft:obsidian", "break 3 0 3"),
                "did not break", "You need level 10 to mine with this!");
        // Armour: right-click keeps it in the hand, a slot click keeps it on the cursor.
        assertHas(send("clear", "give minecraft:diamond_chestplate", "use"), "You need level 10 to equip this!");
        assertHas(send("inv"), "slot 0 (held): 1 minecraft:diamond_chestplate");
        assertHas(send("clear", "give minecraft:diamond_helmet", "slotclick 36", "slotclick 5"),
                "cursor: 1 minecraft:diamond_helmet", "You need level 10 to equip this!");
        // Worn armour whose level the player lost comes off the body back into the inventory.
        send("clear", "/resurgence level debug set 10", "give minecraft:diamond_chestplate", "use");
        assertHas(send("inv"), "slot 38: 1 minecraft:diamond_chestplate");
        assertHas(send("/resurgence level debug set 1", "tick 40"), "You need level 10 to equip this!");
        assertHas(send("inv"), "slot 0 (held): 1 minecraft:diamond_chestplate");
    }

    @Test
    void p4TitlesUnlockByLevelAdvancementAndPickupAndShowInTheName() throws IOException {
        start(null);
        assertHas(send("/resurgence level debug set 4"), "Title Unlocked:", "Novice II");
        assertHas(send("advancement resurgence-core:anima_lattice/rift_encounter"), "Title Unlocked:", "Anomalous");
        assertHas(send("give resurgence-core:lodestone_core", "drop", "tick 45"), "Title Unlocked:", "Wormhole");
        assertHas(send("name"), "Player display name: Player");
        send("/resurgence title set player_level_novice_2", "/resurgence title display text");
        assertHas(send("name"), "Player display name: Novice II Player");
        // The client got the active title and mode: its own nametag shows the title line.
        assertHas(send("render"), "[world] Novice II");
        send("/resurgence title display icon");
        // Icon only: the icon glyph, then the name.
        String icon = send("name").strip();
        assertTrue(icon.endsWith(" Player") && !icon.contains("Novice II") && !icon.contains("display name: Player"), icon);
    }

    @Test
    void requirementLookupNbtBeatsConfigExactIdBeatsPattern() throws IOException {
        start("{\"item_requirements\": {\"minecraft:golden_sword\": 2}, \"pattern_requirements\": {\"minecraft:golden_*\": 7},"
                + " \"tag_requirements\": {}, \"auto_apply_requirements\": false}");
        assertHas(send("give minecraft:golden_sword", "/resurgence level requirement check"), "minecraft:golden_sword requires level 2 (Config)");
        assertHas(send("clear", "give minecraft:golden_hoe", "/resurgence level requirement check"), "minecraft:golden_hoe requires level 7 (Config)");
        assertHas(send("nbt required_level 4", "/resurgence level requirement check"), "minecraft:golden_hoe requires level 4 (NBT)");
        assertHas(send("clear", "give minecraft:diamond_sword", "/resurgence level requirement check"), "has no level requirement");
    }

    @Test
    void titleRulesRefuseUnknownLockedDuplicateAndBadMode() throws IOException {
        start(null);
        assertHas(send("/resurgence title set nope"), "Title not found: nope");
        assertHas(send("/resurgence title info nope"), "Title not found: nope");
        assertHas(send("/resurgence title admin unlock Player nope"), "Title not found: nope");
        assertHas(send("/resurgence title set boss_magus"), "You have not unlocked this title yet.");
        assertHas(send("/resurgence title clear"), "You do not have an active title set.");
        assertHas(send("/resurgence title admin unlock Player player_level_novice_1"), "Player already has this title");
        assertHas(send("/resurgence title display sideways"), "Invalid mode! Use: icon, text, or both.");
    }
}
