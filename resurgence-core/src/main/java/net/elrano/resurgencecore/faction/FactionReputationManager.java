/*
 * Applies reputation changes between a player and registered factions, and after each stored
 * change pushes the new value to the client through FactionPackets. addReputation is the main
 * path: it scales the amount for the pledged faction, stores it in PlayerFactionData, notifies the
 * player, announces a tier gain, then spreads a share to allies and, on gains, a loss to enemies.
 * onGodRepChange writes a share straight to the god's allied faction and skips the rest of that
 * path. pledge and unpledge keep one pledged faction id per player, where an empty string means
 * none, and cut the old faction's rep when a pledge is dropped or switched.
 */
package net.elrano.resurgencecore.faction;

import net.elrano.resurgencecore.config.faction.FactionsConfig;
import net.elrano.resurgencecore.data.server.PlayerFactionData;
import net.elrano.resurgencecore.network.FactionPackets;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FactionReputationManager {

    private static final Logger LOGGER = LoggerFactory
            .getLogger("FactionReputationManager");

    // ----------------------------------------------------------
    // PUBLIC API
    // ----------------------------------------------------------

    /**
     * Add (or remove) reputation with a faction.
     *
     * @param player    the player gaining/losing rep
     * @param factionId which faction
     * @param amount    positive = gain, negative = loss
     */
    public static void addReputation(class_3222 player,
                                     String factionId,
                                     int amount) {
        // An unknown id or a missing config ends the call before anything is read, written or
        // synced.
        if (!FactionRegistry.exists(factionId)) return;

        FactionsConfig cfg = FactionsConfig.INSTANCE;
        if (cfg == null) return;

        // Reached only after exists returned true for this id.
        Faction faction = FactionRegistry.getOrThrow(factionId);

        // ----------------------------------------------------------
        // 1. APPLY PLEDGED BONUS
        // If the player is pledged to this faction, changes are scaled by 1.25.
        // ----------------------------------------------------------
        String pledged = PlayerFactionData.getPledgedFaction(player);
        // Math.ceil rounds gains up and losses toward zero: +3 becomes ceil(3.75) = 4 and +1
        // becomes 2, while -3 becomes ceil(-3.75) = -3 and -4 becomes -5. Every later step uses
        // this scaled amount, including the message, ally spillover and enemy losses.
        if (factionId.equals(pledged)) {
            amount = (int) Math.ceil(
                    amount * 1.25);
        }

        // ----------------------------------------------------------
        // 2. UPDATE REPUTATION
        // ----------------------------------------------------------
        int oldRep = PlayerFactionData.getRep(player, factionId);
        // oldRep is read before the write so the tier check can compare before and after. newRep
        // is read back from storage rather than computed as oldRep + amount, so the sync and the
        // tier check both use the value addRep actually stored.
        PlayerFactionData.addRep(player, factionId, amount);
        int newRep = PlayerFactionData.getRep(player, factionId);

        // ----------------------------------------------------------
        // 3. NOTIFY PLAYER
        // Show reputation change in the action bar if configured.
        // ----------------------------------------------------------
        if (cfg.global.show_rep_changes && amount != 0) {
            // A negative amount already carries its minus sign when concatenated, so only gains
            // get an explicit "+": a gain of 4 shows "+4" and a loss of 3 shows "-3".
            String sign = amount > 0 ? "+" : "";
            int color = amount > 0 ? 0x55FF55 : 0xFF5555;
            player.method_7353(
                    class_2561.method_43470(
                            faction.icon() + " "
                                    + sign + amount + " "
                                    + faction.displayName()
                    ).method_27694(s -> s.method_36139(color)),
                    true // true = action bar (doesn't spam chat)
            );
        }

        // ----------------------------------------------------------
        // 4. SYNC TO CLIENT
        // ----------------------------------------------------------
        FactionPackets.syncRepUpdate(player, factionId, newRep);

        // ----------------------------------------------------------
        // 5. CHECK TIER UP
        // If rep crossed into a higher tier, notify the player.
        // ----------------------------------------------------------
        int oldTier = faction.getTierIndex(oldRep);
        // Only an upward tier move produces a message. A drop, or a gain that stays inside the
        // same tier, is silent. The name comes from newRep, so a jump across several tiers names
        // only the last one.
        int newTier = faction.getTierIndex(newRep);
        if (newTier > oldTier) {
            String tierName = faction.getTierName(newRep);
            player.method_7353(
                    class_2561.method_43470(
                            faction.icon()
                                    + " You are now "
                                    + tierName + " with "
                                    + faction.displayName() + "!"
                    ).method_27692(class_124.field_1065),
                    false // false = chat
            );
        }

        // ----------------------------------------------------------
        // 6. ALLY SPILLOVER
        // ----------------------------------------------------------
        for (String allyId : faction.allies()) {
            // An ally id that is not registered is skipped, and the loop continues with the next
            // ally.
            if (!FactionRegistry.exists(allyId)) continue;

            // Uses god_spillover_ratio and applies to losses as well as gains: with ratio 0.25,
            // amount 10 gives ceil(2.5) = 3 and amount -10 gives ceil(-2.5) = -2. A result of 0
            // writes nothing. Each ally gets the same value, written straight to
            // PlayerFactionData, so allies get no pledge bonus, message, tier check or further
            // spillover, and changes cannot chain from faction to faction.
            int spillover = (int) Math.ceil(
                    amount * cfg.global.god_spillover_ratio);
            if (spillover != 0) {
                PlayerFactionData.addRep(
                        player, allyId, spillover);
                int allyNewRep = PlayerFactionData.getRep(
                        player, allyId);
                FactionPackets.syncRepUpdate(
                        player, allyId, allyNewRep);
            }
        }

        // ----------------------------------------------------------
        // 7. OPPOSING FACTION LOSS
        // Gaining rep with one faction reduces rep with their enemies.
        // Only triggers on gains (positive amount).
        // Mortal enemies get a fixed bonus multiplier — they hate you more.
        // ----------------------------------------------------------
        if (cfg.global.enable_opposing_loss && amount > 0) {

            // Regular enemies — standard ratio loss
            for (String enemyId : faction.enemies()) {
                if (!FactionRegistry.exists(enemyId)) continue;

                // With ratio 0.25, a scaled gain of 6 costs each enemy ceil(1.5) = 2. A ratio of 0
                // or below gives a loss of 0 or below, which the check below skips, so this step
                // never raises an enemy's rep.
                int loss = (int) Math.ceil(
                        amount * cfg.global.opposing_loss_ratio);
                if (loss > 0) {
                    PlayerFactionData.removeRep(
                            player, enemyId, loss);
                    int enemyNewRep = PlayerFactionData.getRep(
                            player, enemyId);
                    FactionPackets.syncRepUpdate(
                            player, enemyId, enemyNewRep);
                }
            }

            // Mortal enemies — double the loss ratio
            for (String mortalId : faction.mortalEnemies()) {
                if (!FactionRegistry.exists(mortalId)) continue;

                // The same gain of 6 at ratio 0.25 gives ceil(3.0) = 3 here. A faction listed as
                // both an enemy and a mortal enemy is charged by both loops.
                int loss = (int) Math.ceil(
                        amount
                                * cfg.global.opposing_loss_ratio
                                * 2.0);
                if (loss > 0) {
                    PlayerFactionData.removeRep(
                            player, mortalId, loss);
                    int mortalNewRep = PlayerFactionData.getRep(
                            player, mortalId);
                    FactionPackets.syncRepUpdate(
                            player, mortalId, mortalNewRep);
                }
            }
        }
    }

    /**
     * Remove reputation from a faction.
     * Convenience wrapper over addReputation with negative value.
     */
    public static void removeReputation(class_3222 player,
                                        String factionId,
                                        int amount) {
        // Runs the full addReputation path on the negated value. The pledged bonus and ally
        // spillover therefore apply to the loss, but enemy losses do not, because they need a
        // positive amount. A negative argument turns into a gain, and that gain does trigger enemy
        // losses.
        addReputation(player, factionId, -amount);
    }

    /**
     * Hook for god rep changes.
     * When a god's rep changes, the faction allied to that god
     * gains god_spillover_ratio of the change.
     *
     * @param player    the player
     * @param godId     the god whose rep changed
     * @param godRepChange the raw change directly from god rep system
     */
    public static void onGodRepChange(class_3222 player,
                                      String godId,
                                      int godRepChange) {
        FactionsConfig cfg = FactionsConfig.INSTANCE;
        if (cfg == null) return;

        // Find which faction is allied to this god
        FactionRegistry.getByAlliedGod(godId)
                .ifPresent(faction -> {
                    // Rounded with Math.ceil: with ratio 0.5, a change of 7 gives 4 and a change
                    // of -7 gives -3. Nothing is written if no faction is allied to godId or if
                    // the result is 0. The value goes straight to storage, so there is no pledge
                    // bonus, message, tier check or ally and enemy effect.
                    int spillover = (int) Math.ceil(
                            godRepChange
                                    * cfg.global.god_spillover_ratio);
                    if (spillover != 0) {
                        PlayerFactionData.addRep(
                                player,
                                faction.id(),
                                spillover);
                        int newRep = PlayerFactionData.getRep(
                                player, faction.id());
                        FactionPackets.syncRepUpdate(
                                player, faction.id(), newRep);
                    }
                });
    }

    // ----------------------------------------------------------
    // PLEDGE SYSTEM
    // ----------------------------------------------------------

    /**
     * Attempt to pledge to a faction.
     *
     * @return true if pledge was successful
     */
    public static boolean pledge(class_3222 player,
                                 String factionId) {
        // An unknown id gets a chat message and returns false before the config is read. A missing
        // config after this point returns false with no message.
        if (!FactionRegistry.exists(factionId)) {
            player.method_7353(
                    class_2561.method_43470(
                            "Unknown faction: " + factionId)
                            .method_27692(class_124.field_1061),
                    false);
            return false;
        }

        FactionsConfig cfg = FactionsConfig.INSTANCE;
        if (cfg == null) return false;

        Faction faction = FactionRegistry.getOrThrow(factionId);
        int rep = PlayerFactionData.getRep(player, factionId);

        // The stored rep is compared as it is, and a value equal to pledge_min_reputation passes.
        if (rep < cfg.global.pledge_min_reputation) {
            player.method_7353(
                    class_2561.method_43470(
                            "You need at least "
                                    + cfg.global.pledge_min_reputation
                                    + " reputation with "
                                    + faction.displayName()
                                    + " to pledge.")
                            .method_27692(class_124.field_1061),
                    false);
            return false;
        }

        // Apply penalty if switching from existing faction
        String currentPledge =
                PlayerFactionData.getPledgedFaction(player);
        // An empty string is the no-pledge marker, the same value unpledge stores. Pledging again
        // to the current faction skips the penalty but still rewrites, syncs and announces the
        // pledge and returns true.
        if (!currentPledge.isEmpty()
                && !currentPledge.equals(factionId)) {
            int currentRep = PlayerFactionData.getRep(
                    player, currentPledge);
            // The cast truncates toward zero: rep 47 with penalty 0.2 gives (int) 9.4 = 9, leaving
            // 38. A negative currentRep gives a negative penalty, so setRep moves the stored rep
            // toward zero.
            int penalty = (int) (currentRep
                    * cfg.global.pledge_switch_penalty);
            // The penalty is written and synced even when the old faction is no longer registered.
            // Only the broken-pledge message below depends on the registry lookup.
            PlayerFactionData.setRep(
                    player,
                    currentPledge,
                    currentRep - penalty);

            // Sync penalty to old faction
            FactionPackets.syncRepUpdate(
                    player,
                    currentPledge,
                    PlayerFactionData.getRep(
                            player, currentPledge));

            // Notify player of broken pledge
            FactionRegistry.get(currentPledge)
                    .ifPresent(old -> player.method_7353(
                            class_2561.method_43470(
                                            old.icon()
                                                    + " You have broken "
                                                    + "your pledge to "
                                                    + old.displayName()
                                                    + " (-"
                                                    + penalty
                                                    + " reputation)")
                                    .method_27692(
                                            class_124.field_1061),
                            false));
        }

        // Set the new pledge
        PlayerFactionData.setPledgedFaction(
                player, factionId);
        // The new pledge is stored and synced only after any penalty above, so the old faction's
        // reduced rep reaches the client first.
        FactionPackets.syncPledge(player, factionId);

        player.method_7353(
                class_2561.method_43470(
                        faction.icon()
                                + " You have pledged to "
                                + faction.displayName() + "!")
                        .method_27692(class_124.field_1065),
                false);

        return true;
    }

    /**
     * Remove a player's faction pledge.
     * Only allowed if already pledged.
     *
     * @return true if successfully unpledged
     */
    public static boolean unpledge(class_3222 player) {
        String currentPledge =
                PlayerFactionData.getPledgedFaction(player);

        // With no pledge, this sends a chat message, changes nothing and returns false.
        if (currentPledge.isEmpty()) {
            player.method_7353(
                    class_2561.method_43470(
                            "You are not pledged to any faction.")
                            .method_27692(class_124.field_1080),
                    false);
            return false;
        }

        // Without a config the penalty step is skipped, but the pledge is still cleared and true
        // is returned.
        FactionsConfig cfg = FactionsConfig.INSTANCE;

        // Apply penalty for abandoning pledge
        if (cfg != null) {
            int currentRep = PlayerFactionData.getRep(
                    player, currentPledge);
            // Uses the same truncating formula as a switch in pledge: rep 47 with penalty 0.2
            // loses 9.
            int penalty = (int) (currentRep
                    * cfg.global.pledge_switch_penalty);
            PlayerFactionData.setRep(
                    player,
                    currentPledge,
                    currentRep - penalty);
            FactionPackets.syncRepUpdate(
                    player,
                    currentPledge,
                    PlayerFactionData.getRep(
                            player, currentPledge));
        }

        // Notify player
        FactionRegistry.get(currentPledge)
                .ifPresent(faction -> player.method_7353(
                        class_2561.method_43470(
                                        faction.icon()
                                                + " You have renounced "
                                                + "your pledge to "
                                                + faction.displayName()
                                                + ".")
                                .method_27692(
                                        class_124.field_1061),
                        false));

        // Clear pledge
        PlayerFactionData.setPledgedFaction(
                player, "");
        // Stores the empty marker that both pledge and unpledge test for, then syncs it.
        FactionPackets.syncPledge(player, "");

        return true;
    }
}
