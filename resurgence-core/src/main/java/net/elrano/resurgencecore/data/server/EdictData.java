/*
 * Stores each server player's unlocked edicts, discovered edict combinations and an unlock counter
 * in one compound, which a persistent-data helper loaded through reflection keeps on the player.
 * It also pushes each change to that player's client over Fabric networking channels. Every read
 * goes through getData, which fills in missing fields; every write edits that compound and then
 * hands it to saveData. evaluateAndApplyCombination builds an order-independent key from the
 * chosen edicts and looks it up in CombinationsConfig. It then marks the key discovered and runs
 * the handler for the entry's result type: advancement, item, effect, prayer message, attribute
 * modifiers, or opening or sealing an Anomaly Rift near the player's conduit.
 */
package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.elrano.resurgencecore.block.edict_structures.AnomalyRiftBlock;
import net.elrano.resurgencecore.block.entity.AnimaConduitBlockEntity;
import net.elrano.resurgencecore.config.edicts.CombinationsConfig;
import net.elrano.resurgencecore.event.EdictEvents;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_161;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Server-only persistence layer for Edicts and Edict Combinations.
 *
 * Uses a single CustomEntityData root key:
 *
 * resurgence_edicts: {
 *     unlocked: { edict_id(String): Boolean }
 *     combinations: { combo_key(String): Boolean }
 *     total: Int
 * }
 *
 * Missing fields are filled in when the data is accessed.
 */
public class EdictData {

    /**
     * Keys of the stored layout; getData creates each sub-field under ROOT_KEY on first access, so
     * readers can assume all three exist.
     */
    private static final String ROOT_KEY = "resurgence_edicts";
    private static final String FIELD_UNLOCKED = "unlocked";
    private static final String FIELD_COMBINATIONS = "combinations";
    private static final String FIELD_TOTAL = "total";

    // ───────────────────── Core access ─────────────────────

