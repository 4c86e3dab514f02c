/*
 * Builds and sends event-start notifications to one player, with each public method giving a
 * different layout for a RealWorldEvent read from EventConfig. Each method writes its text lines
 * in order through method_7353. The elegant, dramatic and themed layouts then finish with one
 * method_17356 sound call, so the text arrives before the sound. sendThemedNotification picks a
 * private layout by exact eventId and otherwise falls back to sendMinimalNotification. No state is
 * kept between calls, and all varying content comes from the event's message_start, currency_item,
 * currency_interval_minutes, modifiers and loot_table fields.
 */
package net.elrano.resurgencecore.events;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Chat notification layouts for a RealWorldEvent, each sent to a single player. Styles that check
 * message_start skip it when null or empty; the themed layouts skip it only when null.
 */
public class EventNotificationStyles {
    
    /**
     * Style 1: Elegant Box Border
     */
    public static void sendElegantNotification(class_3222 player, EventConfig.RealWorldEvent event) {
        // A blank line is sent first so the box stands apart from earlier chat, and a matching
        // blank line closes the notification at the end.
        player.method_7353(class_2561.method_43470(""), false);
        player.method_7353(class_2561.method_43470("\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        // The banner inside the frame is fixed text, so nothing from the event appears there;
        // event-specific lines only follow below the bottom border.
        player.method_7353(class_2561.method_43470("║  🎉 SEASONAL EVENT ACTIVE 🎉  ║")
                .method_27695(class_124.field_1054, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        
        if (event.message_start != null && !event.message_start.isEmpty()) {
            player.method_7353(class_2561.method_43470(event.message_start), false);
        }
        
        // The interval line appears only when a currency item is configured.
        // currency_interval_minutes is concatenated as is, with no range check, so a value of 15
        // reads "Earn currency every 15 minutes" and a value of 0 reads "every 0 minutes".
        if (event.currency_item != null && !event.currency_item.isEmpty()) {
            player.method_7353(class_2561.method_43470("  💰 Earn currency every " + 
                                      event.currency_interval_minutes + " minutes")
                    .method_27692(class_124.field_1060), false);
        }
        
        player.method_7353(class_2561.method_43470(""), false);
        // The sound is played only after all lines are sent, with 0.5 and 1.2 passed as the two
        // float arguments.
        player.method_17356(class_3417.field_14709, class_3419.field_15250, 0.5F, 1.2F);
    }
    
    /**
     * Style 2: Minimal Clean
     */
    public static void sendMinimalNotification(class_3222 player, EventConfig.RealWorldEvent event) {
        // Sends nothing at all when message_start is missing, so unlike the framed layouts this
        // style can leave the player with no notification.
        if (event.message_start != null && !event.message_start.isEmpty()) {
            player.method_7353(class_2561.method_43470(event.message_start)
                    .method_27692(class_124.field_1065), false);
        }
    }
    
    /**
     * Style 3: Action Bar
     */
    public static void sendActionBarNotification(class_3222 player, EventConfig.RealWorldEvent event) {
        if (event.message_start != null && !event.message_start.isEmpty()) {
            // The second argument is true here, while every other call in this class passes false;
            // that flag, besides the colour pair, is what separates this style from the minimal
            // one.
            player.method_7353(class_2561.method_43470(event.message_start)
                    .method_27695(class_124.field_1076, class_124.field_1067), true);
        }
    }
    
    /**
     * Style 4: Dramatic Modal
     */
    public static void sendDramaticNotification(class_3222 player, EventConfig.RealWorldEvent event) {
        // Two blank lines before the frame set it further from earlier chat than the single blank
        // line used by the other layouts.
        player.method_7353(class_2561.method_43470(""), false);
        player.method_7353(class_2561.method_43470(""), false);
        player.method_7353(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
                .method_27695(class_124.field_1077, class_124.field_1067), false);
        
        if (event.message_start != null && !event.message_start.isEmpty()) {
            player.method_7353(class_2561.method_43470(event.message_start)
                    .method_27695(class_124.field_1060, class_124.field_1067), false);
        }
        
        // The buffer starts with a two-space indent, and the length check below relies on that: a
        // length above 2 means at least one detail was appended.
        StringBuilder details = new StringBuilder("  ");
        if (event.currency_item != null && !event.currency_item.isEmpty()) {
            details.append("Currency System Active  ");
        }
        // modifiers is dereferenced without a null check, so the event must carry a non-null
        // collection. Its size is what is shown, so three modifiers give "⚡ 3 Special Effects".
        if (!event.modifiers.isEmpty()) {
            details.append("⚡ ").append(event.modifiers.size()).append(" Special Effects  ");
        }
        // A loot_table of exactly "default" counts as no special rewards, while any other non-null
        // value adds the rewards tag. For example, a set currency item, two modifiers and
        // loot_table "default" yield "  Currency System Active  ⚡ 2 Special Effects  ".
        if (event.loot_table != null && !event.loot_table.equals("default")) {
            details.append("🎁 Exclusive Rewards");
        }
        
        // Only show the details line if something was appended beyond the indent
        if (details.length() > 2) {
            player.method_7353(class_2561.method_43470(details.toString())
                    .method_27692(class_124.field_1054), false);
        }
        
        player.method_7353(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
                .method_27695(class_124.field_1077, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470(""), false);
        
        // The sound plays after the closing border and trailing blank line, with 0.7 and 1.0 as
        // its float arguments.
        player.method_17356(class_3417.field_15195, class_3419.field_15250, 0.7F, 1.0F);
    }
    
    /**
     * Style 5: Themed Based on Event Type
     */
    public static void sendThemedNotification(class_3222 player, EventConfig.RealWorldEvent event, String eventId) {
        // Switching on a String means a null eventId throws before any message is sent. Matching
        // is exact and case-sensitive, so any id other than the three listed gets the minimal
        // layout.
        switch (eventId) {
            case "festival_of_glacis" -> sendGlacisNotification(player, event);
            case "night_of_the_veil" -> sendVeilNotification(player, event);
            case "vireldan_bloom" -> sendVireldanNotification(player, event);
            default -> sendMinimalNotification(player, event);
        }
    }
    
    /**
     * The same frame line is sent above and below, and the event's own message is followed by a
     * fixed festival line that is always shown.
     */
    private static void sendGlacisNotification(class_3222 player, EventConfig.RealWorldEvent event) {
        player.method_7353(class_2561.method_43470(""), false);
        player.method_7353(class_2561.method_43470("\u2744 \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550 \u2744")
                .method_27695(class_124.field_1075, class_124.field_1067), false);
        if (event.message_start != null) {
            player.method_7353(class_2561.method_43470(event.message_start)
                    .method_27695(class_124.field_1068, class_124.field_1067), false);
        }
        player.method_7353(class_2561.method_43470("  Glacis festivities are underway!")
                .method_27692(class_124.field_1075), false);
        if (event.currency_item != null && !event.currency_item.isEmpty()) {
            // The themed reward wording is fixed text; the code only checks that currency_item is
            // set, not which item it is.
            player.method_7353(class_2561.method_43470("  🍭 Collect Candy Canes every " + 
                                      event.currency_interval_minutes + " minutes")
                    .method_27692(class_124.field_1061), false);
        }
        player.method_7353(class_2561.method_43470("\u2744 \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550 \u2744")
                .method_27695(class_124.field_1075, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470(""), false);
        
        player.method_17356(class_3417.field_15165, class_3419.field_15250, 0.6F, 0.8F);
    }
    
    /**
     * This method follows the same order of lines as the Glacis layout, differing only in its
     * symbols, colours, flavour line, currency wording and sound.
     */
    private static void sendVeilNotification(class_3222 player, EventConfig.RealWorldEvent event) {
        player.method_7353(class_2561.method_43470(""), false);
        player.method_7353(class_2561.method_43470("\u2726 \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550 \u2726")
                .method_27695(class_124.field_1064, class_124.field_1067), false);
        if (event.message_start != null) {
            player.method_7353(class_2561.method_43470(event.message_start)
                    .method_27695(class_124.field_1076, class_124.field_1067), false);
        }
        // This flavour line pairs two formatting constants, where the other themed flavour lines
        // use a single one.
        player.method_7353(class_2561.method_43470("  The boundary between worlds grows thin...")
                .method_27695(class_124.field_1080, class_124.field_1056), false);
        if (event.currency_item != null && !event.currency_item.isEmpty()) {
            player.method_7353(class_2561.method_43470("  🎃 Earn Spooky Tokens every " + 
                                      event.currency_interval_minutes + " minutes")
                    .method_27692(class_124.field_1065), false);
        }
        player.method_7353(class_2561.method_43470("\u2726 \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550 \u2726")
                .method_27695(class_124.field_1064, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470(""), false);
        
        player.method_17356(class_3417.field_14813, class_3419.field_15250, 0.3F, 0.7F);
    }
    
    /**
     * This method uses the same frame, message, flavour line, currency line, frame and sound
     * sequence as the other two themed layouts.
     */
    private static void sendVireldanNotification(class_3222 player, EventConfig.RealWorldEvent event) {
        player.method_7353(class_2561.method_43470(""), false);
        player.method_7353(class_2561.method_43470("\u273f \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550 \u273f")
                .method_27695(class_124.field_1060, class_124.field_1067), false);
        if (event.message_start != null) {
            player.method_7353(class_2561.method_43470(event.message_start)
                    .method_27695(class_124.field_1077, class_124.field_1067), false);
        }
        player.method_7353(class_2561.method_43470("  Nature awakens with renewed vigor!")
                .method_27692(class_124.field_1060), false);
        if (event.currency_item != null && !event.currency_item.isEmpty()) {
            player.method_7353(class_2561.method_43470("  🥚 Collect Easter Eggs every " + 
                                      event.currency_interval_minutes + " minutes")
                    .method_27692(class_124.field_1054), false);
        }
        player.method_7353(class_2561.method_43470("\u273f \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550 \u273f")
                .method_27695(class_124.field_1060, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470(""), false);
        
        // Like the other themed layouts, the sound follows the final blank line, here with 0.6 and
        // 1.2 as the float arguments.
        player.method_17356(class_3417.field_42559, class_3419.field_15250, 0.6F, 1.2F);
    }
}
