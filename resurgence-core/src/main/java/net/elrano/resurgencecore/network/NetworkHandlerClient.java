/*
 * Receives game-state packets from the server on the client, copies their fields into the
 * client-side data holders, and opens menus when the server asks. initClient registers one
 * receiver per channel defined in NetworkHandler, FactionPackets and ClassPackets. Each receiver
 * reads its buffer in full inside the callback, then passes the values to client.execute so the
 * stores and screens change on the client thread. Full-sync packets replace the stored sets or
 * maps wholesale, while unlock, update and reset packets change them one entry at a time. The only
 * state this class keeps is the conduit position from the last edict menu packet, which
 * getCurrentConduitPos exposes.
 */
package net.elrano.resurgencecore.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.elrano.resurgencecore.client.screen.ClassSelectionScreen;
import net.elrano.resurgencecore.client.screen.EdictMenuScreen;
import net.elrano.resurgencecore.client.screen.EventInfoScreen;
import net.elrano.resurgencecore.client.screen.EventTradeScreen;
import net.elrano.resurgencecore.client.screen.FactionMenuScreen;
import net.elrano.resurgencecore.client.screen.FactionSelectionScreen;
import net.elrano.resurgencecore.client.screen.FateNexusScreen;
import net.elrano.resurgencecore.client.screen.LevelUnlocksScreen;
import net.elrano.resurgencecore.client.screen.PlayerProfileScreen;
import net.elrano.resurgencecore.client.screen.SubclassSelectionScreen;
import net.elrano.resurgencecore.client.screen.TitleSelectionScreen;
import net.elrano.resurgencecore.data.client.ClientAbilityData;
import net.elrano.resurgencecore.data.client.ClientAnimaData;
import net.elrano.resurgencecore.data.client.ClientClassData;
import net.elrano.resurgencecore.data.client.ClientEdictData;
import net.elrano.resurgencecore.data.client.ClientEventData;
import net.elrano.resurgencecore.data.client.ClientFactionData;
import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.data.client.ClientLoreData;
import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_437;

/**
 * Only static members and only loaded on the client side, so initClient is the single entry point
 * and nothing here needs an instance.
 */
@Environment(EnvType.CLIENT)
public class NetworkHandlerClient {

    // Client-side storage for the current conduit position when viewing the Edict menu
    private static class_2338 currentConduitPos = null;

    /**
     * Null until the first OPEN_EDICT_MENU packet arrives. The field is private and only the edict
     * menu handler sets it, never clearing it, so afterwards it returns the most recent position.
     */
    public static class_2338 getCurrentConduitPos() {
        return currentConduitPos;
    }

