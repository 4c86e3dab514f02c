/*
 * Starts one or more headless games through Game, sends them text commands and checks the printed
 * lines. The checks cover messages, inventory, effects, health, positions and registry contents.
 * Spell checks depend on the combat tag: a cast is free out of combat and costs an anima rune
 * while tagged. So runes are given before casting whenever damage has just tagged the player.
 * Health figures assume a level 1 player has 22 max health, as the final readings of several tests
 * show.
 */
package net.elrano.resurgencecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs P10 (spells), P11 (combat tagging), P15 (character-bound items), P16 (reset scroll, sonic guard, difficulty
 * scaling) and P17 (registered content), plus the combat tag, binding and difficulty rules. P10 and P17 share one
 * game; the others change the world, the game mode, the level or the combat config and start their own. Spell casts
 * use the mod's spells and, as another mod's spell, src/test/resources/data/spell_test/spells (cost: one anima rune).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CombatSpellsContentJobsTest {
    /**
     * Effect id searched for in the effects output to tell whether a player is tagged.
     */
    private static final String IN_COMBAT = "resurgence-core:in_combat";
    /**
     * Game shared by the tests that make no world, mode, level or config changes of their own; it
     * is created in start and closed once in stop.
     */
    private Game shared;

    @BeforeAll
    void start(@TempDir Path dir) throws IOException {
        shared = start(dir, null);
    }

    @AfterAll
    void stop() {
        shared.close();
    }

    /** A game with no seasonal event (whatever today's date) and, if given, this combat.json5. */
    private static Game start(Path dir, String combatConfig) throws IOException {
        return Game.start(dir.resolve("config"),
                Game.files(Game.EVENTS, Game.NO_EVENTS, "resurgence-core/events/combat.json5", combatConfig));
    }

    /**
     * Prefixes "as <name>" for anyone but Player and reads the value before the slash, so "Player
     * health 17.0/22.0" gives 17.0. The assertion fails the test when the line is missing.
     */
    private static float health(Game game, String who) {
        String out = game.send((who.equals("Player") ? "" : "as " + who + " ") + "health");
        Matcher m = Pattern.compile(who + " health ([\\d.]+)/").matcher(out);
        assertTrue(m.find(), out);
        return Float.parseFloat(m.group(1));
    }

    private static boolean inCombat(Game game, String who) {
        return game.send((who.equals("Player") ? "" : "as " + who + " ") + "effects").contains(IN_COMBAT);
    }

    @Test
    void p10SpellsTeleportRelicsSchoolAndAttackCooldown() {
        // the mod's spells, cast through Spell Engine: the shift and home teleport cost a rune, free out of combat
        shared.send("give resurgence-core:anima_rune 3");
        // From the overworld the first shift goes to the Nether. Both casts happen out of combat,
        // so the runes stay at 3 in the inventory read below.
        String shift = shared.send("cast resurgence-core:dimensional_shift", "tick 1", "where");
        assertTrue(shift.contains("Player [action bar] Shifted to Nether") && shift.contains("in minecraft:the_nether"), shift);
        // a resurgence-core spell resets the caster's attack cooldown
        String home = shared.send("tick 5", "cast resurgence-core:home_teleport", "tick 1", "where", "inv");
        assertTrue(home.contains("Player [action bar] message.resurgence-core.free_cast") && home.contains("SUCCESS (ticks since last attack: 0)")
                && home.contains("3 resurgence-core:anima_rune"), home);
        assertTrue(home.contains("Player [action bar] spell.resurgence-core.home_teleport.arrival"), home);
        assertTrue(home.contains("Player is at BlockPos{x=0, y=64, z=0} in minecraft:overworld"), home);
        // relics: each cast pays anima and gives the buffs once; with the pool spent the cast is refused
        assertTrue(shared.send("cast resurgence-core:heartflame", "tick 1").contains("Sacred flame ignites within you."));
        // The relic leaves only its buffs, with regeneration shown as x 2, and no effect named
        // after itself.
        String buffs = shared.send("effects");
        assertTrue(buffs.contains("minecraft:fire_resistance") && buffs.contains("minecraft:regeneration x 2")
                && !buffs.contains("resurgence-core:heartflame"), buffs);
        assertTrue(shared.send("attribute spell_power:arcane").contains("spell_power:arcane: 0.0"));
        assertTrue(shared.send("effect resurgence-core:memory_prism", "tick 1").contains("Ancient knowledge floods your mind."));
        assertTrue(shared.send("attribute spell_power:arcane").contains("spell_power:arcane: 3.0"));
        // Four more casts drain the pool, and the last line printed must be the refusal.
        String spent = shared.send("cast resurgence-core:heartflame", "tick 1", "cast resurgence-core:heartflame", "tick 1",
                "cast resurgence-core:heartflame", "tick 1", "cast resurgence-core:heartflame", "tick 1");
        assertTrue(spent.endsWith("Player [action bar] Not enough anima to activate Heartflame.\n"), spent);
        // the anima school: its power attribute and its boost effect are registered
        assertTrue(shared.send("attribute resurgence-core:anima").contains("Player resurgence-core:anima: 0.0"));
        assertTrue(shared.send("effect resurgence-core:anima_power 1").contains("resurgence-core:anima_power x 1"));
        // another mod's spell does not reset the cooldown
        String other = shared.send("tick 5", "cast spell_test:rune_bolt");
        assertTrue(other.contains("SUCCESS") && !other.contains("(ticks since last attack: 0)"), other);
    }

    @Test
    void p10DimensionalShiftCyclesThroughTheEndAndAetharaWhenUnlocked(@TempDir Path dir) throws IOException {
        Game game = start(dir, null);
        try {
            // Level 40, both level advancements, the dragon kill and the Aethara story advancement
            // unlock every destination for the four-cast cycle.
            game.send("advancement resurgence-core:level/level_20", "advancement resurgence-core:level/level_35", "/resurgence level debug set 40",
                    "advancement minecraft:end/kill_dragon", "advancement resurgence-core:story/aethara_teleport", "give resurgence-core:anima_rune");
            String cycle = game.send("cast resurgence-core:dimensional_shift", "tick 1", "cast resurgence-core:dimensional_shift", "tick 1",
                    "cast resurgence-core:dimensional_shift", "tick 1", "cast resurgence-core:dimensional_shift", "tick 1");
            assertTrue(Pattern.compile("Nether(.|\\n)*Shifted to End(.|\\n)*Shifted to Aethara(.|\\n)*Shifted to Overworld").matcher(cycle).find(), cycle);
            assertTrue(game.send("/resurgence debug advancement").contains("✓ Ender Dragon (alt) (minecraft:end/kill_dragon) - COMPLETED"));
            // a change of world keeps the share of health the player had (level 40: 100 max health), even a sliver of it
            Pattern health = Pattern.compile("Player health ([\\d.]+)/100.0");
            // Example: 70 magic damage leaves 30 of 100, and the shift must keep 30. Another 29.5
            // then leaves 0.5, which must survive the shift rather than round away or kill. A rune
            // is given before each cast because the magic damage tags the player, making the cast
            // cost one.
            game.send("damage 70 minecraft:magic", "give resurgence-core:anima_rune");
            Matcher share = health.matcher(game.send("cast resurgence-core:dimensional_shift", "tick 1", "health"));
            assertTrue(share.find());
            assertEquals(30, Float.parseFloat(share.group(1)), 0.01);
            game.send("damage 29.5 minecraft:magic", "give resurgence-core:anima_rune");
            Matcher sliver = health.matcher(game.send("cast resurgence-core:dimensional_shift", "tick 1", "health"));
            assertTrue(sliver.find());
            assertEquals(0.5, Float.parseFloat(sliver.group(1)), 0.01);
        } finally {
            game.close();
        }
    }

    @Test
    void p11CombatTagRestrictsPlayerAndShowsHud(@TempDir Path dir) throws IOException {
        // With this config the player has no natural regeneration and can neither break nor place
        // while tagged. The exception is anima_block, which the whitelist still allows.
        Game game = start(dir, "{\"disableNaturalRegen\": true, \"disableBlockBreaking\": true,"
                + " \"disableBlockPlacing\": true, \"blockPlacingWhitelist\": [\"resurgence-core:anima_block\"]}");
        try {
            game.send("give resurgence-core:anima_rune 2", "setblock 1 63 0 resurgence-core:galenite_block",
                    "setblock 0 63 2 fwaystones:waystone");
            // out of combat a spell costs no ammo
            String free = game.send("cast resurgence-core:home_teleport", "inv");
            assertTrue(free.contains("Player [action bar] message.resurgence-core.free_cast") && free.contains("2 resurgence-core:anima_rune"), free);
            // 5 fire damage takes 22 to 17 and starts a 300-tick tag.
            assertTrue(game.send("damage 5 minecraft:in_fire", "effects").contains(IN_COMBAT + " x 1, Duration: 300"));
            assertTrue(game.send("render").contains("[hud] resurgence-core:textures/mob_effect/in_combat.png"));
            // Now tagged, the same spell takes one of the two runes.
            String paid = game.send("cast resurgence-core:home_teleport", "inv");
            assertTrue(!paid.contains("free_cast") && paid.contains("1 resurgence-core:anima_rune"), paid);
            assertTrue(game.send("break 1 63 0").contains("did not break"));
            String placed = game.send("give resurgence-core:galenite_block", "hold 1", "place 3 64 0",
                    "give resurgence-core:anima_block", "hold 2", "place 4 64 0");
            // The galenite block is refused and the spot stays air, while the whitelisted
            // anima_block is placed.
            assertTrue(placed.contains("Player places: fail\nblock at BlockPos{x=3, y=64, z=0}: Block{minecraft:air}"), placed);
            assertTrue(placed.contains("block at BlockPos{x=4, y=64, z=0}: Block{resurgence-core:anima_block}"), placed);
            String waystone = game.send("use 0 63 2");
            assertTrue(waystone.contains(": fail") && waystone.contains("Player [action bar] message.resurgence-core.cancel_combat_event"), waystone);
            // After 200 ticks the player is still tagged and still at 17. A further 100 ticks
            // reach the end of the 300-tick tag, and breaking works again.
            game.send("tick 200");
            assertEquals(17.0f, health(game, "Player"), "no natural regen while in combat");
            game.send("tick 100");
            assertFalse(inCombat(game, "Player"));
            assertTrue(game.send("break 1 63 0").contains("broke the block"));
            // leaving in combat kills: the inventory drops where the player stood
            game.send("join Bob", "as Bob give resurgence-core:raw_anima 3", "as Bob damage 2 minecraft:in_fire", "leave Bob");
            assertTrue(game.send("entities").contains("minecraft:item"));
        } finally {
            game.close();
        }
    }

    @Test
    void p15CraftBindsAndForeignBoundItemIsNotPickedUp(@TempDir Path dir) throws IOException {
        Game game = start(dir, null);
        try {
            // Crafting binds at once and stores the owner as an int array under boundTo.
            String crafted = game.send("craft resurgence-core:the_catalyst", "inv");
            assertTrue(crafted.contains("Player [chat] item.resurgence-core.the_catalyst is now fused with your very essence."), crafted);
            assertTrue(crafted.contains("1 resurgence-core:the_catalyst {boundTo:[I;"), crafted);
            // A given item binds on the 20-tick check, not at once.
            String bound = game.send("join Bob", "as Bob give resurgence-core:lore_book", "tick 20");
            assertTrue(bound.contains("Bob [action bar] item.resurgence-core.lore_book is now bound to you permanently."), bound);
            // The 41 ticks let the dropped book be offered to both players. The first player is
            // refused with a message and does not hold it, and the owner collects it.
            String dropped = game.send("as Bob drop", "tick 41");
            assertTrue(dropped.contains("Player [action bar] item.resurgence-core.lore_book is bound to another."), dropped);
            assertFalse(game.send("inv").contains("lore_book"));
            assertTrue(game.send("as Bob inv").contains("resurgence-core:lore_book"), "its owner picks it up");
        } finally {
            game.close();
        }
    }

    @Test
    void p16ResetScrollAndSonicGuardAgainstTheWarden(@TempDir Path dir) throws IOException {
        Game game = start(dir, null);
        try {
            String reset = game.send("give resurgence-core:reset_scroll", "use");
            assertTrue(reset.contains("Player [chat] Your skill tree has been reset"), reset);
            assertFalse(game.send("inv").contains("reset_scroll"), "the scroll is used up");
            // Using the chestplate from the hand equips it; the warden is spawned four blocks away
            // along z.
            game.send("give minecraft:leather_chestplate", "enchant resurgence-core:sonic_guard 2", "use");
            // The 43 ticks let the warden's boom land, which the health check then measures.
            game.send("spawn minecraft:warden 0 64 4", "tick 40", "tick 3");
            String boom = game.send("where", "entities");
            assertEquals(11.0f, health(game, "Player"), "a 10-point boom, x1.1 on normal difficulty");
            assertTrue(boom.contains("Player is at BlockPos{x=0, y=64, z=0}"), "no knockback: " + boom);
            Matcher warden = Pattern.compile("minecraft:warden '[^']*' health ([\\d.]+)/500").matcher(boom);
            assertTrue(warden.find() && Float.parseFloat(warden.group(1)) < 500f, "the reflected beam hurts the warden: " + boom);
        } finally {
            game.close();
        }
    }

    @Test
    void p17RegisteredItemsBlocksTabsAndOreGeneration() {
        assertTrue(shared.send("give resurgence-core:galenite_ingot", "inv").contains("resurgence-core:galenite_ingot"));
        assertTrue(shared.send("setblock 5 63 5 resurgence-core:end_imbued_ore").contains("Block{resurgence-core:end_imbued_ore}"));
        String main = shared.send("tab resurgence-core:main");
        assertTrue(main.contains("tab resurgence-core:main: Resurgence Core") && main.contains("1 resurgence-core:reset_scroll")
                && main.contains("1 resurgence-core:anima_ore"), main);
        assertTrue(shared.send("tab resurgence-core:lore").contains("resurgence-core:lore_page {LoreId:\"first_age\""));
        assertTrue(shared.send("tab resurgence-core:quests").contains("tab resurgence-core:quests: Quest Items"));
        assertTrue(shared.send("tab resurgence-core:edicts").contains("resurgence-core:edict_"));
        assertTrue(shared.send("tab minecraft:ingredients").contains("1 resurgence-core:raw_anima"));
        // the ore features, read from the shipped data: the ore blocks and the vein size
        String overworld = shared.send("features minecraft:overworld");
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one equals the
        // number of ore markers. For example, two markers give three pieces and a count of 2; six
        // are expected.
        assertEquals(6, overworld.split(": ore resurgence-core:", -1).length - 1, overworld);
        assertTrue(overworld.contains("galenite_ore_large_placed at step field_13176: ore resurgence-core:galenite_ore,"
                + " resurgence-core:deepslate_galenite_ore size 12"), overworld);
        assertTrue(shared.send("features minecraft:the_nether").contains("galenite_ore_nether_placed at step field_13176: ore resurgence-core:nether_galenite_ore size 6"));
        assertTrue(shared.send("features minecraft:the_end").contains("imbued_ore_end_placed at step field_13177: ore resurgence-core:end_imbued_ore size 5"));
    }

    @Test
    void combatTagRulesDamageKindsCreativeAndDuration(@TempDir Path dir) throws IOException {
        // With this config, tags last 100 ticks and hits from players do not tag the victim.
        Game game = start(dir, "{\"inCombatDuration\": 100, \"damageSources\": {\"player\": false}}");
        try {
            // Fall damage is off by default and generic damage does not tag, so neither leaves the
            // effect.
            game.send("damage 1 minecraft:fall", "damage 1 minecraft:generic");
            assertFalse(inCombat(game, "Player"), "fall (off by default) and generic damage do not tag");
            assertTrue(game.send("damage 1 minecraft:magic", "effects").contains(IN_COMBAT + " x 1, Duration: 100"));
            game.send("tick 100");
            assertFalse(inCombat(game, "Player"), "the tag lasts the configured duration");
            // a player's hit tags the attacker, but not the victim when the player source is off
            game.send("join Bob", "as Bob attack minecraft:player");
            assertTrue(inCombat(game, "Bob"));
            assertFalse(inCombat(game, "Player"), "damageSources.player is false");
            // The same attack is repeated in survival, showing that only the game mode changed the
            // outcome.
            game.send("spawn minecraft:endermite", "gamemode creative", "attack minecraft:endermite");
            assertFalse(inCombat(game, "Player"), "creative players are exempt");
            game.send("gamemode survival", "attack minecraft:endermite");
            assertTrue(inCombat(game, "Player"));
        } finally {
            game.close();
        }
    }

    @Test
    void bindingRulesUnboundSelfAndForeign(@TempDir Path dir) throws IOException {
        Game game = start(dir, null);
        try {
            // Creative skips binding: the given book has no boundTo.
            String creative = game.send("gamemode creative", "give resurgence-core:lore_book", "tick 20", "inv");
            assertTrue(creative.contains("1 resurgence-core:lore_book") && !creative.contains("boundTo"), "creative does not bind: " + creative);
            // Two 20-tick waits in survival make sure the bind check has run and no foreign-item
            // penalty followed.
            String own = game.send("gamemode survival", "tick 20", "tick 20");
            assertTrue(own.contains("lore_book is now bound to you permanently.") && !own.contains("bound to another"), own);
            assertEquals(22.0f, health(game, "Player"), "an item bound to oneself does not hurt");
            // Bob's bound book, picked up while creative, hurts a fifth of max health per check in survival
            game.send("join Bob", "as Bob give resurgence-core:lore_book", "tick 20", "as Bob drop", "gamemode creative", "tick 41");
            String foreign = game.send("gamemode survival", "tick 20");
            assertTrue(foreign.contains("Player [action bar] item.resurgence-core.lore_book is bound to another."), foreign);
            // A fifth of 22 is 4.4, so one check leaves 17.6.
            assertEquals(17.6f, health(game, "Player"), 0.01f);
        } finally {
            game.close();
        }
    }

    @Test
    void difficultyScalesMobDamageToPlayersOnly(@TempDir Path dir) throws IOException {
        // in combat from the first boom on, so natural regeneration cannot blur the readings
        Game game = start(dir, "{\"disableNaturalRegen\": true}");
        try {
            // the sonic guard cancels the knockback, so the warden stays in range
            game.send("give minecraft:leather_chestplate", "enchant resurgence-core:sonic_guard 1", "use", "spawn minecraft:warden");
            // Each round reads 22 minus one boom. That gives 5, 7.5, 11 and 14 damage from
            // peaceful to hard, which is a 10-point boom scaled by 0.5, 0.75, 1.1 and 1.4. The
            // short regeneration effect after each reading refills health before the next boom.
            String[] difficulties = {"peaceful", "easy", "normal", "hard"};
            float[] expected = {17.0f, 14.5f, 11.0f, 8.0f};
            for (int i = 0; i < difficulties.length; i++) {
                game.send("difficulty " + difficulties[i], "tick 40");
                assertEquals(expected[i], health(game, "Player"), 0.01f, difficulties[i]);
                game.send("effect minecraft:regeneration 1 5");
            }
            // Twenty quiet ticks bring health back to 22, so the last two readings start from
            // full.
            game.send("tick 20");
            assertEquals(22.0f, health(game, "Player"));
            // on hard, a player's hit and damage without an attacker keep their amount
            game.send("join Bob", "as Bob attack minecraft:player");
            // The other player's hit takes one point, 22 to 21, unscaled on hard; then 4 fire
            // damage takes 21 to 17, also unscaled.
            assertEquals(21.0f, health(game, "Player"));
            game.send("damage 4 minecraft:in_fire");
            assertEquals(17.0f, health(game, "Player"));
        } finally {
            game.close();
        }
    }
}
