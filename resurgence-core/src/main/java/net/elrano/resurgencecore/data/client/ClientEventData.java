package net.elrano.resurgencecore.data.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

/**
 * Client-side cached data for the current in-game event.
 * This stores information about the active event and the player's progress.
 */
public class ClientEventData {
    // Current event data
    private static String activeEventId = "";
    private static String displayName = "";
    private static String description = "";
    private static String participationInfo = "";
    private static int themeColor = 0xFFFFFF;
    private static String currencyItemId = "";
    private static int currencyBalance = 0;
    private static String startDate = "";
    private static String endDate = "";

    // Event trades
    private static final List<TradeInfo> trades = new ArrayList<>();
    /**
     * All available events
     */
    private static final List<EventSummary> allEvents = new ArrayList<>();

    /**
     * Replaces the cached event fields in one step. Null strings become "". The currency balance
     * and trades are not touched here; they have their own update methods. events must not be
     * null, because addAll throws before the list is refilled. By then the list has already been
     * cleared.
     */
    public static void updateFromServer(
            String eventId,
            String name,
            String desc,
            String participation,
            int color,
            String currency,
            String start,
            String end,
            java.util.List<EventSummary> events) {
        activeEventId = eventId != null ? eventId : "";
        displayName = name != null ? name : "";
        description = desc != null ? desc : "";
        participationInfo = participation != null ? participation : "";
        // Stored as given, with no range check, unlike the string fields.
        themeColor = color;
        currencyItemId = currency != null ? currency : "";
        startDate = start != null ? start : "";
        endDate = end != null ? end : "";

        // Update events list
        allEvents.clear();
        // Copies the entries into this list, so later changes to the caller's list do not show
        // here.
        allEvents.addAll(events);

    }

    /**
     * Updates currency balance
     */
    public static void updateCurrency(int balance) {
        currencyBalance = balance;
    }

    /**
     * Updates event trades
     */
    public static void updateTrades(List<TradeInfo> newTrades) {
        trades.clear();
        trades.addAll(newTrades);
    }

    /**
     * Checks if player has an active event
     */
    public static boolean hasActiveEvent() {
        return !activeEventId.isEmpty();
    }

    /**
     * Gets the active event ID
     */
    public static String getActiveEventId() {
        return activeEventId;
    }

    /**
     * Gets the event display name
     */
    public static String getDisplayName() {
        return displayName;
    }

    /**
     * Gets the event description
     */
    public static String getDescription() {
        return description;
    }

    /**
     * Gets participation instructions
     */
    public static String getParticipationInfo() {
        return participationInfo;
    }

    /**
     * Gets the event theme color
     */
    public static int getThemeColor() {
        return themeColor;
    }

    /**
     * Gets the event currency item ID
     */
    public static String getCurrencyItemId() {
        return currencyItemId;
    }

    /**
     * Gets current currency balance
     */
    public static int getCurrencyBalance() {
        return currencyBalance;
    }

    /**
     * Gets event start date
     */
    public static String getStartDate() {
        return startDate;
    }

    /**
     * Gets event end date
     */
    public static String getEndDate() {
        return endDate;
    }

    /**
     * Gets all event trades
     */
    public static List<TradeInfo> getTrades() {
        // Returns the live list. Callers see later updates and can change the cache, so treat it
        // as read-only.
        return trades;
    }

    /**
     * Gets all available events
     */
    public static List<EventSummary> getAllEvents() {
        // Also the live list, and it is cleared and refilled by updateFromServer.
        return allEvents;
    }

    /**
     * Clears all event data
     */
    public static void clear() {
        activeEventId = "";
        displayName = "";
        description = "";
        participationInfo = "";
        // Resets to the same default as the field initialiser.
        themeColor = 0xFFFFFF;
        currencyItemId = "";
        currencyBalance = 0;
        startDate = "";
        endDate = "";
        trades.clear();
        allEvents.clear();
    }

    /**
     * Represents an event trade
     */
    public static class TradeInfo {
        /**
         * The stacks are kept by reference as received.
         */
        public final class_1799 costItem;
        public final class_1799 resultItem;
        public final int index;

        public TradeInfo(class_1799 costItem, class_1799 resultItem, int index) {
            this.costItem = costItem;
            this.resultItem = resultItem;
            this.index = index;
        }
    }

    /**
     * Summary of an event for lists
     */
    public static class EventSummary {
        public final String id;
        public final String displayName;
        public final String dateRange;

        public EventSummary(String id, String displayName, String dateRange) {
            this.id = id;
            this.displayName = displayName;
            this.dateRange = dateRange;
        }
    }
}
