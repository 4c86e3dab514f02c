/*
 * Client side of the mod's server-to-client packets: initClient() registers one global receiver
 * per channel defined in NetworkHandler. Each receiver reads its whole payload from the buffer in
 * the order the sender wrote it, then hands the captured values to client.execute so the
 * client-side stores (level, ability points, lore, edicts, titles, combat flag) change on the
 * client thread. The screen channels read no payload and only open a screen. Full-sync channels
 * replace a store's contents, while unlock and reset channels add one entry or clear the store.
 */
package net.elrano.resurgencecore.network;

import java.util.HashSet;
import java.util.Set;

import net.elrano.resurgencecore.client.screen.EdictMenuScreen;
import net.elrano.resurgencecore.client.screen.LevelUnlocksScreen;
import net.elrano.resurgencecore.client.screen.PlayerProfileScreen;
import net.elrano.resurgencecore.client.screen.TitleSelectionScreen;
import net.elrano.resurgencecore.data.client.ClientAbilityData;
import net.elrano.resurgencecore.data.client.ClientEdictData;
import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.data.client.ClientLoreData;
import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class NetworkHandlerClient {
    public static void initClient() {
        // Sync XP + level
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LEVEL_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // Three fixed-width ints in this order: level, XP, then the level cap. Nothing tags
            // them, so the sender must write them in the same order or the values are silently
            // swapped.
            int serverLevel = buf.readInt();
            int serverXP = buf.readInt();
            int maxLevel = buf.readInt();

            // All reads from buf happen before this call, so the queued task captures only the
            // three ints and never touches the buffer.
            client.execute(() -> {
                // The cap is stored before level and XP, so any use of it inside updateFromServer
                // sees the value from this same packet.
                ClientLevelData.setMaxAllowedLevel(maxLevel);
                ClientLevelData.updateFromServer(serverLevel, serverXP);
            });
        });

        // Sync Ability Points
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.ABILITY_POINTS_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            int points = buf.readInt();
            client.execute(() -> ClientAbilityData.setPoints(points));
        });

        // Open Profile Screen
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.OPEN_PROFILE_SCREEN_CHANNEL, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                // Opens the screen only when field_1724 is non-null; a packet that arrives while
                // it is null is dropped, not deferred.
                if (client.field_1724 != null) {
                    client.method_1507(new PlayerProfileScreen());
                }
            });
        });

        // Open Unlocks Screen
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.OPEN_UNLOCKS_SCREEN, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                // Same null check as the profile channel.
                if (client.field_1724 != null) {
                    client.method_1507(new LevelUnlocksScreen());
                }
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.OPEN_TITLE_SCREEN, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                if (client.field_1724 != null) {
                    client.method_1507(new TitleSelectionScreen());
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.OPEN_EDICT_MENU, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                client.method_1507(new EdictMenuScreen());
            });
        });

        // Full sync of unlocked Lore IDs
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LORE_FULL_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // A var-int count followed by that many class_2960 values. A count of 0 yields an
            // empty set, which clears every unlocked lore entry below.
            int size = buf.method_10816();
            // Repeated ids in the packet collapse in the HashSet, so each id is passed on once.
            Set<class_2960> lore = new HashSet<>();
            for (int i = 0; i < size; i++) {
                lore.add(buf.method_10810());
            }
            // Trailing int in the packet is read and ignored
            buf.readInt();

            client.execute(() -> {
                // Clear then addAll replaces the store in place, so anything the client held but
                // the packet lacks is dropped. Both steps run in one client-thread task, so no
                // other client-thread code sees the store half-updated.
                ClientLoreData.getUnlockedLore().clear();
                ClientLoreData.getUnlockedLore().addAll(lore);
            });
        });

        // Single Lore ID added
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LORE_UNLOCK_CHANNEL, (client, handler, buf, responseSender) -> {
            class_2960 id = buf.method_10810();
            // Adds on top of whatever the last full sync left. For example, after a full sync of
            // two ids, one unlock packet leaves three, unless the id was already present.
            client.execute(() -> ClientLoreData.getUnlockedLore().add(id));
        });

        // Reset all unlocked lore
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LORE_RESET_CHANNEL, (client, handler, buf, responseSender) -> {
            client.execute(() -> ClientLoreData.getUnlockedLore().clear());
        });

        // Edict sync
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_FULL_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // Two var-int-prefixed lists in fixed order: edict ids first, then combination
            // strings, then the trailing int. For example, counts 2 and 0 mean two ids and no
            // strings before the int.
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

            // Trailing int in the packet is read and ignored
            buf.readInt();
            // Both stores are replaced inside one task, so ids and combinations always come from
            // the same packet.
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

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_COMBINE_UNLOCK_CHANNEL, (client, handler, buf, responseSender) -> {
            String combo = buf.method_19772();
            // The combination string is stored exactly as received, with no parsing on this side.
            client.execute(() -> ClientEdictData.getUnlockedCombinations().add(combo));
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_RESET_CHANNEL, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                // Clears both edict stores in one task, matching what the full-sync handler
                // replaces.
                ClientEdictData.getUnlockedEdicts().clear();
                ClientEdictData.getUnlockedCombinations().clear();
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.COMBAT_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            boolean isInCombat = buf.readBoolean();
            client.execute(() -> {
                // Writes the static flag in NetworkHandler.CombatClientState, which is the only
                // place this value is kept on the client.
                NetworkHandler.CombatClientState.inCombat = isInCombat;
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.TITLE_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            String titleId = buf.method_19772();
            client.execute(() -> ClientTitleData.setActiveTitle(titleId));
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.UNLOCKED_TITLES_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // The title count is a fixed-width readInt, unlike the var-int counts on the lore and
            // edict channels. The sender must write it the same way, or every string after it is
            // misread.
            int count = buf.readInt();
            Set<String> unlocked = new HashSet<>();
            for (int i = 0; i < count; i++) {
                unlocked.add(buf.method_19772());
            }
            // A new set is built for each packet and passed whole to ClientTitleData; no set from
            // an earlier packet is reused here.
            client.execute(() -> ClientTitleData.setUnlockedTitles(unlocked));
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.TITLE_DISPLAY_MODE_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            String modeStr = buf.method_19772();
            client.execute(() -> {
                // The raw string is converted on the client thread. How an unrecognized name maps
                // is left to TitleDisplayMode.fromString.
                TitleDisplayMode mode = TitleDisplayMode.fromString(modeStr);
                ClientTitleData.setDisplayMode(mode);
            });
        });
    }
}