    /**
     * The receivers exist only after this runs, so it has to be called during client setup, before
     * the server sends any of these channels.
     */
    public static void initClient() {
        // Level sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LEVEL_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // The four values must be read in exactly the order the server writes them: level, XP,
            // max level, then the level-up flag. A swap would silently mix up the ints rather than
            // fail.
            int serverLevel = buf.readInt();
            int serverXP = buf.readInt();
            int maxLevel = buf.readInt();  // Read the max allowed level from server
            boolean isLevelUp = buf.readBoolean();
            // Buffer reads stay outside this task because the buffer belongs to the callback,
            // while the data stores are changed only on the client thread where screens also read
            // them.
            client.execute(() -> {
                // Runs before updateFromServer in the same task, so the stored cap is already
                // current when the new level and XP are applied.
                ClientLevelData.setMaxAllowedLevel(maxLevel);  // Store max level
                ClientLevelData.updateFromServer(serverLevel, serverXP, isLevelUp);
            });
        });

        // Ability points sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.ABILITY_POINTS_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            int points = buf.readInt();
            client.execute(() -> ClientAbilityData.setPoints(points));
        });

        // Anima sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.ANIMA_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // Read as current, max, regen; for example, a packet of 40, 100, 2 stores 40 of 100
            // with a regen value of 2.
            int current = buf.readInt();
            int max = buf.readInt();
            int regen = buf.readInt();
            client.execute(() -> ClientAnimaData.updateFromServer(current, max, regen));
        });

        // Open screen packets
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.OPEN_PROFILE_SCREEN_CHANNEL, (client, handler, buf, responseSender) -> {
            // The screen opens only when client.field_1724 is non-null at the time the task runs;
            // otherwise the packet is dropped with no retry.
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new PlayerProfileScreen());
                }
            });
        });

        // Same pattern as the profile screen: an empty payload that only triggers the screen.
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.OPEN_UNLOCKS_SCREEN, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new LevelUnlocksScreen());
                }
            });
        });

        // Title screen packet
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.OPEN_TITLE_SCREEN, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new TitleSelectionScreen());
                }
            });
        });

        // Edict menu screen
        ClientPlayNetworking.registerGlobalReceiver(
                NetworkHandler.OPEN_EDICT_MENU,
                (client, handler, buf, responseSender) -> {
                    // Read before scheduling, because the buffer cannot be touched once the
                    // callback has returned.
                    class_2338 conduitPos = buf.method_10811();

                    client.execute(() -> {
                        // Set before the screen is created, so the position is already in place
                        // when EdictMenuScreen is built and can fetch it through
                        // getCurrentConduitPos.
                        currentConduitPos = conduitPos;
                        client.method_1507(new EdictMenuScreen());
                    });
                }
        );

        // Unlike the edict menu, the position and insight travel straight into the FateNexusScreen
        // constructor instead of through a static field.
        ClientPlayNetworking.registerGlobalReceiver(
                NetworkHandler.OPEN_FATE_NEXUS,
                (client, handler, buf, responseSender) -> {
                    // Position first, then the insight int, matching the server's write order.
                    class_2338 nexusPos = buf.method_10811();
                    int insight = buf.readInt();

                    client.execute(() -> {
                        client.method_1507(new FateNexusScreen(nexusPos, insight));
                    });
                }
        );

        // Lore sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LORE_FULL_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // The count comes first and fixes how many ids follow. For example, a count of 2 means
            // two ids are read, then the trailing int.
            int size = buf.method_10816();
            Set<class_2960> lore = new HashSet<>();
            for (int i = 0; i < size; i++) {
                lore.add(buf.method_10810());
            }
            // Trailing int in the packet, read and ignored
            buf.readInt();
            client.execute(() -> {
                // Clear then addAll in one client-thread task replaces the set, so lore the server
                // no longer reports is dropped rather than merged. Duplicate ids in the packet
                // collapse in the HashSet.
                ClientLoreData.getUnlockedLore().clear();
                ClientLoreData.getUnlockedLore().addAll(lore);
            });
        });

        // An incremental unlock adds a single id to the existing set. Adding an id that is already
        // present changes nothing.
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LORE_UNLOCK_CHANNEL, (client, handler, buf, responseSender) -> {
            class_2960 id = buf.method_10810();
            client.execute(() -> ClientLoreData.getUnlockedLore().add(id));
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LORE_RESET_CHANNEL, (client, handler, buf, responseSender) -> {
            client.execute(() -> ClientLoreData.getUnlockedLore().clear());
        });

        // Edict sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_FULL_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // The packet holds two counted sections in order, edict ids then combination strings,
            // followed by a trailing int. Reading the sections out of order would misinterpret
            // every later byte.
            int edictCount = buf.method_10816();
            Set<class_2960> edicts = new HashSet<>();
            for (int i = 0; i < edictCount; i++) {
                edicts.add(buf.method_10810());
            }

            int comboCount = buf.method_10816();
            Set<String> combos = new HashSet<>();
            for (int i = 0; i < comboCount; i++) {
                combos.add(buf.method_19772());
            }

            // Trailing int in the packet, read and ignored
            buf.readInt();

            // Both sets are replaced in the same task, so client-thread code never sees new edicts
            // alongside old combinations.
            client.execute(() -> {
                ClientEdictData.getUnlockedEdicts().clear();
                ClientEdictData.getUnlockedEdicts().addAll(edicts);
                ClientEdictData.getUnlockedCombinations().clear();
                ClientEdictData.getUnlockedCombinations().addAll(combos);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_UNLOCK_CHANNEL, (client, handler, buf, responseSender) -> {
            class_2960 id = buf.method_10810();
            client.execute(() -> ClientEdictData.getUnlockedEdicts().add(id));
        });

        // Combinations are stored as plain strings, separate from the edict id set, and only this
        // handler and the full sync fill them.
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_COMBINE_UNLOCK_CHANNEL, (client, handler, buf, responseSender) -> {
            String combo = buf.method_19772();
            client.execute(() -> ClientEdictData.getUnlockedCombinations().add(combo));
        });

        // A reset clears both sets but leaves currentConduitPos unchanged.
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_RESET_CHANNEL, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                ClientEdictData.getUnlockedEdicts().clear();
                ClientEdictData.getUnlockedCombinations().clear();
            });
        });

        // Combat state sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.COMBAT_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            boolean isInCombat = buf.readBoolean();
            client.execute(() -> {
                // Writes the shared static flag on NetworkHandler.CombatClientState from the
                // client thread. The last packet received wins.
                NetworkHandler.CombatClientState.inCombat = isInCombat;
            });
        });

        // Title sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.TITLE_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // The title id is passed through unchecked; no validation against the unlocked set
            // happens here.
            String titleId = buf.method_19772();
            client.execute(() -> {
                ClientTitleData.setActiveTitle(titleId);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.UNLOCKED_TITLES_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // This count is read with readInt, unlike the other lists here, which use
            // method_10816. The server must write it with the matching encoding or every later
            // string is misread.
            int count = buf.readInt();
            Set<String> unlocked = new HashSet<>();
            for (int i = 0; i < count; i++) {
                unlocked.add(buf.method_19772());
            }
            client.execute(() -> {
                // Hands over a freshly built set, so whether this replaces or merges is up to
                // ClientTitleData.
                ClientTitleData.setUnlockedTitles(unlocked);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.TITLE_DISPLAY_MODE_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // The raw string is sent, and parsing into a TitleDisplayMode happens on the client
            // thread through TitleDisplayMode.fromString.
            String modeStr = buf.method_19772();
            client.execute(() -> {
                TitleDisplayMode mode = TitleDisplayMode.fromString(modeStr);
                ClientTitleData.setDisplayMode(mode);
            });
        });

        // Event menu screen packet
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.OPEN_EVENT_MENU, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new EventInfoScreen());
                }
            });
        });

        // Event sync (basic info + ALL events)
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EVENT_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // Eight fixed fields come first, in this order: id, name, description, participation
            // info, colour int, currency item, start date and end date. They are followed by a
            // counted list of event summaries.
            String eventId = buf.method_19772();
            String displayName = buf.method_19772();
            String description = buf.method_19772();
            String participationInfo = buf.method_19772();
            int themeColor = buf.readInt();
            String currencyItem = buf.method_19772();
            String startDate = buf.method_19772();
            String endDate = buf.method_19772();

            // Read all events list
            int eventCount = buf.method_10816();
            List<ClientEventData.EventSummary> allEvents = new ArrayList<>();
            // Each summary is three strings, id, name and date range; a count of zero gives an
            // empty list.
            for (int i = 0; i < eventCount; i++) {
                String id = buf.method_19772();
                String name = buf.method_19772();
                String dateRange = buf.method_19772();
                allEvents.add(new ClientEventData.EventSummary(id, name, dateRange));
            }

            client.execute(() -> {
                // The current event's details and the full list are applied together in a single
                // call.
                ClientEventData.updateFromServer(
                        eventId, displayName, description, participationInfo,
                        themeColor, currencyItem, startDate, endDate, allEvents
                );
            });
        });

        // Event currency sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EVENT_CURRENCY_SYNC, (client, handler, buf, responseSender) -> {
            int balance = buf.readInt();
            client.execute(() -> {
                ClientEventData.updateCurrency(balance);
            });
        });

        // Event trade sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EVENT_TRADE_SYNC, (client, handler, buf, responseSender) -> {
            // Each trade is a cost stack followed by a result stack, read as pairs.
            int tradeCount = buf.method_10816();
            List<ClientEventData.TradeInfo> trades = new ArrayList<>();
            for (int i = 0; i < tradeCount; i++) {
                class_1799 cost = buf.method_10819();
                class_1799 result = buf.method_10819();
                // The loop index becomes the trade's index, so the first pair received is index 0.
                // That index tracks packet order, not any id sent by the server.
                trades.add(new ClientEventData.TradeInfo(cost, result, i));
            }
            client.execute(() -> {
                ClientEventData.updateTrades(trades);
            });
        });

        // Trade result packet
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EVENT_TRADE_RESULT, (client, handler, buf, responseSender) -> {
            // The flag and message are read before the screen check, so the buffer is fully
            // consumed even when the result is then discarded.
            boolean success = buf.readBoolean();
            String message = buf.method_19772();
            client.execute(() -> {
                // The result is delivered only if client.field_1755 is an EventTradeScreen when
                // the task runs; any other value drops it.
                class_437 currentScreen = client.field_1755;
                if (currentScreen instanceof EventTradeScreen tradeScreen) {
                    tradeScreen.onTradeResult(success, message);
                }
            });
        });

        // Faction sync
        ClientPlayNetworking.registerGlobalReceiver(FactionPackets.FACTION_FULL_SYNC, (client, handler, buf, responseSender) -> {
            // The pledged id is read first, then a counted list of faction id and reputation
            // pairs. A duplicate faction id keeps the last value read.
            String pledged = buf.method_19772();
            int count = buf.method_10816();
            Map<String, Integer> reps = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String factionId = buf.method_19772();
                int rep = buf.readInt();
                reps.put(factionId, rep);
            }
            client.execute(() -> ClientFactionData.updateFromServer(pledged, reps));
        });

        // Single-faction updates go through updateRep, leaving the other reputations as they are.
        ClientPlayNetworking.registerGlobalReceiver(FactionPackets.FACTION_REP_UPDATE, (client, handler, buf, responseSender) -> {
            String factionId = buf.method_19772();
            int rep = buf.readInt();
            client.execute(() -> ClientFactionData.updateRep(factionId, rep));
        });

        ClientPlayNetworking.registerGlobalReceiver(FactionPackets.FACTION_PLEDGE_SYNC, (client, handler, buf, responseSender) -> {
            String factionId = buf.method_19772();
            client.execute(() -> ClientFactionData.updatePledge(factionId));
        });

        // Faction and class screens use the same guard as the profile screen: they open only when
        // client.field_1724 is non-null.
        ClientPlayNetworking.registerGlobalReceiver(FactionPackets.OPEN_FACTION_SELECTION, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new FactionSelectionScreen());
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(FactionPackets.OPEN_FACTION_MENU, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new FactionMenuScreen());
                }
            });
        });

        // Class sync
        ClientPlayNetworking.registerGlobalReceiver(ClassPackets.CLASS_FULL_SYNC, (client, handler, buf, responseSender) -> {
            // Class and subclass ids always arrive together and are applied in one call.
            String classId = buf.method_19772();
            String subclassId = buf.method_19772();
            client.execute(() -> ClientClassData.updateFromServer(classId, subclassId));
        });

        ClientPlayNetworking.registerGlobalReceiver(ClassPackets.OPEN_CLASS_SELECTION, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new ClassSelectionScreen());
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(ClassPackets.OPEN_SUBCLASS_SELECTION, (client, handler, buf, responseSender) -> {
            // The class id is read before scheduling and passed into SubclassSelectionScreen, so
            // that screen is built for the class the server named.
            String classId = buf.method_19772();
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new SubclassSelectionScreen(classId));
                }
            });
        });
    }
}
