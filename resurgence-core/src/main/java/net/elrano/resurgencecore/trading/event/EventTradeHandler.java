/*
 * Handles one purchase request. It refuses the trade when no event is running or the index is out
 * of range. Otherwise it checks and removes the cost from the player's inventory, gives the
 * result, and answers with sendTradeResult followed by a currency sync. Every refusal sends a
 * false result with a reason and returns before anything changes.
 */
package net.elrano.resurgencecore.trading.event;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.events.EventManager;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_3222;

/**
 * Server side of the event shop: buys one offer of the current event's trade list, the same list
 * NetworkHandler.sendTradeSync sends, by its index.
 */
public class EventTradeHandler {
    public static void processTrade(class_3222 player, int index) {
        EventConfig.RealWorldEvent current = EventManager.currentEvent;
        if (current == null) {
            NetworkHandler.sendTradeResult(player, false, "No event is active!");
            return;
        }

        // The event's config key is found by identity against EventConfig.INSTANCE.events. With no
        // config or no matching entry, the key stays null and is still passed to
        // getTradesForEvent.
        String eventName = null;
        if (EventConfig.INSTANCE != null) {
            for (var entry : EventConfig.INSTANCE.events.entrySet()) {
                if (entry.getValue() == current) {
                    eventName = entry.getKey();
                    break;
                }
            }
        }

        class_1916 trades = EventTrades.getTradesForEvent(current, eventName);
        // The index comes from the request, so both negative and too-large values are refused
        // here.
        if (index < 0 || index >= trades.size()) {
            NetworkHandler.sendTradeResult(player, false, "Unknown trade!");
            return;
        }

        class_1914 offer = trades.get(index);
        class_1799 cost = offer.method_8246();
        class_1661 inventory = player.method_31548();

        // Counting compares only the item from method_7909, across every slot, and runs before
        // anything is removed, so a refused trade takes nothing. Example: cost 5 with slots
        // holding 3 and 4 gives owned 7. The loop below then takes 3 and then 2, leaving 2.
        int owned = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7909() == cost.method_7909()) {
                owned += stack.method_7947();
            }
        }
        if (owned < cost.method_7947()) {
            NetworkHandler.sendTradeResult(player, false, "Not enough currency!");
            return;
        }

        int toTake = cost.method_7947();
        for (int i = 0; i < inventory.method_5439() && toTake > 0; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7909() == cost.method_7909()) {
                int taken = Math.min(toTake, stack.method_7947());
                stack.method_7934(taken);
                toTake -= taken;
            }
        }

        // If the inventory is full, the result is dropped instead of being lost.
        class_1799 result = offer.method_8250().method_7972();
        if (!player.method_7270(result)) {
            player.method_7328(result, false);
        }

        NetworkHandler.sendTradeResult(player, true, "Purchased " + offer.method_8250().method_7964().getString() + "!");
        NetworkHandler.sendCurrencySync(player);
    }
}
