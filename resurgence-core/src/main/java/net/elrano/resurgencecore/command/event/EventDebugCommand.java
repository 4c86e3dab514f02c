/*
 * Prints a diagnostic report on real-world events to the command source. It shows the current date
 * and time, whether EventManager.currentEvent is set, and then, for each configured event, its
 * date range, its active hours and whether both hold now. The per-event verdicts are worked out
 * again from EventConfig and are not compared with the active-event line. A config problem in one
 * event, such as a bad month name, gives one error line for that event, and the loop moves on.
 */
package net.elrano.resurgencecore.command.event;

import com.mojang.brigadier.context.CommandContext;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.events.EventManager;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

public class EventDebugCommand {
    /**
     * Holds the reference EventConfig.INSTANCE had when this class was initialized. If it was null
     * then, every run reports no events, and a later reassignment of INSTANCE is not seen here.
     */
    private static final EventConfig CONFIG = EventConfig.INSTANCE;

    public static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        // Returns 0 with an error line, before any header is printed, when there is no config or
        // the events map is empty.
        if (CONFIG == null || CONFIG.events.isEmpty()) {
            source.method_9213(class_2561.method_43470("No events configured!"));
            return 0;
        }

        // The clock is read once, so every event below is judged against the same date and hour,
        // in the system default time zone.
        LocalDateTime now = LocalDateTime.now();
        LocalDate date = now.toLocalDate();
        LocalTime time = now.toLocalTime();

        source.method_9226(() -> class_2561.method_43470("=== Event Debug Information ===")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        source.method_9226(() -> class_2561.method_43470("Current Date: " + date).method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470("Current Time: " + time.getHour() + ":" + time.getMinute())
                .method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470(""), false);

        // Reports EventManager's static field as it stands. The per-event checks below are
        // computed from config and never consult it.
        EventConfig.RealWorldEvent activeEvent = EventManager.currentEvent;
        if (activeEvent != null) {
            source.method_9226(() -> class_2561.method_43470("✓ Active Event Found")
                    .method_27695(class_124.field_1060, class_124.field_1067), false);
            source.method_9226(() -> class_2561.method_43470("Event has " + activeEvent.modifiers.size() + " modifiers")
                    .method_27692(class_124.field_1060), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("✗ No Active Event")
                    .method_27695(class_124.field_1061, class_124.field_1067), false);
        }

        source.method_9226(() -> class_2561.method_43470(""), false);
        source.method_9226(() -> class_2561.method_43470("=== Checking All Events ===")
                .method_27695(class_124.field_1075, class_124.field_1067), false);

        for (Map.Entry<String, EventConfig.RealWorldEvent> entry : CONFIG.events.entrySet()) {
            String eventId = entry.getKey();
            EventConfig.RealWorldEvent event = entry.getValue();

            source.method_9226(() -> class_2561.method_43470(""), false);
            source.method_9226(() -> class_2561.method_43470("Event: " + eventId).method_27692(class_124.field_1065), false);
            source.method_9226(() -> class_2561.method_43470("  Enabled: " + event.enabled)
                    .method_27692(event.enabled ? class_124.field_1060 : class_124.field_1061), false);

            if (!event.enabled) {
                source.method_9226(() -> class_2561.method_43470("  ⤷ Event is disabled in config")
                        .method_27692(class_124.field_1080), false);
                continue;
            }

            // Month.valueOf needs the exact enum name, such as DECEMBER. LocalDate.of throws for a
            // day the month lacks this year, such as day 29 of FEBRUARY in a non-leap year. Either
            // case lands in the catch below as one error line.
            try {
                Month startMonth = Month.valueOf(event.start_month);
                Month endMonth = Month.valueOf(event.end_month);

                LocalDate startTemp = LocalDate.of(date.getYear(), startMonth, event.start_day);
                LocalDate endTemp = LocalDate.of(date.getYear(), endMonth, event.end_day);
                // An end that falls before its start means the range crosses New Year, as in
                // EventManager: DECEMBER 20 to JANUARY 5 is last year's 20 December to this year's
                // 5 January on a date before the start, else this year's 20 December to next
                // year's 5 January.
                boolean wraps = endTemp.isBefore(startTemp);
                LocalDate start = wraps && date.isBefore(startTemp) ? startTemp.minusYears(1) : startTemp;
                LocalDate end = wraps && !date.isBefore(startTemp) ? endTemp.plusYears(1) : endTemp;

                source.method_9226(() -> class_2561.method_43470("  Date Range: " + start + " to " + end)
                        .method_27692(class_124.field_1054), false);

                // Both ends are inclusive: a range from the 1st to the 10th counts both the 1st
                // and the 10th as in range.
                boolean inDateRange = !date.isBefore(start) && !date.isAfter(end);

                source.method_9226(() -> class_2561.method_43470("  In Date Range: " + inDateRange)
                        .method_27692(inDateRange ? class_124.field_1060 : class_124.field_1061), false);

                if (!inDateRange) {
                    // At most one of these is positive, because end is never before start. For a
                    // non-wrapping range already over this year, start is this year's date, so the
                    // line says how long ago it ended, not when it next begins.
                    long daysUntil = ChronoUnit.DAYS.between(date, start);
                    long daysSince = ChronoUnit.DAYS.between(end, date);

                    if (daysUntil > 0) {
                        source.method_9226(() -> class_2561.method_43470("  ⤷ Event starts in " + daysUntil + " days")
                                .method_27692(class_124.field_1080), false);
                    } else if (daysSince > 0) {
                        source.method_9226(() -> class_2561.method_43470("  ⤷ Event ended " + daysSince + " days ago")
                                .method_27692(class_124.field_1080), false);
                    }
                }

                // An empty string means all day: it prints as All Day (0-24), and
                // isWithinActiveHours returns true for it.
                String activeHours = event.active_hours;

                source.method_9226(() -> class_2561.method_43470("  Active Hours: " +
                        (activeHours.isEmpty() ? "All Day (0-24)" : activeHours))
                        .method_27692(class_124.field_1054), false);

                boolean inActiveHours = isWithinActiveHours(time, activeHours);

                source.method_9226(() -> class_2561.method_43470("  In Active Hours: " + inActiveHours)
                        .method_27692(inActiveHours ? class_124.field_1060 : class_124.field_1061), false);

                if (!inActiveHours && !activeHours.isEmpty()) {
                    source.method_9226(() -> class_2561.method_43470("  ⤷ Current hour (" + time.getHour() +
                            ") not in range")
                            .method_27692(class_124.field_1080), false);
                }

                boolean shouldBeActive = inDateRange && inActiveHours;

                source.method_9226(() -> class_2561.method_43470("  Should Be Active: " + shouldBeActive)
                        .method_27692(shouldBeActive ? class_124.field_1060 : class_124.field_1061), false);

                // The currency line appears only when currency_item is set and non-empty.
                if (event.currency_item != null && !event.currency_item.isEmpty()) {
                    source.method_9226(() -> class_2561.method_43470("  Currency: " + event.currency_amount +
                            "x " + event.currency_item + " every " +
                            event.currency_interval_minutes + "m")
                            .method_27692(class_124.field_1075), false);
                }

            } catch (Exception e) {
                // Only this event's remaining lines are lost. A null message prints as the word
                // null.
                source.method_9213(class_2561.method_43470("  Error checking event: " + e.getMessage()));
            }
        }

        // Returns 1 whenever events exist, even if some of them reached the error branch.
        return 1;
    }

