/*
 * Implements the lore commands on top of LoreConfig.INSTANCE, whose entries map keys to lore
 * entries, and LoreData, which applies changes per player. Listing reads only the config. Unlock,
 * lock and unlock-all resolve the "players" selector and turn config entries into ids with the
 * "resurgence-core" string before calling LoreData. Reset goes straight to LoreData without
 * reading the config. Every handler that takes players catches any exception and reports it as an
 * error with result 0.
 */
package net.elrano.resurgencecore.command.lore;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.config.lore.LoreConfig;
import net.elrano.resurgencecore.data.server.LoreData;
import net.minecraft.class_2168;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class LoreCommand {
    
    // List all available lore entries
    public static int executeList(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // A missing config and a config with no entries both end here with result 0, before the
        // header is sent.
        if (LoreConfig.INSTANCE == null || LoreConfig.INSTANCE.entries.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No lore entries found!"), false);
            return 0;
        }
        
        source.method_9226(() -> class_2561.method_43470("§6=== Available Lore Entries ==="), false);
        
        // Group by category
        Map<String, List<LoreConfig.LoreEntry>> categoryGroups = LoreConfig.INSTANCE.entries.values().stream()
            .collect(Collectors.groupingBy(entry -> 
                entry.category != null ? entry.category : "Uncategorized"
            ));
        
        // groupingBy with no map factory gives no fixed category order, and entries with a null
        // category fall under "Uncategorized". For example, two entries tagged "Ruins" and one
        // untagged entry give a "Ruins:" block with two lines and an "Uncategorized:" block with
        // one.
        categoryGroups.forEach((category, entries) -> {
            source.method_9226(() -> class_2561.method_43470("§e" + category + ":"), false);
            
            entries.forEach(entry -> {
                source.method_9226(() -> class_2561.method_43470("  §7- §f" + entry.key + " §8(§f" + entry.title + "§8)"), false);
            });
        });
        
        return 1;
    }
    
    // Unlock lore for players
    public static int executeUnlock(CommandContext<class_2168> context) {
        // The try also covers argument parsing, so a bad selector becomes an error message rather
        // than an exception thrown out of the handler.
        try {
            Collection<class_3222> players = class_2186.method_9312(context, "players");
            String key = StringArgumentType.getString(context, "entry");
            
            // Find the lore entry
            LoreConfig.LoreEntry entry = LoreConfig.INSTANCE.entries.get(key);
            // An unknown key stops the command before any player is changed. The lookup is a plain
            // map get, so the key must match exactly.
            if (entry == null) {
                context.getSource().method_9226(() -> class_2561.method_43470("§cLore entry not found: " + key), false);
                return 0;
            }
            
            for (class_3222 player : players) {
                // Builds the id the same way as lock and unlock-all, so the entry unlocked here is
                // the one those commands act on.
                LoreData.unlockLore(player, entry.getId("resurgence-core"));
                // Each player gets a separate feedback line. The lambda can capture player because
                // an enhanced-for variable is effectively final.
                context.getSource().method_9226(() -> 
                    class_2561.method_43470("§aUnlocked lore entry '§f" + entry.title + "§a' for §f" + player.method_5477().getString()), 
                    false
                );
            }
            
            return 1;
            
        } catch (Exception e) {
            context.getSource().method_9213(
                class_2561.method_43470("§cError unlocking lore: " + e.getMessage())
            );
            return 0;
        }
    }
    
    // Lock lore for players
    public static int executeLock(CommandContext<class_2168> context) {
        try {
            Collection<class_3222> players = class_2186.method_9312(context, "players");
            String key = StringArgumentType.getString(context, "entry");
            
            // Find the lore entry
            LoreConfig.LoreEntry entry = LoreConfig.INSTANCE.entries.get(key);
            if (entry == null) {
                context.getSource().method_9226(() -> class_2561.method_43470("§cLore entry not found: " + key), false);
                return 0;
            }
            
            for (class_3222 player : players) {
                // Locking walks the same selected players and entry id as unlocking, and sends one
                // red message per player.
                LoreData.lockLore(player, entry.getId("resurgence-core"));
                context.getSource().method_9226(() -> 
                    class_2561.method_43470("§cLocked lore entry '§f" + entry.title + "§c' for §f" + player.method_5477().getString()), 
                    false
                );
            }
            
            return 1;
            
        } catch (Exception e) {
            context.getSource().method_9213(
                class_2561.method_43470("§cError locking lore: " + e.getMessage())
            );
            return 0;
        }
    }
    
    // Unlock all lore for players
    public static int executeUnlockAll(CommandContext<class_2168> context) {
        try {
            Collection<class_3222> players = class_2186.method_9312(context, "players");
            
            // This check runs after the selector is parsed, so a bad selector is reported before
            // an empty config is.
            if (LoreConfig.INSTANCE == null || LoreConfig.INSTANCE.entries.isEmpty()) {
                context.getSource().method_9226(() -> class_2561.method_43470("§cNo lore entries to unlock!"), false);
                return 0;
            }
            
            for (class_3222 player : players) {
                // The count restarts for each player and ends equal to the number of entries. For
                // example, 3 entries and 2 players make 6 unlock calls and two messages that each
                // say 3.
                int count = 0;
                for (LoreConfig.LoreEntry entry : LoreConfig.INSTANCE.entries.values()) {
                    LoreData.unlockLore(player, entry.getId("resurgence-core"));
                    count++;
                }
                
                // The value is copied into a final local because count is reassigned in the loop,
                // and a lambda can capture only effectively final variables.
                int finalCount = count;
                context.getSource().method_9226(() -> 
                    class_2561.method_43470("§aUnlocked §f" + finalCount + "§a lore entries for §f" + player.method_5477().getString()), 
                    false
                );
            }
            
            return 1;
            
        } catch (Exception e) {
            context.getSource().method_9213(
                class_2561.method_43470("§cError unlocking all lore: " + e.getMessage())
            );
            return 0;
        }
    }
    
    // Reset all lore for players
    public static int executeReset(CommandContext<class_2168> context) {
        try {
            Collection<class_3222> players = class_2186.method_9312(context, "players");
            
            for (class_3222 player : players) {
                // LoreConfig is not read here, so resetting takes no entry key and has no
                // empty-config check.
                LoreData.resetLore(player);
                context.getSource().method_9226(() -> 
                    class_2561.method_43470("§eReset all lore entries for §f" + player.method_5477().getString()), 
                    false
                );
            }
            
            return 1;
            
        } catch (Exception e) {
            context.getSource().method_9213(
                class_2561.method_43470("§cError resetting lore: " + e.getMessage())
            );
            return 0;
        }
    }
}
