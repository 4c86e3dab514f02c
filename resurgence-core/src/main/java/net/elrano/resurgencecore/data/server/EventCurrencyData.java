/*
 * Grants a configured item stack to players on a repeating interval per event id, and remembers
 * when each player last got it. processCurrencyGrants takes one timestamp and runs
 * grantCurrencyIfEligible for each player the server returns. That check reads a process-wide
 * cache first, then falls back to a stamp in the player's persistent NBT, which is the value that
 * outlives the cache. isEligibleForGrant and getTimeUntilNextGrant read the NBT stamp alone, and
 * forceGrantCurrency gives items without touching any timer.
 */
package net.elrano.resurgencecore.data.server;

import com.faux.customentitydata.api.CustomDataHelper;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class EventCurrencyData {
    /**
     * The NBT key is prefix, event id and suffix, so event "spring" gives
     * "seasonal_currency_spring_last_grant".
     */
    private static final String NBT_KEY_PREFIX = "seasonal_currency_";
    private static final String NBT_LAST_GRANT = "_last_grant";
    
    /**
     * Keyed by player UUID string, an underscore and the event id, with values in epoch seconds.
     * It mirrors the NBT stamp so repeat checks skip the NBT read, and this class never saves it.
     */
    private static final Map<String, Long> lastGrantCache = new HashMap<>();
    
    /**
     * Describes one event's payout: amount copies of item every intervalSeconds. A null or empty
     * message means no chat line is sent.
     */
    public static class CurrencyConfig {
        public final class_1792 item;
        public final int amount;
        public final long intervalSeconds;
        public final String message;
        
        public CurrencyConfig(class_1792 item, int amount, long intervalSeconds, String message) {
            this.item = item;
            this.amount = amount;
            this.intervalSeconds = intervalSeconds;
            this.message = message;
        }
    }
    
    public static void processCurrencyGrants(MinecraftServer server, String eventId, CurrencyConfig config) {
        if (config == null || config.item == null) return;
        
        // One timestamp serves the whole pass, so every player is measured against the same
        // second.
        long currentTime = Instant.now().getEpochSecond();
        
        for (class_3222 player : server.method_3760().method_14571()) {
            grantCurrencyIfEligible(player, eventId, config, currentTime);
        }
    }
    
    private static void grantCurrencyIfEligible(class_3222 player, String eventId, 
                                               CurrencyConfig config, long currentTime) {
        String cacheKey = player.method_5845() + "_" + eventId;
        
        Long lastGrant = lastGrantCache.get(cacheKey);
        // Example: interval 3600, cached grant at 1000, now 2000. Elapsed 1000 is under 3600, so
        // the method returns without reading NBT.
        if (lastGrant != null && currentTime - lastGrant < config.intervalSeconds) {
            return;
        }
        
        class_2487 nbt = CustomDataHelper.getPersistentData(player);
        String nbtKey = NBT_KEY_PREFIX + eventId + NBT_LAST_GRANT;
        long lastGrantNbt = nbt.method_10537(nbtKey);
        
        // A stamp of 0 is treated as no earlier grant, so this check lets it through.
        if (lastGrantNbt > 0 && currentTime - lastGrantNbt < config.intervalSeconds) {
            // Copying the NBT stamp into the cache lets later passes stop at the cache check, for
            // example once the cache has been emptied.
            lastGrantCache.put(cacheKey, lastGrantNbt);
            return;
        }
        
        class_1799 stack = new class_1799(config.item, config.amount);
        player.method_7270(stack);
        NetworkHandler.sendCurrencySync(player);
        
        // The stamp is written after the stack is handed over and synced. The cache gets the same
        // value so both sources agree.
        nbt.method_10544(nbtKey, currentTime);
        lastGrantCache.put(cacheKey, currentTime);
        
        if (config.message != null && !config.message.isEmpty()) {
            player.method_7353(class_2561.method_43470(config.message)
                    .method_27695(class_124.field_1065, class_124.field_1056), false);
        }
    }
    
    public static void resetEventTimers(MinecraftServer server, String eventId) {
        // Only the cache entries of players the server currently returns are removed. The NBT
        // stamps stay, so the next check reads them and the interval still applies.
        for (class_3222 player : server.method_3760().method_14571()) {
            String cacheKey = player.method_5845() + "_" + eventId;
            lastGrantCache.remove(cacheKey);
        }
    }
    
    /**
     * Grants regardless of timers: no stamp is read or written and no sync is sent. The message
     * gets one formatting instead of the two used on the timed path.
     */
    public static void forceGrantCurrency(class_3222 player, class_1792 item, int amount, String message) {
        class_1799 stack = new class_1799(item, amount);
        player.method_7270(stack);
        
        if (message != null && !message.isEmpty()) {
            player.method_7353(class_2561.method_43470(message).method_27692(class_124.field_1065), false);
        }
    }
    
    public static boolean isEligibleForGrant(class_3222 player, String eventId, long intervalSeconds) {
        long currentTime = Instant.now().getEpochSecond();
        class_2487 nbt = CustomDataHelper.getPersistentData(player);
        String nbtKey = NBT_KEY_PREFIX + eventId + NBT_LAST_GRANT;
        long lastGrant = nbt.method_10537(nbtKey);
        
        // Reads NBT only and ignores the cache, so a stamp of 0 counts as eligible.
        return lastGrant == 0 || (currentTime - lastGrant) >= intervalSeconds;
    }
    
    public static long getTimeUntilNextGrant(class_3222 player, String eventId, long intervalSeconds) {
        long currentTime = Instant.now().getEpochSecond();
        class_2487 nbt = CustomDataHelper.getPersistentData(player);
        String nbtKey = NBT_KEY_PREFIX + eventId + NBT_LAST_GRANT;
        long lastGrant = nbt.method_10537(nbtKey);
        
        if (lastGrant == 0) return 0;
        
        long elapsed = currentTime - lastGrant;
        // Example: interval 3600, stamp 1000, now 2000 gives 2600. Once elapsed passes the
        // interval, the result stays 0 instead of going negative.
        return Math.max(0, intervalSeconds - elapsed);
    }
    
    public static void clearPlayerData(class_3222 player) {
        class_2487 nbt = CustomDataHelper.getPersistentData(player);
        // Every event's stamp shares the prefix, so this removes all of them for the player.
        nbt.method_10541().removeIf(key -> key.startsWith(NBT_KEY_PREFIX));
        
        String uuidStr = player.method_5845();
        // Cache keys begin with the UUID string, so this prefix match drops the player's entries
        // for every event.
        lastGrantCache.keySet().removeIf(key -> key.startsWith(uuidStr));
    }
}
