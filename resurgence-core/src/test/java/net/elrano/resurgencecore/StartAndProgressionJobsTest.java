/*
 * Checks the common, client, dedicated-server and data-generator starts, first-start config
 * writing, and level and XP rules. Each test runs on its own Game, started by start with extra
 * launch arguments if any and closed after the test. The temp folder is per test, so config edits
 * and levels never carry over. A test may close its Game and call start again on the same folder,
 * so the second Game reads the files the first one wrote.
 */
package net.elrano.resurgencecore;

import static net.elrano.resurgencecore.Game.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs S1-S5 (common, client, dedicated server and data generator start; config files), C1 (`level debug`), C9
 * (`debug advancement`) and P1 (levels with story caps), plus the rules of level-from-XP, the cap clamp, argument
 * ranges and config read-back. A fresh game per test: most of them change the player's level or caps.
 */
class StartAndProgressionJobsTest {
    @TempDir
    Path dir;
    private Game game;

    /** Starts a game on dir/config; unless first start is wanted, with no seasonal event (whatever today's date is). */
    private Game start(boolean noEvents, String... args) throws IOException {
        return game = Game.start(dir.resolve("config"), Game.files(Game.EVENTS, noEvents ? Game.NO_EVENTS : null), args);
    }

    @AfterEach
    void stop() {
        if (game != null) game.close();
    }

    @Test
    void s1CommonStartRegistersEverythingAndLogsEachStep() throws IOException {
        start(true);
        assertHas(game.startupLog(), "main entrypoint net.elrano.resurgencecore.ResurgenceCore", "[Resurgence Core] Initializing...",
                "Config Loaded.", "Registering Items", "Core modules loaded.", "Spell vulnerability system loaded.",
                "Boss levels loaded.", "World generator loaded.", "Events module loaded.", "Addon compatibility loaded.",
                "Loaded 3 factions.", "Faction system loaded.", "Class system loaded.", "[Resurgence Core] Initialized!",
                "Server started, registries ready.");
        // Items and commands are registered, the level data hooks the join (level-1 title).
        assertHas(game.send("give resurgence-core:lodestone_core"), "gave 1 resurgence-core:lodestone_core");
        // The joining player's level-1 title unlock happens during start, so it is in the startup
        // log and not in a command reply.
        assertHas(game.startupLog(), "Title Unlocked:", "Novice I");
        assertHas(game.send("/resurgence title info player_level_novice_1"), "Unlock Type: LEVEL");
    }

    @Test
    void s2ClientStartRegistersReceiversClientConfigAndClientItems() throws IOException {
        start(true);
        // The faction picker arrives through a client packet receiver.
        assertHas(game.startupLog(), "client entrypoint net.elrano.resurgencecore.ResurgenceCoreClient", "[screen] FactionSelectionScreen");
        assertTrue(Files.exists(dir.resolve("config/resurgence-core/resurgence-core-client.json5")));
        // A new player has 0 XP, and 83 is the threshold for level 2.
        assertHas(game.send("give resurgence-core:player_level_icon", "tooltip"), "Level:", "0/83 XP");
    }

    @Test
    void s3DedicatedServerStartsWithoutClientParts() throws IOException {
        start(true, "--server");
        assertHas(game.startupLog(), "starting the dedicated server", "[Resurgence Core] Initialized!");
        assertFalse(Files.exists(dir.resolve("config/resurgence-core/resurgence-core-client.json5")));
        assertHas(game.send("give resurgence-core:player_level_icon"), "unknown item");
        assertHas(game.send("screen"), "no client on a dedicated server");
        // Anima regenerates as in single player: after four Heartflames, 300 ticks are not enough for a fifth.
        for (int i = 0; i < 4; i++) game.send("effect resurgence-core:heartflame", "tick 2");
        // Four activations use up the anima, and 300 ticks of regeneration are not enough to pay
        // for a fifth.
        assertHas(game.send("tick 300", "effect resurgence-core:heartflame", "tick 2"), "Not enough anima to activate Heartflame.");
        // A player on a dedicated server needs operator level 2 before the level debug commands
        // run.
        assertHas(game.send("op 2", "/resurgence level debug set 3", "/resurgence level debug info"), "Level: 3");
    }

    @Test
    void s4DataGeneratorRunsItsEntrypointOnly() throws IOException {
        // Passing false means no events file is written beforehand, matching a bare datagen
        // launch.
        start(false, "--datagen");
        assertHas(game.startupLog(), "fabric-datagen entrypoint net.elrano.resurgencecore.ResurgenceCoreDataGenerator",
                "data generator done: 1 pack(s)");
        assertFalse(game.startupLog().contains("Initializing..."));
        assertHas(game.send("inv"), "the data generator ran");
    }

    @Test
    void s5FirstStartWritesEveryConfigAndReloadUsesAnEditedValue() throws IOException {
        // Passing false leaves every config file, the events one included, to be written by this
        // first start.
        start(false);
        Path cfg = dir.resolve("config/resurgence-core");
        for (String file : List.of("resurgence-core.json5", "resurgence-core-client.json5", "levels/item_levels.json5",
                "levels/boss_levels.json5", "events/events.json5", "events/gifts.json5", "events/combat.json5",
                "edicts/edicts.json5", "edicts/edict_combinations.json5", "lore/lore.json5", "titles/titles.json5",
                "classes/classes.json5", "factions/factions.json5", "factions/faction_gating.json5")) {
            assertTrue(Files.exists(cfg.resolve(file)), file);
        }
        Path titles = cfg.resolve("titles/titles.json5");
        String text = Files.readString(titles);
        assertHas(text, "\"displayName\": \"Novice I\"");
        Files.writeString(titles, text.replace("\"displayName\": \"Novice I\"", "\"displayName\": \"Greenhorn\""));
        // The reload re-reads the edited titles file, so the new display name shows without a
        // restart.
        assertHas(game.send("reload", "/resurgence title info player_level_novice_1"), "Display:", "Greenhorn");
    }

