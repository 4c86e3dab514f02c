/*
 * Keeps each player's edict progress on the server: a map of unlocked edict ids, a map of
 * discovered combination keys and a running unlock total. All three live in one compound stored
 * under a fixed key in the player's persistent data, which is reached by reflection through an
 * external helper. Every public read goes through getData, which fills in any missing section.
 * Every write ends with saveData and then a packet, so the client's copy stays in step.
 * evaluateAndApplyCombination turns a chosen list of edicts into a key, looks up its configured
 * reward and applies it only on the first discovery.
 */
package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.elrano.resurgencecore.config.edicts.CombinationsConfig;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_161;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class EdictData {
    /**
     * Key of the sub-compound that holds all edict state; the three field names below are keys
     * inside it.
     */
    private static final String ROOT_KEY = "resurgence_edicts";
    private static final String FIELD_UNLOCKED = "unlocked";
    private static final String FIELD_COMBINATIONS = "combinations";
    private static final String FIELD_TOTAL = "total";

    /**
     * Returns the edict sub-compound. If the reflected getter yields a compound, the sub-compound
     * is created there when absent and that attached instance is returned. Otherwise the result is
     * a fresh compound that is not attached to the player, so edits to it persist only if saveData
     * later succeeds.
     */
    private static class_2487 getRoot(class_3222 player) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", class_3222.class);
            Object raw = getMethod.invoke(null, player);
            if (raw instanceof class_2487) {
                class_2487 compound = (class_2487) raw;
                // Creating the entry on first access means later reads never find it missing.
                if (!compound.method_10545(ROOT_KEY)) {
                    compound.method_10566(ROOT_KEY, new class_2487());
                }
                return compound.method_10562(ROOT_KEY);
            }
        } catch (Exception ignored) {
            class_2487 fallback = new class_2487();
            fallback.method_10566(ROOT_KEY, new class_2487());
            return fallback.method_10562(ROOT_KEY);
        }
        // Reached when the helper returns something that is not a compound; it gets the same
        // detached, empty result as the failure path.
        class_2487 empty = new class_2487();
        empty.method_10566(ROOT_KEY, new class_2487());
        return empty.method_10562(ROOT_KEY);
    }

    /**
     * Replaces the player's whole persistent compound with the given one through the reflected
     * setter; any reflection failure is swallowed.
     */
    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            setMethod.invoke(null, player, root);
        } catch (Exception ignored) { }
    }

    /**
     * Returns the edict compound with all three sections present: empty compounds for the two flag
     * maps and 0 for the total. Callers edit it in place and then pass it to saveData.
     */
    private static class_2487 getData(class_3222 player) {
        class_2487 root = getRoot(player);
        if (!root.method_10545(FIELD_UNLOCKED)) root.method_10566(FIELD_UNLOCKED, new class_2487());
        if (!root.method_10545(FIELD_COMBINATIONS)) root.method_10566(FIELD_COMBINATIONS, new class_2487());
        if (!root.method_10545(FIELD_TOTAL)) root.method_10569(FIELD_TOTAL, 0);
        return root;
    }

    /**
     * Puts data under the root key of the player's persistent compound and writes that whole
     * compound back through the setter. The leading getRoot call makes sure the root entry exists
     * first.
     */
    private static void saveData(class_3222 player, class_2487 data) {
        getRoot(player);
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", class_3222.class);
            Object raw = getMethod.invoke(null, player);
            if (raw instanceof class_2487) {
                class_2487 compound = (class_2487) raw;
                compound.method_10566(ROOT_KEY, data);
                Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
                setMethod.invoke(null, player, compound);
                return;
            }
        } catch (Exception ignored) { }
        // Reached only if the getter failed or did not return a compound. The setter then receives
        // a new compound holding just the root entry, so no other persistent data is included in
        // that write.
        try {
            class_2487 wrapper = new class_2487();
            wrapper.method_10566(ROOT_KEY, data);
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            setMethod.invoke(null, player, wrapper);
        } catch (Exception ignored) { }
    }

    // --- Single Edict ---

    public static boolean isUnlocked(class_3222 player, class_2960 edictId) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        // Edicts are keyed by their full id string, with a boolean flag as the value.
        return unlocked.method_10577(edictId.toString());
    }

    public static void unlockEdict(class_3222 player, class_2960 edictId) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        // An id that is already unlocked stops here with a chat message, so the total is never
        // counted twice for the same id.
        if (unlocked.method_10577(edictId.toString())) {
            player.method_7353(class_2561.method_43470("You have already unlocked this edict."), false);
            return;
        }
        unlocked.method_10556(edictId.toString(), true);
        data.method_10566(FIELD_UNLOCKED, unlocked);
        // The total is a separate counter, not the size of the unlocked map. For example, with a
        // stored total of 3 a new edict makes it 4, and 4 is both stored and sent to the client.
        int total = data.method_10550(FIELD_TOTAL) + 1;
        data.method_10569(FIELD_TOTAL, total);
        // The data is saved before the packet goes out, so the client hears of the unlock only
        // after the server state is written.
        saveData(player, data);
        sendEdictUnlock(player, edictId, total);
    }

    public static Set<class_2960> getUnlockedEdicts(class_3222 player) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        Set<class_2960> result = new HashSet<>();
        // Only keys whose flag is true are returned, and each key string is parsed back into an
        // identifier.
        for (String key : unlocked.method_10541()) {
            if (unlocked.method_10577(key)) {
                result.add(new class_2960(key));
            }
        }
        return result;
    }

    public static int getTotalUnlocked(class_3222 player) {
        // Reads the stored counter, which resetEdicts sets back to 0.
        return getData(player).method_10550(FIELD_TOTAL);
    }

    // --- Combinations ---

    public static boolean isCombinationUnlocked(class_3222 player, String comboKey) {
        class_2487 data = getData(player);
        class_2487 combos = data.method_10562(FIELD_COMBINATIONS);
        return combos.method_10577(comboKey);
    }

    public static void unlockCombination(class_3222 player, String comboKey) {
        class_2487 data = getData(player);
        class_2487 combos = data.method_10562(FIELD_COMBINATIONS);
        // A repeat discovery only sends a red message; no flag change, save or packet follows.
        if (combos.method_10577(comboKey)) {
            player.method_7353(class_2561.method_43470("This combination has already been discovered.")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        combos.method_10556(comboKey, true);
        data.method_10566(FIELD_COMBINATIONS, combos);
        // As with edicts, the data is saved before the client packet is sent.
        saveData(player, data);
        sendCombinationUnlock(player, comboKey);
    }

    public static Set<String> getUnlockedCombinations(class_3222 player) {
        class_2487 data = getData(player);
        class_2487 combos = data.method_10562(FIELD_COMBINATIONS);
        Set<String> result = new HashSet<>();
        // Keys with a false flag are left out, and the raw key strings are returned unchanged.
        for (String key : combos.method_10541()) {
            if (combos.method_10577(key)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Unknown combinations and repeat discoveries end with only a chat message; only a first
     * discovery of a configured combination reaches the reward switch.
     */
    public static void evaluateAndApplyCombination(class_3222 player, List<class_2960> selectedEdicts) {
        // Each id is mapped to a string part and sorted, so the order of selection does not
        // matter: picking b then a, or a then b, both yield [a, b] and therefore the same key.
        List<String> parts = selectedEdicts.stream()
                .map(class_2960::method_12832)
                .sorted()
                .toList();

        String comboKey = CombinationsConfig.makeKey(parts);
        CombinationsConfig.CombinationEntry entry = CombinationsConfig.INSTANCE.entries.get(comboKey);

        if (entry == null) {
            player.method_7353(class_2561.method_43470("The edicts do not form any known command.")
                .method_27692(class_124.field_1061), false);
            return;
        }

        // Records the combination before the reward. If it was already discovered, this only sends
        // a message, and the reward below is not applied again.
        boolean alreadyDiscovered = isCombinationUnlocked(player, comboKey);
        unlockCombination(player, comboKey);
        if (alreadyDiscovered) {
            return;
        }

        // result_type selects how result_value is read; any other type reaches the default branch,
        // which sends a plain message.
        switch (entry.result_type) {
            case "advancement" -> {
                class_2960 advId = new class_2960(entry.result_value);
                // The advancement id is taken straight from result_value; if none is found, it is
                // reported and nothing is granted.
                class_161 advancement = player.method_5682().method_3851().method_12896(advId);
                if (advancement == null) {
                    player.method_7353(class_2561.method_43470("Advancement not found: " + advId)
                        .method_27692(class_124.field_1061), false);
                    return;
                }
                class_2985 tracker = player.method_14236();
                // Grants the criterion named unlock; the chat message is sent only when this call
                // reports a grant.
                boolean granted = tracker.method_12878(advancement, "unlock");
                if (granted) {
                    player.method_7353(
                        class_2561.method_43470("You feel a destiny shift within you: " + advancement.method_686().method_811().getString())
                            .method_27692(class_124.field_1064),
                        false
                    );
                }
            }

            case "item" -> {
                // When the lookup yields null no stack is added, but the message below is still
                // sent either way.
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(entry.result_value));
                if (item != null) {
                    // Inserts a stack with a count of one.
                    player.method_31548().method_7394(new class_1799(item));
                }
                player.method_7353(class_2561.method_43470("A relic arrives within reach..."), false);
            }

            case "effect" -> {
                // Expected format: "<effect_id>,<duration_ticks>,<amplifier>"
                String[] partsEffect = entry.result_value.split(",");
                if (partsEffect.length < 2) {
                    player.method_7353(class_2561.method_43470("Malformed effect entry; expected <effect_id>,<duration>,<amplifier>")
                        .method_27692(class_124.field_1061), false);
                    return;
                }
                // A bad id or a non-numeric duration or amplifier throws inside this block and is
                // reported with the exception's message instead of propagating.
                try {
                    class_2960 effectId = new class_2960(partsEffect[0]);
                    int duration = Integer.parseInt(partsEffect[1]);
                    int amplifier = partsEffect.length > 2
                        ? Integer.parseInt(partsEffect[2])
                        : 0;
                    class_1291 effect = class_7923.field_41174.method_10223(effectId);
                    if (effect == null) {
                        player.method_7353(
                            class_2561.method_43470("Unknown effect id: " + partsEffect[0])
                                .method_27692(class_124.field_1061),
                            false
                        );
                        return;
                    }
                    player.method_6092(new class_1293(effect, duration, amplifier));
                    player.method_7353(
                        class_2561.method_43470("Your blood hums with ancient power...")
                            .method_27692(class_124.field_1065),
                        false
                    );
                } catch (Exception ex) {
                    player.method_7353(class_2561.method_43470("Error applying effect: " + ex.getMessage())
                        .method_27692(class_124.field_1061), false);
                }
            }

            case "attribute" -> {
                // result_value holds one or more modifiers separated by |, each written as
                // id,operation,amount. For example, "a:b,ADDITION,2|c:d,MULTIPLY_BASE,0.1" applies
                // two modifiers.
                String[] mods = entry.result_value.split("\\|");
                for (String modStr : mods) {
                    String[] attrParts = modStr.trim().split(",");
                    // A piece without exactly three comma parts is skipped silently, and the
                    // remaining pieces still run.
                    if (attrParts.length != 3) continue;
                    // Each piece has its own try, so one failing modifier does not stop the rest.
                    try {
                        class_2960 attrId = new class_2960(attrParts[0]);
                        String opStr = attrParts[1];
                        double amount = Double.parseDouble(attrParts[2]);

                        class_1320 attribute = class_7923.field_41190.method_10223(attrId);
                        if (attribute == null) {
                            player.method_7353(class_2561.method_43470("Unknown Attribute: " + attrId)
                                .method_27692(class_124.field_1061), false);
                            continue;
                        }

                        // Operation names match case-insensitively; any name other than the three
                        // listed is reported and skipped.
                        class_1322.class_1323 operation = switch (opStr.toUpperCase()) {
                            case "ADDITION" -> class_1322.class_1323.field_6328;
                            case "MULTIPLY_BASE" -> class_1322.class_1323.field_6330;
                            case "MULTIPLY_TOTAL" -> class_1322.class_1323.field_6331;
                            default -> null;
                        };
                        if (operation == null) {
                            player.method_7353(class_2561.method_43470("Invalid Operation: " + opStr)
                                .method_27692(class_124.field_1061), false);
                            continue;
                        }

                        // make a stable UUID based on combo + attr so reapply won't duplicate
                        UUID uuid = UUID.nameUUIDFromBytes((comboKey + attrId.toString()).getBytes());
                        // Each + in the key is replaced by " + " and the word Blessing is appended
                        // to form the modifier's name.
                        String modName = comboKey.replace("+", " + ") + " Blessing";

                        class_1322 modifier = new class_1322(
                            uuid,
                            modName,
                            amount,
                            operation
                        );

                        class_1324 instance = player.method_5996(attribute);
                        if (instance == null) {
                            player.method_7353(class_2561.method_43470("No instance for: " + attrId)
                                .method_27692(class_124.field_1061), false);
                            continue;
                        }

                        // Added as a persistent modifier on the player's attribute instance, which
                        // the summary below calls permanent.
                        instance.method_26837(modifier);

                        // a simple summary
                        class_2561 attrDisplay = class_2561.method_43471(attribute.method_26830());
                        player.method_7353(
                            class_2561.method_43470("The Edicts reshape your essence...")
                                .method_27692(class_124.field_1064),
                            false
                        );
                        // Each applied modifier sends two messages. For example, an amount of 2.0
                        // shows as "Applied: +2.0" followed by the attribute name and
                        // "permanently.".
                        player.method_7353(
                            class_2561.method_43470("Applied: ")
                            .method_10852(class_2561.method_43470("+" + amount))
                            .method_10852(class_2561.method_43470(" "))
                            .method_10852(attrDisplay)
                            .method_10852(class_2561.method_43470(" permanently."))
                            .method_27692(class_124.field_1060),
                            false
                        );
                    } catch (Exception e) {
                        player.method_7353(class_2561.method_43470("Error: " + e.getMessage())
                                .method_27692(class_124.field_1061), false);
                    }
                }
            }

            default -> {
                player.method_7353(class_2561.method_43470("Combination applied but no handler exists for result type: " + entry.result_type), false);
            }
        }
    }

    /**
     * Payload order is the identifier, then the int total; the client receiver has to read them in
     * that same order.
     */
    private static void sendEdictUnlock(class_3222 player, class_2960 edictId, int total) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10812(edictId);
        buf.writeInt(total);
        ServerPlayNetworking.send(player, NetworkHandler.EDICT_UNLOCK_CHANNEL, buf);
    }

    /**
     * Payload is the combination key as a single string.
     */
    private static void sendCombinationUnlock(class_3222 player, String comboKey) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(comboKey);
        ServerPlayNetworking.send(player, NetworkHandler.EDICT_COMBINE_UNLOCK_CHANNEL, buf);
    }

    /**
     * Sends a full snapshot: a varint count and that many ids, a varint count and that many
     * combination strings, then the stored total as an int. Both lists come from HashSets, so
     * their order carries no meaning.
     */
    public static void syncAll(class_3222 player) {
        Set<class_2960> all = getUnlockedEdicts(player);
        Set<String> combos = getUnlockedCombinations(player);
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(all.size());
        for (class_2960 id : all) buf.method_10812(id);
        buf.method_10804(combos.size());
        for (String c : combos) buf.method_10814(c);
        buf.writeInt(getTotalUnlocked(player));
        ServerPlayNetworking.send(player, NetworkHandler.EDICT_FULL_SYNC_CHANNEL, buf);
    }

    /**
     * Clears both flag maps and the counter, saves, and then tells the client with a packet on the
     * reset channel.
     */
    public static void resetEdicts(class_3222 player) {
        class_2487 data = getData(player);
        data.method_10566(FIELD_UNLOCKED, new class_2487());
        data.method_10566(FIELD_COMBINATIONS, new class_2487());
        data.method_10569(FIELD_TOTAL, 0);
        saveData(player, data);
        sendEdictsReset(player);
    }

    /**
     * The packet has no body; the channel alone signals the reset.
     */
    public static void sendEdictsReset(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        ServerPlayNetworking.send(player, NetworkHandler.EDICT_RESET_CHANNEL, buf);
    }
}
