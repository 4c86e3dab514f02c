/*
 * Drives one shared game session through launcher commands to check the seasonal event commands,
 * event NPC and wanderer trades, the event menu and shop, event items, and the shop's refusals.
 * start writes a three-event calendar and a gift table into a temp dir, starts the game, then
 * ticks until the join notice arrives and keeps that output for the menu test. Every test but the
 * last shares session s, and JUnit fixes no order, so each test clears the inventory and closes
 * its screens itself. The last test starts its own game in another dir because it rewrites the
 * calendar and reloads it. The helpers build event JSON, compute shop click points, cut one
 * event's debug block and find the newest entity's id.
 */
package net.elrano.resurgencecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs C7 (event debug/check), C8 (event NPC, seasonal wanderer), P12 (seasonal events, event menu and shop),
 * P13 (event items), P14 (trader offers), and the rules they rest on: date ranges across a year end, shop prices
 * and refusals, a full inventory on buying, start/end broadcasts of a forced check.
 * The calendar is written before start with dates around today, so no test depends on the date.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class EventsAndTradersJobsTest {
    /**
     * Read once, so the calendar written in start and every date the tests compare come from the
     * same day.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /** Shop rows: the panel is 260x250 in the 427x240 window, rows 30 high from y 25, x 183 to 317. */
    private static final int ROW_X = 200;

    /**
     * Shared by all tests except the last; the PER_CLASS lifecycle lets the non-static start and
     * stop methods set and close it.
     */
    private Launcher.Session s;
    /** What the first ticks after the join sent. */
    private String afterJoin;

    @BeforeAll
    void start(@TempDir Path shared) throws IOException, InterruptedException {
        // Glacis runs from tomorrow to today (a range across a year end that holds today), Veil from in two days
        // to two days ago (across a year end, without today).
        writeEvents(shared, event("festival_of_glacis", "Glacis Test", TODAY.plusDays(1), TODAY, "candy_cane"),
                event("night_of_the_veil", "Veil Test", TODAY.plusDays(2), TODAY.minusDays(2), "spooky_token"),
                event("vireldan_bloom", "Bloom Test", TODAY.plusDays(3), TODAY.plusDays(4), "easter_egg"));
        // Each gift table has one entry of weight 1, so every roll gives that entry: the gift test
        // expects 4 cookies from a Glacis gift and one red hat from a cracker.
        s = Game.start(shared, Map.of("resurgence-core/events/gifts.json5",
                "{\"tables\": {\"christmas\": [{\"item\": \"minecraft:cookie\", \"count\": 4, \"weight\": 1}],"
                + " \"partyhat\": [{\"item\": \"resurgence-core:red_phat\", \"count\": 1, \"weight\": 1}]}}")).session;
        // The notice arrives only after a real-time delay, so this output is the only place the
        // menu test can find it; if five seconds pass without it, the saved text lacks it and that
        // test fails.
        afterJoin = Game.tickUntil(s, "Glacis Test starts");
    }

    @AfterAll
    void stop() {
        s.close();
    }

    // ---- jobs ----

    @Test
    void eventDebugListsEveryEventWithItsRange() {
        // The long command and its alias must give the same report, so both run through the same
        // assertions.
        for (String command : List.of("/resurgence event debug", "/eventdebug")) {
            String out = s.send(command);
            assertTrue(out.contains("Player [chat] === Event Debug Information ==="), out);
            assertTrue(out.contains("Current Date: " + TODAY), out);
            assertTrue(out.contains("✓ Active Event Found"), out);
            for (String id : List.of("festival_of_glacis", "night_of_the_veil", "vireldan_bloom")) {
                assertTrue(out.contains("Event: " + id), out);
            }
            // Only Veil pays in spooky tokens, so this line proves Veil's currency block is
            // printed; the amount 2 comes from the event helper.
            assertTrue(out.contains("Currency: 2x resurgence-core:spooky_token every 30m"), out);
        }
    }

    @Test
    void eventCheckRunsTheCalendarNow() {
        for (String command : List.of("/resurgence event check", "/eventcheck")) {
            String out = s.send(command);
            assertTrue(out.contains("Player [chat] Forcing event check..."), out);
            assertTrue(out.contains("Player [chat] ✓ Event is now active!"), out);
        }
        // At permission level 0 the check must be refused; the finally block restores level 4 even
        // if the assertion fails, so later tests on the shared session keep their commands.
        s.send("op 0");
        try {
            assertFalse(s.send("/eventcheck").contains("Forcing"));
        } finally {
            s.send("op 4");
        }
    }

    @Test
    void eventNpcSpawnsWithTheEventsTradesAndListsEvents() {
        String out = s.send("/resurgence event npc spawn");
        assertTrue(out.contains("Player [chat] Event NPC spawned for Player (Event: festival_of_glacis)"), out);
        // lastEntity also asserts the name key ends in the event id, so this confirms the NPC took
        // Glacis from the running calendar.
        int npc = lastEntity("resurgence-core:event_npc", "entity.resurgence-core.event_npc.festival_of_glacis");
        // The first offer trades 5 event currency for one gift.
        assertTrue(s.send("offers " + npc).contains("offer 0: 5 resurgence-core:candy_cane -> 1 resurgence-core:glacis_gift"));

        out = s.send("/spawneventnpc night_of_the_veil");
        assertTrue(out.contains("[DEBUG] Overriding event to: night_of_the_veil"), out);
        assertTrue(out.contains("Event NPC spawned for Player (Event: night_of_the_veil)"), out);
        // The returned id is not needed; the call is kept for its assertions on type and name.
        lastEntity("resurgence-core:event_npc", "entity.resurgence-core.event_npc.night_of_the_veil");

        out = s.send("/spawneventnpc bogus");
        // An unknown id is refused with the list of valid ids, and no NPC is spawned.
        assertTrue(out.contains("Invalid event name: bogus. Valid events: "), out);

        for (String command : List.of("/resurgence event npc list", "/spawneventnpc list")) {
            out = s.send(command);
            assertTrue(out.contains("Available Events:"), out);
            assertTrue(out.contains("- festival_of_glacis Enabled [ACTIVE]"), out);
            // Veil does not hold today, so its line must end right after "Enabled", either at a
            // newline or at the end of the output, which rules out an "[ACTIVE]" suffix.
            assertTrue(out.contains("- night_of_the_veil Enabled\n") || out.endsWith("- night_of_the_veil Enabled"), out);
        }
    }

    @Test
    void seasonalWandererSpawnsWithThisSeasonsTrades() {
        for (String command : List.of("/resurgence entity seasonal", "/spawnseasonalwanderer")) {
            String out = s.send(command);
            assertTrue(out.contains("Player [chat] SPRING Seasonal Wanderer spawned for Player!"), out);
        }
        // The wanderer's name key carries the season in lower case.
        int wanderer = lastEntity("resurgence-core:seasonal_wanderer", "entity.resurgence-core.seasonal_wanderer.spring");
        String offers = s.send("offers " + wanderer);
        assertTrue(offers.contains("offer 0: 4 minecraft:raw_gold -> 1 resurgence-core:seasonal_shard_vireldan"), offers);
    }

    @Test
    void eventMenuShowsTheRunningEventAndItsShopSells() {
        // The join notice (themed for Glacis) comes two seconds after the join, without holding up the server.
        assertFalse(s.startupLog().contains("Glacis Test starts"), s.startupLog());
        // This notice came from the ticks in start, not from the startup log checked above.
        assertTrue(afterJoin.contains("Player [chat] Glacis Test starts"), afterJoin);

        // Clearing first makes the balance exactly 3 canes, which the menu shows as "x 3" and the
        // shop header as "x3".
        s.send("clear");
        s.send("give resurgence-core:candy_cane 3");
        String out = s.send("/resurgence ui event");
        assertTrue(out.contains("[screen] EventInfoScreen"), out);
        assertTrue(s.send("esc").contains("[screen] closed"));
        // Key J opens the same screen as the command.
        out = s.send("key J");
        assertTrue(out.contains("[screen] EventInfoScreen"), out);
        s.send("/resurgence ui event");
        out = s.send("screen");
        assertTrue(out.contains("| Glacis Test"), out);
        assertTrue(out.contains("| x 3"), out);
        // The range is printed as start then end; Glacis runs from tomorrow to today, so the start
        // date comes after the end date in the year. monthDay gives text such as "March 5".
        assertTrue(out.contains(monthDay(TODAY.plusDays(1)) + "  —  " + monthDay(TODAY)), out);
        assertTrue(out.contains("[button] Open Event Shop\n"), out);

        out = s.send("click Open Event Shop");
        assertTrue(out.contains("[screen] EventTradeScreen"), out);
        out = s.send("screen");
        assertTrue(out.contains("| Glacis Test Store"), out);
        assertTrue(out.contains("| x3"), out);

        // rowY(1) = 25 + 30 + 10 = 65, the second row, which sells 16 snowballs for 2 canes: the
        // balance drops from 3 to 1.
        s.send("clickat " + ROW_X + " " + rowY(1));
        out = s.send("screen");
        assertTrue(out.contains("| Purchased item.minecraft.snowball!"), out);
        assertTrue(out.contains("| x1"), out);
        out = s.send("inv");
        assertTrue(out.contains("1 resurgence-core:candy_cane"), out);
        assertTrue(out.contains("16 minecraft:snowball"), out);
        // below the sixth row, above the footer, no seventh row is drawn, and a click there buys nothing
        s.send("clickat " + ROW_X + " " + (rowY(6) - 5));
        out = s.send("screen");
        // With 1 cane left, a click on any priced row would be refused, so the missing refusal
        // shows that the click hit no row.
        assertFalse(out.contains("Not enough currency!"), out);
        s.send("esc");
    }

    @Test
    void eventItemsRollLootAndHatsAreWorn() {
        s.send("clear");
        s.send("give resurgence-core:glacis_gift 2");
        // One of the two gifts is used up, leaving 1 gift and the table's 4 cookies.
        String out = s.send("use");
        assertTrue(out.contains("Player [action bar] You unwrap a Glacis gift!"), out);
        out = s.send("inv");
        assertTrue(out.contains("1 resurgence-core:glacis_gift"), out);
        assertTrue(out.contains("4 minecraft:cookie"), out);

        s.send("clear");
        s.send("give resurgence-core:cracker");
        // The cracker is used up and rolls the one-entry hat table.
        out = s.send("use");
        assertTrue(out.contains("Player [action bar] You pull the cracker and receive a shiny hat!"), out);
        out = s.send("inv");
        assertFalse(out.contains("cracker"), out);
        assertTrue(out.contains("1 resurgence-core:red_phat"), out);

        // The hat goes on the head; a second one stays in the hand while the head is taken.
        s.send("clear");
        s.send("give resurgence-core:red_phat");
        assertTrue(s.send("use").contains(": success"));
        // Slot 39 is where the inventory listing shows the worn hat.
        assertTrue(s.send("inv").contains("slot 39: 1 resurgence-core:red_phat"));
        s.send("give resurgence-core:blue_phat");
        // With the head slot taken, using the second hat fails and it stays in the hand.
        assertTrue(s.send("use").contains(": fail"));
        assertTrue(s.send("inv").contains("(held): 1 resurgence-core:blue_phat"));

        s.send("clear");
        s.send("give resurgence-core:candy_cane 4");
        // The tooltip key is printed as is, untranslated.
        out = s.send("tooltip");
        assertTrue(out.contains("item.resurgence-core.seasonal_currency_tooltip"), out);
    }

    @Test
    void tradersAreOfferedInTheirEventsCurrency() {
        // Each row holds the event id, its currency item and the gift its NPC sells.
        for (String[] event : new String[][] {{"festival_of_glacis", "candy_cane", "glacis_gift"},
                {"night_of_the_veil", "spooky_token", "veil_gift"}, {"vireldan_bloom", "easter_egg", "vireldan_gift"}}) {
            s.send("/spawneventnpc " + event[0]);
            String offers = s.send("offers " + lastEntity("resurgence-core:event_npc", "entity.resurgence-core.event_npc." + event[0]));
            assertTrue(offers.startsWith("offer 0: 5 resurgence-core:" + event[1] + " -> 1 resurgence-core:" + event[2]), offers);
            // Every offer line is checked, not only the first, so no trade is priced in another
            // currency.
            for (String line : offers.split("\n")) assertTrue(line.contains(" resurgence-core:" + event[1] + " -> "), line);
        }
        // The shop lists the same offers as the NPC of the running event.
        s.send("/resurgence ui event");
        s.send("click Open Event Shop");
        String shop = s.send("screen");
        // The shop lists the first three rows' prices as 5, 2 and 4 with truncated item names
        // between them; these match the NPC's first offer and the prices the purchase tests rely
        // on (2 for snowballs, 4 for ice).
        assertTrue(Pattern.compile("\\| x5\\n\\| →\\n\\| item\\.resur\\.\\.\\n\\| x2\\n\\| →\\n\\| item\\.minec\\.\\.\\n\\| x4").matcher(shop).find(), shop);
        s.send("esc");
    }

    // ---- rules and error paths ----

    @Test
    void dateRangesAcrossTheYearEndAgreeBetweenCalendarAndDebug() {
        // The list marks active events; Glacis's range holds today and Veil's does not, though
        // both cross the year end.
        String list = s.send("/spawneventnpc list");
        assertTrue(list.contains("festival_of_glacis Enabled [ACTIVE]"), list);
        assertFalse(list.contains("night_of_the_veil Enabled [ACTIVE]"), list);
        String debug = s.send("/eventdebug");
        // block cuts the debug text down to one event's lines, so a flag from another event cannot
        // satisfy the check.
        String glacis = block(debug, "festival_of_glacis");
        assertTrue(glacis.contains("In Date Range: true"), glacis);
        assertTrue(glacis.contains("Should Be Active: true"), glacis);
        String veil = block(debug, "night_of_the_veil");
        assertTrue(veil.contains("In Date Range: false"), veil);
        assertTrue(veil.contains("Should Be Active: false"), veil);
    }

    @Test
    void shopTakesThePriceAndRefusesWhatCannotBePaid() {
        s.send("clear");
        // The price is taken from two stacks.
        s.send("hold 0");
        s.send("give resurgence-core:candy_cane 2");
        s.send("hold 4");
        s.send("give resurgence-core:candy_cane 2");
        s.send("hold 0");
        s.send("/resurgence ui event");
        s.send("click Open Event Shop");
        s.send("clickat " + ROW_X + " " + rowY(2));
        String inv = s.send("inv");
        assertFalse(inv.contains("candy_cane"), inv);
        assertTrue(inv.contains("8 minecraft:ice"), inv);
        String screen = s.send("screen");
        assertTrue(screen.contains("| Purchased item.minecraft.ice!"), screen);
        // The shop's balance shows 0 after the purchase.
        assertTrue(screen.contains("| x0"), screen);

        // Too poor by the client's count: refused on the screen, nothing sent.
        s.send("clickat " + ROW_X + " " + rowY(1));
        assertTrue(s.send("screen").contains("| Not enough currency!"));
        // Comparing the whole listing shows that the refused click changed nothing.
        assertEquals(inv, s.send("inv"));

        // The client thinks it can pay (balance 3), the server sees 1: the server refuses.
        s.send("give resurgence-core:candy_cane 3");
        s.send("/resurgence ui event");
        s.send("click Open Event Shop");
        // The shop opens with the client's count at 3; clearing on the server afterwards leaves
        // the screen's balance stale at 3 while the server holds 1.
        assertTrue(s.send("screen").contains("| x3"));
        s.send("clear");
        s.send("give resurgence-core:candy_cane 1");
        s.send("clickat " + ROW_X + " " + rowY(1));
        screen = s.send("screen");
        assertTrue(screen.contains("| Not enough currency!"), screen);
        // The exact listing shows that the server took nothing and gave nothing.
        assertEquals("slot 0 (held): 1 resurgence-core:candy_cane", s.send("inv"));

        // An index the shop does not have.
        for (String index : List.of("17", "-1")) {
            // On top of the 1 cane left over, this makes 21, the count expected unchanged after
            // the refusal.
            s.send("give resurgence-core:candy_cane 20");
            s.send("/resurgence ui event");
            s.send("click Open Event Shop");
            s.send("packet resurgence-core:event_trade_request " + index);
            assertTrue(s.send("screen").contains("| Unknown trade!"));
            assertTrue(s.send("inv").contains("21 resurgence-core:candy_cane"));
            s.send("clear");
            // The loop ends each pass with 1 cane so the next pass again expects 21.
            s.send("give resurgence-core:candy_cane 1");
        }
        s.send("esc");
    }

    @Test
    void purchaseThatDoesNotFitIsDroppedNotLost() {
        s.send("clear");
        s.send("hold 0");
        s.send("give resurgence-core:candy_cane 3");
        // Canes fill slot 0, 34 stacks of coal fill slots 1 to 34, and the 6 snowballs land in
        // slot 35, the last free slot.
        for (int i = 1; i < 35; i++) s.send("give minecraft:coal 64");
        s.send("give minecraft:snowball 6");
        s.send("/resurgence ui event");
        s.send("click Open Event Shop");
        s.send("clickat " + ROW_X + " " + rowY(1));
        String inv = s.send("inv");
        // Slot 35 grows from 6 to 16 snowballs, so 10 of the 16 bought fit and 6 are left over.
        assertTrue(inv.contains("slot 35: 16 minecraft:snowball"), inv);
        // Row 1 cost 2 of the 3 canes.
        assertTrue(inv.contains("slot 0 (held): 1 resurgence-core:candy_cane"), inv);
        s.send("esc");
        // The 6 that did not fit lie on the ground and are picked up once there is room.
        s.send("clear");
        // The ticks give the dropped items time to be picked up; with the inventory cleared they
        // land in slot 0.
        s.send("tick 60");
        assertEquals("slot 0 (held): 6 minecraft:snowball", s.send("inv"));
    }

    @Test
    void forcedCheckBroadcastsEndThenStartAfterTheCalendarChanges(@TempDir Path dir) throws IOException {
        // At first Glacis runs from tomorrow to today and holds today, while Veil runs from
        // tomorrow to yesterday and misses only today.
        writeEvents(dir, event("festival_of_glacis", "Glacis Test", TODAY.plusDays(1), TODAY, "candy_cane"),
                event("night_of_the_veil", "Veil Test", TODAY.plusDays(1), TODAY.minusDays(1), "spooky_token"));
        // The calendar is already in place, so no further files are written.
        Launcher.Session g = Game.start(dir, Map.of()).session;
        try {
            // A second player joins to show that broadcasts reach every player, not only the one
            // running the check.
            g.send("join Alex");
            // Glacis ends (now from tomorrow to yesterday), Veil (from yesterday to today) starts.
            writeEvents(dir, event("festival_of_glacis", "Glacis Test", TODAY.plusDays(1), TODAY.minusDays(1), "candy_cane"),
                    event("night_of_the_veil", "Veil Test", TODAY.minusDays(1), TODAY, "spooky_token"));
            // The rewritten calendar takes effect only after the reload.
            g.send("reload");
            String out = g.send("/resurgence event check");
            for (String who : List.of("Player", "Alex")) {
                int end = out.indexOf(who + " [chat] Glacis Test ends");
                int start = out.indexOf(who + " [chat] Veil Test starts");
                // For each player the end message must come before the start message.
                assertTrue(end >= 0 && start > end, out);
                assertTrue(out.contains(who + " [chat] Veil Test coin"), out);
            }
            assertTrue(out.contains("Player [chat] ✓ Event is now active!"), out);
            // Veil's start grants its currency_amount of 2 tokens.
            assertTrue(g.send("inv").contains("2 resurgence-core:spooky_token"));
            // The grant reached the client: key J (once the faction picker is replaced and closed) shows it without asking the server.
            g.send("/resurgence ui unlocks");
            g.send("esc");
            g.send("key J");
            String menu = g.send("screen");
            assertTrue(menu.contains("| Veil Test\n"), menu);
            assertTrue(menu.contains("| x 2"), menu);

            // Nothing runs any more.
            writeEvents(dir, event("night_of_the_veil", "Veil Test", TODAY.plusDays(1), TODAY.minusDays(1), "spooky_token"));
            g.send("reload");
            out = g.send("/resurgence event check");
            assertTrue(out.contains("Player [chat] Veil Test ends"), out);
            assertTrue(out.contains("Alex [chat] Veil Test ends"), out);
            // No event starts, so no start message may appear.
            assertFalse(out.contains("starts"), out);
            assertTrue(out.contains("Player [chat] No event is currently active."), out);
            g.send("/resurgence ui event");
            menu = g.send("screen");
            assertTrue(menu.contains("| No seasonal event is currently active."), menu);
            assertTrue(menu.contains("Open Event Shop (inactive)"), menu);
            // A second check changes nothing and says nothing more.
            out = g.send("/resurgence event check");
            // Nothing changed since the last check, so no end is broadcast again.
            assertFalse(out.contains("ends"), out);
        } finally {
            g.close();
        }
    }

    // ---- helpers ----

    private static String event(String id, String name, LocalDate start, LocalDate end, String currency) {
        // Months are written as enum names such as MARCH. The start, end and coin messages are the
        // display name followed by "starts", "ends" or "coin", the texts the tests look for, and
        // every event pays 2 of its currency.
        return "\"" + id + "\": {\"display_name\": \"" + name + "\", \"start_month\": \"" + start.getMonth() + "\", \"start_day\": "
                + start.getDayOfMonth() + ", \"end_month\": \"" + end.getMonth() + "\", \"end_day\": " + end.getDayOfMonth()
                + ", \"message_start\": \"" + name + " starts\", \"message_end\": \"" + name + " ends\", \"currency_item\": "
                + "\"resurgence-core:" + currency + "\", \"currency_amount\": 2, \"currency_message\": \"" + name + " coin\"}";
    }

    private static void writeEvents(Path config, String... events) throws IOException {
        // Replaces the whole calendar file; a running game sees the new calendar only after a
        // reload.
        Game.write(config, Map.of(Game.EVENTS, "{\"events\": {" + String.join(", ", events) + "}}"));
    }

    private static String monthDay(LocalDate date) {
        String month = date.getMonth().name();
        // Turns MARCH into March, so March 5 gives "March 5".
        return month.charAt(0) + month.substring(1).toLowerCase() + " " + date.getDayOfMonth();
    }

    private static int rowY(int row) {
        // A row's top is 25 + 30 * row, and 10 more lands inside it: row 1 gives 65 and row 2
        // gives 95.
        return 25 + 30 * row + 10;
    }

    /** The debug lines of one event. */
    private static String block(String debug, String id) {
        int from = debug.indexOf("Event: " + id);
        assertTrue(from >= 0, debug);
        // The search starts after this event's header to find the next one; if none follows, the
        // block runs to the end of the output.
        int to = debug.indexOf("Event: ", from + 1);
        return debug.substring(from, to < 0 ? debug.length() : to);
    }

    /** Id of the newest entity of that type, which must have that name. */
    private int lastEntity(String type, String name) {
        // Matches listing lines of the form id, type, then a quoted name; multiline mode anchors
        // each match at a line start.
        Matcher m = Pattern.compile("(?m)^(\\d+) " + Pattern.quote(type) + " '([^']*)'").matcher(s.send("entities"));
        List<String[]> found = new ArrayList<>();
        while (m.find()) found.add(new String[] {m.group(1), m.group(2)});
        assertFalse(found.isEmpty(), "no " + type);
        // The last match in listing order is taken as the newest entity, and its name must equal
        // the expected key.
        String[] last = found.get(found.size() - 1);
        assertEquals(name, last[1]);
        return Integer.parseInt(last[0]);
    }
}