    /**
     * Tests whether the hour of time falls in any comma-separated start-end range of whole hours.
     * The start is inclusive and the end exclusive, and 24 is allowed as an end meaning midnight.
     * Ranges that are malformed, non-numeric or out of bounds are skipped, and if nothing matches
     * the result is false. Example: for 9-12,22-6 at 23:40, the first range fails because 23 is
     * not below 12. The second range wraps, and 23 >= 22 returns true.
     */
    private static boolean isWithinActiveHours(LocalTime time, String hours) {

        // 0-24 has to be caught here: once end 24 becomes 0 below, a range of 0-0 would match no
        // hour.
        if (hours == null || hours.isEmpty() || hours.equals("0-24")) {
            return true;
        }

        int current = time.getHour();
        String[] ranges = hours.split(",");

        for (String range : ranges) {
            String[] parts = range.trim().split("-");
            if (parts.length != 2) continue;

            try {
                int start = Integer.parseInt(parts[0].trim());
                int end = Integer.parseInt(parts[1].trim());

                // Start must be 0 to 23 and end 0 to 24. Anything else skips only this range.
                if (start < 0 || start > 23 || end < 0 || end > 24) {
                    continue;
                }

                // Turning 24 into 0 sends 20-24 to the wrapping branch, where hour >= 20 or hour <
                // 0 leaves 20 to 23 as the active hours.
                if (end == 24) {
                    end = 0;
                }

                if (start <= end) {

                    if (current >= start && current < end) {
                        return true;
                    }
                } else {
                    // Range wraps past midnight
                    if (current >= start || current < end) {
                        return true;
                    }
                }
            } catch (NumberFormatException e) {
                // Skip ranges that are not numeric
            }
        }

        return false;
    }
}