    private static class_2487 getRoot(class_3222 player) {
        // The helper class is looked up by name at run time, so a missing class or a failing
        // invocation lands in the empty catch and falls through to the detached fallback below.
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", class_3222.class);
            Object raw = getMethod.invoke(null, player);
            if (raw instanceof class_2487 compound) {
                // The empty sub-compound is stored before it is read because reading a missing
                // compound key yields a new compound that is not attached to the parent; storing
                // it first makes the returned compound the live one, so later writes to it land in
                // the player's data.
                if (!compound.method_10545(ROOT_KEY)) compound.method_10566(ROOT_KEY, new class_2487());
                return compound.method_10562(ROOT_KEY);
            }
        } catch (Exception ignored) {}
        // Fallback when the helper is unavailable or returns something other than a compound:
        // callers get a fresh empty root, so reads see defaults (false, 0, no keys) and nothing
        // written here reaches the player until saveData succeeds.
        class_2487 fallback = new class_2487();
        fallback.method_10566(ROOT_KEY, new class_2487());
        return fallback.method_10562(ROOT_KEY);
    }

    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            setMethod.invoke(null, player, root);
        } catch (Exception ignored) {}
    }

    // ───────────────────── Sub-compounds ─────────────────────

    private static class_2487 getData(class_3222 player) {
        // Missing fields are filled in on the returned root itself, so callers can write into the
        // unlocked and combinations sub-compounds directly and still pass the whole root to
        // saveData.
        class_2487 root = getRoot(player);

        if (!root.method_10545(FIELD_UNLOCKED)) root.method_10566(FIELD_UNLOCKED, new class_2487());
        if (!root.method_10545(FIELD_COMBINATIONS)) root.method_10566(FIELD_COMBINATIONS, new class_2487());
        // A missing total starts at 0, which is also what reading an absent int yields, so
        // unlockEdict's "+ 1" gives 1 for a player's first edict.
        if (!root.method_10545(FIELD_TOTAL)) root.method_10569(FIELD_TOTAL, 0);

        return root;
    }

    /**
     * Writes the edited root back under ROOT_KEY. The first path reuses the player's existing
     * persistent compound so that other keys stored there are kept; the second path runs only if
     * that fails.
     */
    private static void saveData(class_3222 player, class_2487 data) {
        getRoot(player);
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", class_3222.class);
            Object raw = getMethod.invoke(null, player);
            if (raw instanceof class_2487 compound) {
                // The whole persistent compound, not just the root, is passed to
                // setPersistentData, so the update replaces the stored compound with one that
                // still contains every other key.
                compound.method_10566(ROOT_KEY, data);
                Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
                setMethod.invoke(null, player, compound);
                return;
            }
        } catch (Exception ignored) {}
        // Reached only when the first path threw or did not return a compound; this stores a new
        // compound holding nothing but ROOT_KEY, and any failure here is silently ignored.
        try {
            class_2487 wrapper = new class_2487();
            wrapper.method_10566(ROOT_KEY, data);
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            setMethod.invoke(null, player, wrapper);
        } catch (Exception ignored) {}
    }

    // ───────────────────── Edicts ─────────────────────

    public static boolean isUnlocked(class_3222 player, class_2960 edictId) {
        // Unknown ids read as false, because reading an absent boolean yields false, so no
        // separate contains check is needed.
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        return unlocked.method_10577(edictId.toString());
    }

    /**
     * Marks one edict unlocked, bumps the counter and notifies the client; the edict is keyed by
     * the full namespaced id string, so "a:x" and "b:x" are separate edicts.
     */
    public static void unlockEdict(class_3222 player, class_2960 edictId) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);

        // A repeat unlock only sends a chat message and returns before the counter changes, so
        // total counts distinct unlocks made through this method (for example 3 stays 3 on a
        // duplicate, 3 becomes 4 on a new id).
        if (unlocked.method_10577(edictId.toString())) {
            player.method_7353(class_2561.method_43470("You have already unlocked this edict."), false);
            return;
        }

        unlocked.method_10556(edictId.toString(), true);
        data.method_10566(FIELD_UNLOCKED, unlocked);

        int total = data.method_10550(FIELD_TOTAL) + 1;
        data.method_10569(FIELD_TOTAL, total);

        // Data is saved before the packet is sent, so the total the client receives matches what
        // is stored.
        saveData(player, data);
        sendEdictUnlock(player, edictId, total);
    }

    /**
     * Builds the set from keys whose value is true, so entries stored as false are skipped; each
     * key is parsed back into an identifier, which throws if a stored key is not a valid id.
     */
    public static Set<class_2960> getUnlockedEdicts(class_3222 player) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        Set<class_2960> result = new HashSet<>();
        for (String key : unlocked.method_10541()) {
            if (unlocked.method_10577(key)) result.add(new class_2960(key));
        }
        return result;
    }

    /**
     * Returns the stored counter, which is kept separately from the unlocked map and is not
     * recomputed from it.
     */
    public static int getTotalUnlocked(class_3222 player) {
        return getData(player).method_10550(FIELD_TOTAL);
    }

    // ───────────────────── Combinations (per-player) ─────────────────────

    /** Check if a player has discovered a specific combination. */
    public static boolean isCombinationUnlocked(class_3222 player, String comboKey) {
        // Combination keys are plain strings as produced by CombinationsConfig.makeKey; absent
        // keys read as false.
        class_2487 data = getData(player);
        class_2487 combos = data.method_10562(FIELD_COMBINATIONS);
        return combos.method_10577(comboKey);
    }

    /** Unlock a combination, fire events, notify client. */
    public static void unlockCombination(class_3222 player, String comboKey) {
        // Records a combination as discovered for this player, then sends the client packet and
        // fires the first-unlock event, in that order, only for a key not seen before.
        class_2487 data = getData(player);
        class_2487 combos = data.method_10562(FIELD_COMBINATIONS);

        // An already-discovered key produces a red chat message and returns without saving,
        // sending or firing the event; the caller in evaluateAndApplyCombination still goes on to
        // apply the result.
        if (combos.method_10577(comboKey)) {
            player.method_7353(class_2561.method_43470("This combination has already been discovered.")
                    .method_27692(class_124.field_1061), false);
            return;
        }

        combos.method_10556(comboKey, true);
        data.method_10566(FIELD_COMBINATIONS, combos);
        // Unlike edicts, combinations have no counter, so discovering one leaves total unchanged.
        saveData(player, data);

        sendCombinationUnlock(player, comboKey);
        EdictEvents.fireCombinationFirstUnlock(player, comboKey);
    }

    /** @return Set of discovered combination keys. */
    public static Set<String> getUnlockedCombinations(class_3222 player) {
        // Same true-only filtering as getUnlockedEdicts, but keys are returned as raw strings
        // without parsing.
        class_2487 data = getData(player);
        class_2487 combos = data.method_10562(FIELD_COMBINATIONS);
        Set<String> result = new HashSet<>();
        for (String key : combos.method_10541()) {
            if (combos.method_10577(key)) result.add(key);
        }
        return result;
    }

    /** Evaluate combination & apply effects. */
    public static boolean evaluateAndApplyCombination(class_3222 player, List<class_2960> selectedEdicts) {
        // Key is built from the sorted edict paths
        List<String> parts = selectedEdicts.stream().map(class_2960::method_12832).sorted().toList();
        // Only the path part of each identifier is used and the paths are sorted first, so the
        // selection order does not matter: picking b then a yields the same sorted list ["a", "b"]
        // as picking a then b, and ids that differ only by namespace map to the same key.
        // Duplicate selections stay in the list.
        String comboKey = CombinationsConfig.makeKey(parts);

        CombinationsConfig.CombinationEntry entry =
                CombinationsConfig.INSTANCE.entries.get(comboKey);

        // An unknown combination sends a message and returns false without recording anything; any
        // key found in the config returns true at the end, whatever the handler below does.
        if (entry == null) {
            player.method_7353(class_2561.method_43470("The edicts do not form any known command.")
                    .method_27692(class_124.field_1061), false);
            return false;
        }

        // Mark as discovered ONLY when present in config
        unlockCombination(player, comboKey);

        // result_value is read differently by each case; an unrecognised result_type reaches the
        // default case, which still counts as success.
        switch (entry.result_type) {

            case "advancement":
                // result_value is the advancement id; granting the "unlock" criterion returns
                // false if it is already granted or the advancement has no such criterion, and
                // then no message is sent.
                class_2960 advId = new class_2960(entry.result_value);
                class_161 advancement = player.method_5682()
                        .method_3851()
                        .method_12896(advId);

                if (advancement == null) {
                    player.method_7353(class_2561.method_43470("Advancement not found: " + advId)
                            .method_27692(class_124.field_1061), false);
                    break;
                }

                class_2985 tracker = player.method_14236();

                boolean granted = tracker.method_12878(advancement, "unlock");

                if (granted) {
                    player.method_7353(
                            class_2561.method_43470("You feel a destiny shift within you: " + advancement.method_686().method_811().getString())
                                    .method_27692(class_124.field_1064),
                            false
                    );
                }
                break;

            case "item":
                // result_value is an item id; one item is inserted into the player's inventory,
                // and the chat message is sent whether or not an item was found.
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(entry.result_value));
                if (item != null) {
                    player.method_31548().method_7394(new class_1799(item));
                }
                player.method_7353(class_2561.method_43470("A relic arrives within reach..."), false);
                break;

            case "effect":
                // Example "minecraft:speed,600,1": split gives three parts, duration 600 ticks and
                // amplifier 1; with only "minecraft:speed,600" the amplifier defaults to 0, and
                // with a single part the entry is rejected before any parsing.
                String[] partsEffect = entry.result_value.split(","); // Format: <effect_id>,<duration>,<amplifier>

                if (partsEffect.length < 2) {
                    player.method_7353(
                            class_2561.method_43470("Malformed effect entry; expected <effect_id>,<duration>,<amplifier>")
                                    .method_27692(class_124.field_1061),
                            false
                    );
                    break;
                }

                // A bad number or an invalid id throws inside this block and is reported to the
                // player as "Error applying effect" instead of aborting the whole evaluation.
                try {
                    class_2960 effectId = new class_2960(partsEffect[0]);
                    int duration = Integer.parseInt(partsEffect[1]);
                    int amplifier = partsEffect.length > 2 ? Integer.parseInt(partsEffect[2]) : 0;

                    class_1291 effect = class_7923.field_41174.method_10223(effectId);
                    if (effect == null) {
                        player.method_7353(
                                class_2561.method_43470("Unknown effect id: " + partsEffect[0]).method_27692(class_124.field_1061),
                                false
                        );
                        break;
                    }

                    player.method_6092(new class_1293(effect, duration, amplifier));

                    player.method_7353(
                            class_2561.method_43470("Your blood hums with ancient power...").method_27692(class_124.field_1065),
                            false
                    );

                } catch (Exception e) {
                    player.method_7353(
                            class_2561.method_43470("Error applying effect: " + e.getMessage()).method_27692(class_124.field_1061),
                            false
                    );
                }
                break;

            case "prayer":
                // The prayer case only announces result_value in chat; it stores nothing and
                // applies no effect.
                player.method_7353(
                        class_2561.method_43470("A new prayer has been revealed to you: ")
                                .method_27692(class_124.field_1076)
                                .method_10852(class_2561.method_43470(entry.result_value).method_27695(class_124.field_1065, class_124.field_1067)),
                        false
                );
                break;

            case "attribute":
                // Format: <attribute_id>,<operation>,<value>|<attribute_id>,<operation>,<value>|...
                String[] mods = entry.result_value.split("\\|");

                // Each modifier is handled on its own: an entry without exactly three
                // comma-separated parts is skipped silently, and every other failure below only
                // skips that one modifier, so the rest of the list still applies.
                for (String modStr : mods) {
                    String[] attrParts = modStr.trim().split(",");

                    if (attrParts.length != 3) continue;

                    try {
                        class_2960 attrId = new class_2960(attrParts[0]);
                        String opStr = attrParts[1];
                        double amount = Double.parseDouble(attrParts[2]);

                        // Get attribute from registry
                        class_1320 attribute = class_7923.field_41190.method_10223(attrId);
                        if (attribute == null) {
                            player.method_7353(class_2561.method_43470("Unknown Attribute: " + attrId)
                                            .method_27692(class_124.field_1061), false);
                            continue;
                        }

                        // Resolve operation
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

                        // Deterministic UUID (stable across reloads)
                        UUID uuid = UUID.nameUUIDFromBytes((comboKey + attrId.toString()).getBytes());

                        // Build modifier
                        String modName = comboKey.replace("+", " + ") + " Blessing";
                        class_1322 modifier = new class_1322(
                                uuid,
                                modName,
                                amount,
                                operation
                        );

                        // Apply modifier
                        class_1324 instance = player.method_5996(attribute);
                        // The lookup yields null when the player's attribute container has no
                        // instance for this attribute, so that modifier is reported and skipped.
                        if (instance == null) {
                            player.method_7353(class_2561.method_43470("No instance for: " + attrId)
                                            .method_27692(class_124.field_1061), false);
                            continue;
                        }

                        // Added as a persistent modifier, so it is saved with the player instead
                        // of lasting only for this session.
                        instance.method_26837(modifier);

                        // Success feedback
                        class_2561 attrDisplay = class_2561.method_43471(attribute.method_26830());
                        player.method_7353(
                                class_2561.method_43470("The Edicts reshape your essence...")
                                        .method_27692(class_124.field_1064),
                                false
                        );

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
                        player.method_7353(class_2561.method_43470("Error: " + e.getMessage()).method_27692(class_124.field_1061), false);
                    }
                }
                break;

            case "open_rift": {
                // Rift handling needs a server world for block and particle calls; on any other
                // world the case ends silently and the method still returns true.
                if (!(player.method_37908() instanceof class_3218 sw)) break;

                // The conduit position comes from NetworkHandler's record for this player; without
                // it there is no anchor for the rift and nothing is placed.
                class_2338 conduitPos = NetworkHandler.getPlayerConduitPos(player);
                if (conduitPos == null) {
                    player.method_7353(
                            class_2561.method_43470("No conduit context found!").method_27692(class_124.field_1061),
                            false
                    );
                    break;
                }

                // Check for existing rift nearby
                boolean riftExists = false;
                // Scans every position within 8 blocks on each axis of the conduit (a 17 by 17 by
                // 17 cube) and stops at the first Anomaly Rift found, so at most one rift can be
                // opened near a conduit.
                for (class_2338 checkPos : class_2338.method_25996(conduitPos, 8, 8, 8)) {
                    if (sw.method_8320(checkPos).method_26204() instanceof AnomalyRiftBlock) {
                        riftExists = true;
                        break;
                    }
                }
                if (riftExists) {
                    player.method_7353(
                            class_2561.method_43470("An Anomaly Rift already exists near this conduit!")
                                    .method_27692(class_124.field_1054),
                            false
                    );
                    break;
                }

                // Place rift block 6 blocks above conduit
                class_2338 riftPos = conduitPos.method_10086(6);
                // Placement requires the target to be air or a replaceable block; anything else
                // aborts before the world changes.
                if (!sw.method_22347(riftPos) && !sw.method_8320(riftPos).method_45474()) {
                    player.method_7353(
                            class_2561.method_43470("The space above the conduit is blocked \u2014 clear the area!")
                                    .method_27692(class_124.field_1061),
                            false
                    );
                    break;
                }

                // Place the rift
                class_2350 randomDir = class_2350.method_10162(sw.field_9229);
                // The rift's facing property is set from a randomly chosen direction.
                sw.method_8501(riftPos,
                        BlockRegistry.ANOMALY_RIFT.block().method_9564()
                                .method_11657(AnomalyRiftBlock.FACING, randomDir));

                // Visual and audio effects
                sw.method_8396(null, riftPos, class_3417.field_14879,
                        class_3419.field_15251, 1.5f, 0.3f);
                // Each coordinate is the block centre plus (nextDouble - 0.5) * 3, so the 50
                // particles fall within 1.5 blocks of the rift's centre on each axis.
                for (int i = 0; i < 50; i++) {
                    double x = riftPos.method_10263() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 3;
                    double y = riftPos.method_10264() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 3;
                    double z = riftPos.method_10260() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 3;
                    sw.method_14199(class_2398.field_23190, x, y, z, 1, 0, 0, 0, 0.1);
                }

                player.method_7353(
                        class_2561.method_43470("A rift tears open above the conduit...")
                                .method_27695(class_124.field_1064, class_124.field_1067),
                        false
                );

                player.method_7353(
                        class_2561.method_43470("Stabilize it with a Reality Anchor, or seal it before it grows dangerous.")
                                .method_27695(class_124.field_1080, class_124.field_1056),
                        false
                );

                // Grant encounter advancement if provided
                if (entry.result_value != null && !entry.result_value.isEmpty()) {
                    // result_value is optional for open_rift: when it names an existing
                    // advancement, its "unlock" criterion is granted; an empty or unknown id is
                    // skipped without a message.
                    class_2960 encAdvId = new class_2960(entry.result_value);
                    class_161 encAdv = player.method_5682().method_3851().method_12896(encAdvId);
                    if (encAdv != null) {
                        player.method_14236().method_12878(encAdv, "unlock");
                    }
                }

                // The rift-encounter advancement is granted on every successful opening, whether
                // or not result_value names another one.
                AnimaNetworkUtil.grantAdvancement(player, "anima_lattice/rift_encounter");
                break;
            }

            case "seal_rift": {
                // Sealing also needs a server world and a recorded conduit position, and otherwise
                // mirrors open_rift's checks.
                if (!(player.method_37908() instanceof class_3218 sw)) break;

                class_2338 conduitPos = NetworkHandler.getPlayerConduitPos(player);
                if (conduitPos == null) {
                    player.method_7353(
                            class_2561.method_43470("No conduit context found!").method_27692(class_124.field_1061),
                            false
                    );
                    break;
                }

                // Find the rift block within conduit's range
                class_2338 riftPos = null;
                // The search reaches 12 blocks on each axis, wider than the 8 used when opening,
                // and takes the first rift it meets.
                for (class_2338 checkPos : class_2338.method_25996(conduitPos, 12, 12, 12)) {
                    if (sw.method_8320(checkPos).method_26204() instanceof AnomalyRiftBlock) {
                        // The iterated position is copied into an immutable one before leaving the
                        // loop, because the outward iteration reuses one mutable position object
                        // that would otherwise keep changing.
                        riftPos = checkPos.method_10062();
                        break;
                    }
                }

                if (riftPos == null) {
                    player.method_7353(
                            class_2561.method_43470("No Anomaly Rift found nearby to seal.")
                                    .method_27692(class_124.field_1054),
                            false
                    );
                    break;
                }

                // Consume additional anima to seal
                class_2586 conduitBe = sw.method_8321(conduitPos);
                // The 500 anima are only required when the block entity at the conduit position is
                // an AnimaConduitBlockEntity; for any other block entity, or none, sealing goes
                // ahead without a cost.
                if (conduitBe instanceof AnimaConduitBlockEntity conduitEntity) {
                    // The cost is checked and taken before the rift is removed, so a failed
                    // payment leaves the rift in place and sends no effects or rewards.
                    if (!conduitEntity.consumeAnima(500)) {
                        player.method_7353(
                                class_2561.method_43470("Not enough anima to seal the rift! (Requires 500 additional anima)")
                                        .method_27692(class_124.field_1061),
                                false
                        );
                        break;
                    }
                }

                // Remove the rift block
                sw.method_8650(riftPos, false);

                // Sealing visual effects
                for (int i = 0; i < 40; i++) {
                    // These 40 particles use a 2-block spread (offsets from -1 to 1 around the
                    // centre), tighter than the 3-block spread of the 20 that follow.
                    double x = riftPos.method_10263() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 2;
                    double y = riftPos.method_10264() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 2;
                    double z = riftPos.method_10260() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 2;
                    sw.method_14199(class_2398.field_11207, x, y, z, 1, 0, 0.1, 0, 0.05);
                }

                // Dissipating into portal particles
                for (int i = 0; i < 20; i++) {
                    double x = riftPos.method_10263() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 3;
                    double y = riftPos.method_10264() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 3;
                    double z = riftPos.method_10260() + 0.5 + (sw.field_9229.method_43058() - 0.5) * 3;
                    sw.method_14199(class_2398.field_23190, x, y, z, 1, 0, 0, 0, 0.1);
                }

                // Sound and chat feedback follow the removal, then crystals drop at the rift's old
                // position.
                sw.method_8396(null, riftPos, class_3417.field_14703,
                        class_3419.field_15245, 1.5f, 0.5f);

                player.method_7353(
                        class_2561.method_43470("The Anomaly Rift has been sealed!")
                                .method_27695(class_124.field_1065, class_124.field_1067),
                        false
                );

                player.method_7353(
                        class_2561.method_43470("The fabric of reality mends itself...")
                                .method_27695(class_124.field_1076, class_124.field_1056),
                        false
                );

                // Drop bonus crystals
                dropSealingCrystals(sw, riftPos, player);

                // Grant sealing advancement
                AnimaNetworkUtil.grantAdvancement(player, "anima_lattice/rift_sealed");
                // Both sealing advancements are granted on every successful seal, independently of
                // which crystals dropped.
                AnimaNetworkUtil.grantAdvancement(player, "anima_lattice/rift_crystals");
                break;
            }

            default:
                // Fallback for unhandled result types
                player.method_7353(
                        class_2561.method_43470("Combination applied but no handler exists for result type: " + entry.result_type),
                        false
                );
                break;
        }

        return true;
    }

    /** Drop crystals when successfully sealing a rift. */
    private static void dropSealingCrystals(class_3218 world, class_2338 pos, class_3222 player) {
        // Guaranteed 1-3 minor crystals
        int minorCount = 1 + world.field_9229.method_43048(3);
        // nextInt(3) yields 0 to 2, so between 1 and 3 minor crystals always drop.
        dropCrystalItem(world, pos, ItemRegistry.MINOR_ANIMA_CRYSTAL, minorCount);

        // Random chance for better crystals
        float roll = world.field_9229.method_43057();
        // The thresholds are cumulative on one roll in [0, 1): below 0.02 pristine (2%), then
        // superior up to 0.07 (5%), chaotic up to 0.17 (10%), major up to 0.37 (20%), and moderate
        // up to 0.67 (30%, one or two crystals). For example, a roll of 0.1 fails the first two
        // tests and drops one chaotic crystal.
        if (roll < 0.02f) {
            dropCrystalItem(world, pos, ItemRegistry.PRISTINE_ANIMA_CRYSTAL, 1);
            player.method_7353(
                    class_2561.method_43470("A Pristine Anima Crystal emerges from the sealed rift!")
                            .method_27695(class_124.field_1065, class_124.field_1067),
                    false
            );
        } else if (roll < 0.07f) {
            dropCrystalItem(world, pos, ItemRegistry.SUPERIOR_ANIMA_CRYSTAL, 1);
            player.method_7353(
                    class_2561.method_43470("A Superior Anima Crystal materializes!")
                            .method_27692(class_124.field_1065),
                    false
            );
        } else if (roll < 0.17f) {
            dropCrystalItem(world, pos, ItemRegistry.CHAOTIC_ANIMA_CRYSTAL, 1);
        } else if (roll < 0.37f) {
            dropCrystalItem(world, pos, ItemRegistry.MAJOR_ANIMA_CRYSTAL, 1);
        } else if (roll < 0.67f) {
            // 1 + nextInt(2) gives one or two moderate crystals.
            dropCrystalItem(world, pos, ItemRegistry.MODERATE_ANIMA_CRYSTAL, 1 + world.field_9229.method_43048(2));
        }
        // 33% chance for no extra crystal
    }

    private static void dropCrystalItem(class_3218 world, class_2338 pos, class_1792 crystal, int count) {
        // The stack size is taken as given; callers here pass 1 to 3.
        class_1799 stack = new class_1799(crystal, count);
        // The item spawns at the horizontal centre of the block, one block above it.
        class_1542 itemEntity = new class_1542(
                world, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, stack
        );
        // The horizontal speed is (nextDouble - 0.5) * 0.1, between -0.05 and 0.05, and the upward
        // speed is a fixed 0.2, so the drops pop up and scatter slightly.
        itemEntity.method_18800(
                (world.field_9229.method_43058() - 0.5) * 0.1,
                0.2,
                (world.field_9229.method_43058() - 0.5) * 0.1
        );
        world.method_8649(itemEntity);
    }

    private static void sendEdictUnlock(class_3222 player, class_2960 edictId, int total) {
        // Payload layout: identifier, then the new total as a plain int; the client's reader must
        // use the same order.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10812(edictId);
        buf.writeInt(total);
        ServerPlayNetworking.send(player, NetworkHandler.EDICT_UNLOCK_CHANNEL, buf);
    }

    private static void sendCombinationUnlock(class_3222 player, String comboKey) {
        // Payload is just the combination key string; the client learns of it before the event
        // listeners run.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(comboKey);
        ServerPlayNetworking.send(player, NetworkHandler.EDICT_COMBINE_UNLOCK_CHANNEL, buf);
    }

    // ───────────────────── FULL SYNC ─────────────────────

    /** Sends ALL unlocked edicts + unlocked combinations + total to the client. */
    public static void syncAll(class_3222 player) {
        // Both sets come from the stored data, so entries marked false are not sent.
        Set<class_2960> all = getUnlockedEdicts(player);
        Set<String> combos = getUnlockedCombinations(player);

        class_2540 buf = PacketByteBufs.create();
        // Layout: varint count, that many identifiers, varint count, that many strings, then the
        // total as an int. HashSet iteration order is arbitrary, so the receiver should not rely
        // on element order.
        buf.method_10804(all.size());
        for (class_2960 id : all) buf.method_10812(id);
        buf.method_10804(combos.size());
        for (String c : combos) buf.method_10814(c);
        // The total sent is the stored counter, not the size of the edict set.
        buf.writeInt(getTotalUnlocked(player));

        ServerPlayNetworking.send(player, NetworkHandler.EDICT_FULL_SYNC_CHANNEL, buf);
    }

    // ───────────────────── RESET ─────────────────────

    /** Clears all data. */
    public static void resetEdicts(class_3222 player) {
        // Replacing the sub-compounds with new empty ones drops every key at once, and the counter
        // goes back to 0 so later unlocks count again from 1.
        class_2487 data = getData(player);
        data.method_10566(FIELD_UNLOCKED, new class_2487());
        data.method_10566(FIELD_COMBINATIONS, new class_2487());
        data.method_10569(FIELD_TOTAL, 0);
        // Saved before the reset packet is sent, so a later full sync agrees with what the client
        // was told.
        saveData(player, data);
        sendEdictsReset(player);
    }

    /** Sends a reset signal to the client */
    public static void sendEdictsReset(class_3222 player) {
        // The payload is left empty; receiving a packet on the reset channel is itself the signal.
        class_2540 buf = PacketByteBufs.create();
        ServerPlayNetworking.send(player, NetworkHandler.EDICT_RESET_CHANNEL, buf);
    }

}