    @Test
    void c1LevelDebugSetAddxpInfoCap() throws IOException {
        start(true);
        assertHas(game.send("/resurgence level debug set 10"), "Set Player to level 10");
        assertHas(game.send("/resurgence level debug addxp 50"), "Added 50 XP to Player");
        // Level 10 is set at its threshold of 1155 XP, so adding 50 gives a total of 1205; 201 is
        // the XP from level 10 to level 11.
        assertHas(game.send("/resurgence level debug info"), "Level: 10", "Total XP: 1205", "Progress: 50/201 XP");
        assertHas(game.send("/resurgence level debug cap"), "Level Advancement Unlocks: Player\n", "Current Level: 10", "Max Allowed Level: 20",
                "Next Cap Unlock: Defeat the Forsaken Magus to unlock level 21–35");
    }

    @Test
    void c9DebugAdvancementShowsCapAdvancements() throws IOException {
        start(true);
        // ○ is an advancement that exists but is not done, and ✗ is an advancement id the game
        // cannot find.
        assertHas(game.send("/resurgence debug advancement"), "=== Advancement Debug ===",
                "○ Level 20 (resurgence-core:level/level_20) - INCOMPLETE (0/1)",
                "✗ Gauntlet (alt) (bosses_of_mass_destruction:nether/gauntlet_defeat) - NOT FOUND");
        game.send("advancement resurgence-core:level/level_20");
        assertHas(game.send("/resurgence debug advancement"), "✓ Level 20 (resurgence-core:level/level_20) - COMPLETED",
                "○ Level 35 (resurgence-core:level/level_35) - INCOMPLETE (0/1)");
    }

    @Test
    void p1LevelUpsGiveMessagesHealthTitlesPopupAndTheAdvancementRaisesTheCap() throws IOException {
        start(true);
        // Health starts at 22 and rises by 2 per level: level 4 gives 22 + 3 × 2 = 28, and level
        // 35 gives 22 + 34 × 2 = 90.
        assertHas(game.send("health"), "Player health 22.0/22.0");
        game.send("sounds");
        assertHas(game.send("/resurgence level debug set 4"), "You reached level 2!", "You reached level 3!", "You reached level 4!",
                "Title Unlocked:", "Novice II");
        assertHas(game.send("health"), "Player health 28.0/28.0");
        // The client got the level: its popup and sound.
        assertHas(game.send("render"), "[subtitle] Level 4");
        assertHas(game.send("sounds"), "[sound] resurgence-core:effect.level_up_easy");
        // Without the level-20 advancement, even 100000 XP stops at the cap of 20.
        assertHas(game.send("/resurgence level debug addxp 100000"), "You reached level 20!", "Level Cap Reached!",
                "Progress further in the story to unlock level 21-35.");
        game.send("advancement resurgence-core:level/level_20");
        // The advancement raises the cap to 35, and 16074 is the XP at the level-35 threshold.
        assertHas(game.send("/resurgence level debug addxp 100000"), "You reached level 35!");
        assertHas(game.send("/resurgence level debug info"), "Level: 35", "Total XP: 16074");
        assertHas(game.send("health"), "Player health 90.0/90.0");
    }

    @Test
    void levelFollowsXpThresholdsAndIsClampedAtTheStoryCap() throws IOException {
        start(true);
        // The brigadier argument is limited to at most 99, so 500 is refused before the command
        // runs.
        assertHas(game.send("/resurgence level debug set 500"), "Integer must not be more than 99, found 500");
        // 82 XP is one short of the level-2 threshold of 83, and one more XP crosses it.
        assertHas(game.send("/resurgence level debug addxp 82", "/resurgence level debug info"), "Level: 1", "Total XP: 82");
        assertHas(game.send("/resurgence level debug addxp 1", "/resurgence level debug info"), "Level: 2", "Total XP: 83");
        // Past the cap of 20 the XP stays at the level-20 threshold.
        assertHas(game.send("/resurgence level debug addxp 100000"), "Level Cap Reached!", "Defeat the Forsaken Magus to progress.");
        // Extra XP is dropped: the total stays at 4193, the level-20 threshold.
        assertHas(game.send("/resurgence level debug info"), "Level: 20", "Total XP: 4193", "MAX LEVEL REACHED!");
        // Setting a level above the cap leaves both the level and the XP where they were.
        game.send("/resurgence level debug set 30");
        assertHas(game.send("/resurgence level debug info"), "Level: 20", "Total XP: 4193");
    }

    @Test
    void configDefaultsAreWrittenAndAnEditedValueIsUsedAfterRestart() throws IOException {
        start(true);
        Path levels = dir.resolve("config/resurgence-core/levels/item_levels.json5");
        String text = Files.readString(levels);
        assertHas(text, "\"minecraft:diamond_sword\": 10,", "\"auto_apply_requirements\": true");
        assertHas(game.send("give minecraft:diamond_sword", "/resurgence level requirement check"), "minecraft:diamond_sword requires level 10");
        // The Game is closed before the file is edited; start then reads the same folder again,
        // and it writes only the events file, so the edited level of 25 is loaded.
        game.close();
        Files.writeString(levels, text.replace("\"minecraft:diamond_sword\": 10,", "\"minecraft:diamond_sword\": 25,"));
        start(true);
        assertHas(game.send("give minecraft:diamond_sword", "/resurgence level requirement check"), "minecraft:diamond_sword requires level 25");
    }
}
