/*
 * Derives a player's level from the experience stored in the skills mod category named by
 * PUFFISH_TREE_ID, caps it according to which story advancements the player has completed, and
 * mirrors level and XP into a persistent compound stored under ROOT_KEY. addXP and the two setters
 * write experience to the skills mod and then call tick. tick compares the result against the
 * stored values, saves any change, runs per-level rewards, refreshes the health modifier and sends
 * a sync packet. onPlayerJoin re-clamps and resyncs on the server's executor. Each read and save
 * looks up the storage helper again through reflection.
 */
package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.registry.StatsRegistry;
import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.puffish.skillsmod.SkillsMod;
import net.puffish.skillsmod.api.Category;
import net.puffish.skillsmod.api.SkillsAPI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All state is static, so level data for every player lives in the per-player persistent compound
 * rather than in instances of this class.
 */
public class PlayerLevelData {

    private static final Logger LOGGER = LoggerFactory.getLogger("PlayerLevelData");

    /**
     * Key of the nested compound that holds every FIELD_ value, so these fields share the
     * persistent root with other data without clashing.
     */
    private static final String ROOT_KEY = "resurgence_level";

    public static final String FIELD_LEVEL = "level";
    public static final String FIELD_XP = "xp";
    /**
     * Holds the cap that was in force when the level was last saved, so tick notices a newly
     * completed advancement even when XP and level are unchanged.
     */
    public static final String FIELD_MAX_LEVEL_CACHE = "max_level_cache";
    public static final String FIELD_ABILITY_POINTS = "ability_points";

    public static final String PUFFISH_TREE_ID = "resurgence-core:tree";

    /**
     * Hard ceiling for any computed level, even though the XP table has rows beyond it.
     */
    private static final int MAX_LEVEL = 99;

    /**
     * Intermediate caps in the order they unlock; getMaxAllowedLevel returns one of these or
     * MAX_LEVEL.
     */
    private static final int LEVEL_CAP_20 = 20;
    private static final int LEVEL_CAP_35 = 35;
    private static final int LEVEL_CAP_40 = 40;
    private static final int LEVEL_CAP_65 = 65;

    /**
     * Last cap-message time in milliseconds, keyed by player UUID; read and written only by
     * notifyLevelCap.
     */
    private static final Map<UUID, Long> lastCapNotification = new HashMap<>();

    // XP needed for each individual level step; summed up into XP_TABLE
    private static final int[] XP_PER_LEVEL = {
            0, 83, 92, 102, 113, 125, 138, 152, 167, 183,
            201, 220, 240, 262, 285, 310, 336, 364, 394, 426,
            460, 496, 534, 575, 618, 664, 713, 764, 819, 876,
            937, 1001, 1069, 1140, 1215, 1293, 1376, 1462, 1553, 1649,
            1750, 1856, 1968, 2085, 2208, 2337, 2473, 2615, 2764, 2920,
            3083, 3254, 3433, 3621, 3816, 4022, 4236, 4460, 4694, 4938,
            5193, 5459, 5737, 6027, 6329, 6645, 6974, 7318, 7676, 8050,
            8439, 8844, 9266, 9705, 10162, 10638, 11133, 11648, 12184, 12741,
            13321, 13923, 14549, 15199, 15874, 16575, 17302, 18057, 18840, 19653,
            20496, 21370, 22276, 23215, 24188, 25196, 26240, 27320, 28438, 29594,
            30790, 32027, 33305, 34626, 35991, 37399, 38853, 40354, 41902, 43500
    };

    // Cumulative XP: XP_TABLE[i] is the total XP required to reach level i + 1
    private static final int[] XP_TABLE = buildCumulativeTable();

    /**
     * Running sum over XP_PER_LEVEL, so the first entries are 0, 83, 175 and 277. Index 19 comes
     * to 4193, which is the XP needed for level 20.
     */
    private static int[] buildCumulativeTable() {
        int[] cumulative = new int[XP_PER_LEVEL.length];
        int sum = 0;
        for (int i = 0; i < XP_PER_LEVEL.length; i++) {
            sum += XP_PER_LEVEL[i];
            cumulative[i] = sum;
        }
        return cumulative;
    }

    private static final float HP_GAIN_PER_LEVEL = 2.0f;
    private static final UUID HP_GAIN_UUID = UUID.fromString("d1b3f6a8-9c42-4f7a-b1e2-3a5c7f9d8e21");

    public static final String FIELD_SKILL_TIER = "skill_tier";
    public static final String FIELD_SPENT_ABILITY_POINTS = "spent_ability_points";

    /**
     * Brings the stored level in line with the skills mod experience and the current cap, and does
     * nothing beyond clamping unless something changed. Missing the category makes it a no-op.
     */
    public static void tick(class_3222 player) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isEmpty())
            return;

        Category category = optional.get();
        SkillsMod skills = SkillsMod.getInstance();
        int puffishXP = skills.getExperience(player, category.getId()).orElse(0);

        int maxAllowedLevel = getMaxAllowedLevel(player);
        int maxAllowedXP = getMaxAllowedXP(player);
        // Level and change detection use the clamped XP, so experience above the cap never counts
        // toward a level.
        int effectiveXP = Math.min(puffishXP, maxAllowedXP);

        int calculatedLevel = calculateLevelFromXP(effectiveXP);
        int currentLevel = Math.min(calculatedLevel, maxAllowedLevel);

        // Writes the clamp back so the skills mod cannot keep excess XP that would surface once a
        // cap is lifted.
        if (puffishXP > maxAllowedXP) {
            skills.setExperience(player, category.getId(), maxAllowedXP);
        }

        class_2487 data = getData(player);
        int lastXP = data.method_10550(FIELD_XP);
        int oldLevel = data.method_10550(FIELD_LEVEL);
        // A freshly created data record has a cached cap of 0, which never equals a real cap, so
        // the first tick on it always saves and syncs.
        int cachedMaxLevel = data.method_10550(FIELD_MAX_LEVEL_CACHE);

        boolean changed = effectiveXP != lastXP ||
                currentLevel != oldLevel ||
                maxAllowedLevel != cachedMaxLevel;

        if (changed) {
            // A drop in level is saved and synced, but only an increase triggers messages and the
            // health refresh.
            boolean didLevelUp = currentLevel > oldLevel;

            data.method_10569(FIELD_XP, effectiveXP);
            data.method_10569(FIELD_LEVEL, currentLevel);
            data.method_10569(FIELD_MAX_LEVEL_CACHE, maxAllowedLevel);
            saveData(player, data);

            StatsRegistry.setPlayerLevelStat(player, currentLevel);

            if (didLevelUp) {
                // Fires once for every level crossed: going from 3 to 5 in one call announces
                // level 4 and then level 5.
                for (int lvl = oldLevel + 1; lvl <= currentLevel; lvl++) {
                    onLevelUp(player, lvl);
                }
                // Called after saveData so that getLevel, which reads the stored data, sees the
                // new level when sizing the health modifier.
                applyLevelHealthBoost(player, true);
            }

            sendLevelUpdate(player, data.method_10550(FIELD_LEVEL), data.method_10550(FIELD_XP), didLevelUp);
        }
    }

    /**
     * Scans the cumulative table from index 1 and stops at the first threshold not reached. For
     * 100 XP, 100 >= 83 gives level 2 and 100 < 175 breaks, so the result is 2. Negative XP stays
     * at 1.
     */
    private static int calculateLevelFromXP(int xp) {
        int level = 1;
        for (int i = 1; i < XP_TABLE.length; i++) {
            if (xp >= XP_TABLE[i]) {
                level = i + 1;
            } else {
                break;
            }
        }
        return Math.min(level, MAX_LEVEL);
    }

    /**
     * Returns the table entry at MAX_LEVEL whatever the player's unlocks are, so it is the
     * absolute upper bound used by setXPUnclamped.
     */
    private static int getMaxXPForPlayer(class_3222 player) {
        return XP_TABLE[Math.min(MAX_LEVEL, XP_TABLE.length - 1)];
    }

    private static void onLevelUp(class_3222 player, int newLevel) {
        player.method_7353(class_2561.method_43470("You reached level " + newLevel + "!"), false);
        PlayerAnimaData.onLevelUp(player, newLevel);

        // The cap is re-evaluated for each level step, so the cap message appears only on the step
        // that lands exactly on it.
        int maxLevel = getMaxAllowedLevel(player);

        // No cap message is sent at MAX_LEVEL, because the final tier has nothing left to unlock.
        if (newLevel == maxLevel && maxLevel < MAX_LEVEL) {
            player.method_7353(class_2561.method_43470(" "), false);

            if (maxLevel == LEVEL_CAP_20) {
                player.method_7353(class_2561.method_43470("§c§lLevel Cap Reached!"), false);
                player.method_7353(class_2561.method_43470("§7Progress further in the story to unlock level 21-35."), false);
            } else if (maxLevel == LEVEL_CAP_35) {
                player.method_7353(class_2561.method_43470("§c§lLevel Cap Reached!"), false);
                player.method_7353(class_2561.method_43470("§7Progress further in the story to unlock level 36-40."), false);
            } else if (maxLevel == LEVEL_CAP_40) {
                player.method_7353(class_2561.method_43470("§c§lLevel Cap Reached!"), false);
                player.method_7353(class_2561.method_43470("§7Progress further in the story to unlock level 41-65."), false);
            } else if (maxLevel == LEVEL_CAP_65) {
                player.method_7353(class_2561.method_43470("§c§lLevel Cap Reached!"), false);
                player.method_7353(class_2561.method_43470("§7Progress further in the story to unlock level 66-99."), false);
            }
        }

        TitleUnlockHandler.handleLevelUp(player, newLevel);
    }

    /**
     * All work is queued with execute, so it runs after the join handling that invoked it rather
     * than inside it.
     */
    public static void onPlayerJoin(class_3222 player) {
        player.method_5682().execute(() -> {
            Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
            if (optional.isPresent()) {
                Category category = optional.get();
                SkillsMod skills = SkillsMod.getInstance();
                int puffishXP = skills.getExperience(player, category.getId()).orElse(0);

                int maxAllowedXP = getMaxAllowedXP(player);
                int clampedXP = Math.min(puffishXP, maxAllowedXP);
                // The clamped value is written back to the skills mod only when it differs, which
                // avoids a needless write for players under the cap.
                if (clampedXP != puffishXP) {
                    skills.setExperience(player, category.getId(), clampedXP);
                    puffishXP = clampedXP;
                }

                int calculatedLevel = calculateLevelFromXP(puffishXP);
                int cappedLevel = Math.min(calculatedLevel, getMaxAllowedLevel(player));

                class_2487 data = getData(player);
                // Writes level and XP without going through tick, so no level-up messages or full
                // heal happen on join. The cached cap is left for the next tick to reconcile.
                data.method_10569(FIELD_XP, puffishXP);
                data.method_10569(FIELD_LEVEL, cappedLevel);
                saveData(player, data);

                StatsRegistry.setPlayerLevelStat(player, cappedLevel);
                sendLevelUpdate(player, data.method_10550(FIELD_LEVEL), data.method_10550(FIELD_XP), false);
            }
            // Runs even when the skill category is missing, so the health modifier still matches
            // whatever level was last saved.
            applyLevelHealthBoost(player, false);
            PlayerTitleData.syncToClient(player);
            PlayerTitleData.checkAndUnlockLevelTitles(player);
            PlayerAnimaData.onPlayerJoin(player);
        });
    }

    /**
     * Replaces the level health modifier with one worth 2 per level. With healMax true the player
     * ends at full health. Otherwise the previous health fraction is kept: 10 of 20 is 50 percent,
     * and if the maximum then reads 30, health becomes 15.
     */
    public static void applyLevelHealthBoost(class_3222 player, boolean healMax) {
        int playerLevel = getLevel(player);
        class_1324 healthAttribute = player.method_5996(class_5134.field_23716);

        if (healthAttribute != null) {
            // Read before the modifier is swapped, since the swap changes the maximum. It is not
            // rounded, so 0.5 of 100 stays 0.5 and the player is not left at 0.
            float prevHpPercentage = (player.method_6032() / player.method_6063()) * 100f;

            // The old modifier is removed by its fixed UUID first, because adding a second
            // modifier under the same UUID would stack it.
            healthAttribute.method_6200(HP_GAIN_UUID);
            healthAttribute.method_26835(new class_1322(
                    HP_GAIN_UUID,
                    "Player Level Health Gain",
                    2.0f * playerLevel,
                    class_1322.class_1323.field_6328
            ));

            if (healMax) {
                // Heals by an amount far above any reachable maximum, so health is capped at the
                // new maximum.
                player.method_6025(999999.0f);
            } else {
                player.method_6033((player.method_6063() / 100) * prevHpPercentage);
            }
        }
    }

    /**
     * Payload order is level, XP, current cap, then the level-up flag. The client reader must read
     * the fields in the same order and with the same types.
     */
    private static void sendLevelUpdate(class_3222 player, int level, int xp, boolean didLevelUp) {
        class_2540 buf = new class_2540(PacketByteBufs.create());
        buf.writeInt(level);
        buf.writeInt(xp);
        buf.writeInt(getMaxAllowedLevel(player));
        buf.writeBoolean(didLevelUp);
        ServerPlayNetworking.send(player, NetworkHandler.LEVEL_SYNC_CHANNEL, buf);
    }

    /**
     * Adds to the current skills mod XP, clamps the result to the cap's threshold with a throttled
     * chat notice, then lets tick derive level and sync. The clamp applies only to the upper end.
     */
    public static void addXP(class_3222 player, int delta) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isEmpty())
            return;

        SkillsMod skills = SkillsMod.getInstance();
        Category category = optional.get();

        int currentXP = skills.getExperience(player, category.getId()).orElse(0);
        int newXP = currentXP + delta;

        int maxAllowedXP = getMaxAllowedXP(player);

        LOGGER.info("addXP - Current: {}, Delta: {}, New: {}, Cap: {}", currentXP, delta, newXP, maxAllowedXP);

        if (newXP > maxAllowedXP) {
            notifyLevelCap(player, getMaxAllowedLevel(player));
            newXP = maxAllowedXP;
            LOGGER.info("Clamped to cap: {}", newXP);
        }

        skills.setExperience(player, category.getId(), newXP);
        // tick rereads the XP just written, so the level, stored data and client all reflect this
        // call immediately.
        tick(player);
    }

    /**
     * Writes the value as given. Anything above the cap is then pulled back by tick on the same
     * call.
     */
    public static void setXP(class_3222 player, int xp) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isEmpty())
            return;

        SkillsMod skills = SkillsMod.getInstance();
        Category category = optional.get();
        skills.setExperience(player, category.getId(), xp);
        tick(player);
    }

    public static void setXPUnclamped(class_3222 player, int xp) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isEmpty())
            return;

        SkillsMod skills = SkillsMod.getInstance();
        Category category = optional.get();

        // Clamped only to the overall table bound, not the player's cap, but tick then clamps to
        // the cap anyway.
        int clampedXP = Math.min(xp, getMaxXPForPlayer(player));
        skills.setExperience(player, category.getId(), clampedXP);
        tick(player);
    }

    /**
     * Reads the mirrored value, which defaults to 1 for a player with no stored data and can lag
     * the skills mod until the next tick.
     */
    public static int getLevel(class_3222 player) {
        return getData(player).method_10550(FIELD_LEVEL);
    }

    public static int getXP(class_3222 player) {
        return getData(player).method_10550(FIELD_XP);
    }

    /**
     * Hands out a copy so callers cannot modify the table used for level calculations.
     */
    public static int[] getXpTable() {
        return XP_TABLE.clone();
    }

    private static boolean hasUnlockedLevel20(class_3222 player) {
        var adv = player.method_5682().method_3851().method_12896(new class_2960("resurgence-core", "level/level_20"));
        if (adv != null) {
            var progress = player.method_14236().method_12882(adv);
            return progress.method_740();
        }
        return false;
    }

    /**
     * The alternative advancement is consulted only when the primary one is not registered at all.
     * If the primary exists but is incomplete, the result is false even if the alternative is
     * done. The same rule holds for levels 40 and 65.
     */
    private static boolean hasUnlockedLevel35(class_3222 player) {
        var adv = player.method_5682().method_3851().method_12896(new class_2960("resurgence-core", "level/level_35"));
        var advAlt = player.method_5682().method_3851().method_12896(new class_2960("bosses_of_mass_destruction", "nether/gauntlet_defeat"));
        if (adv != null) {
            var progress = player.method_14236().method_12882(adv);
            return progress.method_740();
        } else if (advAlt != null) {
            var progressAlt = player.method_14236().method_12882(advAlt);
            return progressAlt.method_740();
        }
        return false;
    }

    private static boolean hasUnlockedLevel40(class_3222 player) {
        var adv = player.method_5682().method_3851().method_12896(new class_2960("resurgence-core", "level/level_40"));
        var advAlt = player.method_5682().method_3851().method_12896(new class_2960("minecraft", "end/kill_dragon"));
        if (adv != null) {
            var progress = player.method_14236().method_12882(adv);
            return progress.method_740();
        } else if (advAlt != null) {
            var progressAlt = player.method_14236().method_12882(advAlt);
            return progressAlt.method_740();
        }
        return false;
    }

    private static boolean hasUnlockedLevel65(class_3222 player) {
        var adv = player.method_5682().method_3851().method_12896(new class_2960("resurgence-core", "level/level_65"));
        var advAlt = player.method_5682().method_3851().method_12896(new class_2960("minecells", "conjunctivius"));
        if (adv != null) {
            var progress = player.method_14236().method_12882(adv);
            return progress.method_740();
        } else if (advAlt != null) {
            var progressAlt = player.method_14236().method_12882(advAlt);
            return progressAlt.method_740();
        }
        return false;
    }

    /**
     * Checked from the highest unlock down, so the first completed tier wins. A player who
     * finished only the level 40 advancement gets a cap of 65 without needing the lower two.
     */
    public static int getMaxAllowedLevel(class_3222 player) {
        if (hasUnlockedLevel65(player)) return MAX_LEVEL;
        if (hasUnlockedLevel40(player)) return LEVEL_CAP_65;
        if (hasUnlockedLevel35(player)) return LEVEL_CAP_40;
        if (hasUnlockedLevel20(player)) return LEVEL_CAP_35;
        return LEVEL_CAP_20;
    }

    /**
     * Builds a multi-line report of each unlock check and the resulting cap for the named player,
     * one line per check.
     */
    public static String getMaxAllowedLevelDebug(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        sb.append("Level Advancement Unlocks: ").append(player.method_5477().getString()).append("\n");
        sb.append("Level 20: ").append(hasUnlockedLevel20(player)).append("\n");
        sb.append("Level 35: ").append(hasUnlockedLevel35(player)).append("\n");
        sb.append("Level 40: ").append(hasUnlockedLevel40(player)).append("\n");
        sb.append("Level 65: ").append(hasUnlockedLevel65(player)).append("\n");
        sb.append("Current Max Level: ").append(getMaxAllowedLevel(player));
        return sb.toString();
    }

    private static int getMaxAllowedXP(class_3222 player) {
        int maxLevel = getMaxAllowedLevel(player);
        // Uses the threshold of the cap level itself, so XP stops exactly on reaching it. A cap of
        // 20 gives index 19 and 4193 XP. The outer max keeps the index at 0 or above.
        int index = Math.max(0, Math.min(maxLevel - 1, XP_TABLE.length - 1));
        return XP_TABLE[index];
    }

    /**
     * Sends a tier-specific hint on how to lift the current cap. At MAX_LEVEL no branch matches,
     * but the timestamp is still recorded.
     */
    private static void notifyLevelCap(class_3222 player, int maxLevel) {
        long now = System.currentTimeMillis();
        Long last = lastCapNotification.get(player.method_5667());

        // Throttle cap messages to at most one every 5 seconds per player
        if (last == null || now - last > 5000) {
            lastCapNotification.put(player.method_5667(), now);

            if (maxLevel == LEVEL_CAP_20) {
                player.method_7353(class_2561.method_43470("§c§lLevel Cap Reached!"), false);
                player.method_7353(class_2561.method_43470("§7Defeat the §eForsaken Magus§7 to progress."), false);
            } else if (maxLevel == LEVEL_CAP_35) {
                player.method_7353(class_2561.method_43470("§c§lLevel Cap Reached!"), false);
                player.method_7353(class_2561.method_43470("§7The §eGauntlet§7 calls to you. Will you answer?"), false);
            } else if (maxLevel == LEVEL_CAP_40) {
                player.method_7353(class_2561.method_43470("§c§lLevel Cap Reached!"), false);
                player.method_7353(class_2561.method_43470("§7Journey to the End to slay a §eDragon§7."), false);
            } else if (maxLevel == LEVEL_CAP_65) {
                player.method_7353(class_2561.method_43470("§c§lLevel Cap Reached!"), false);
                player.method_7353(class_2561.method_43470("§7Venture into Orveth's prison and defeat §eConjunctivius§7."), false);
            }
        }
    }

    // Persistent player data is read through CustomEntityData via reflection
    private static class_2487 getRoot(class_3222 player) {
        // The helper class is looked up by name on every call, so this class has no compile-time
        // dependency on the storage library.
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", class_3222.class);
            Object raw = getMethod.invoke(null, player);

            // Returns the live persistent compound so nested edits land in it. ROOT_KEY is created
            // up front so getData always finds a compound there.
            if (raw instanceof class_2487 compound) {
                if (!compound.method_10545(ROOT_KEY)) {
                    compound.method_10566(ROOT_KEY, new class_2487());
                }
                return compound;
            }
        } catch (Exception e) {
            // The fallback is detached from the player, so anything written to it during this
            // failure is never persisted.
            LOGGER.error("CustomEntityData reflection failed for {}", player.method_5477().getString(), e);
            class_2487 fallback = new class_2487();
            fallback.method_10566(ROOT_KEY, new class_2487());
            return fallback;
        }

        // Reached when the helper returns something other than a compound. Callers again get a
        // detached empty root.
        class_2487 empty = new class_2487();
        empty.method_10566(ROOT_KEY, new class_2487());
        return empty;
    }

    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            // Failures are swallowed, so a failed save leaves the previously persisted data as it
            // was.
            setMethod.invoke(null, player, root);
        } catch (Exception ignored) {}
    }

    /**
     * Returns the nested compound with every known field present, defaulting the level to 1 and
     * everything else to 0, so callers can read any FIELD_ value without checks.
     */
    private static class_2487 getData(class_3222 player) {
        class_2487 root = getRoot(player);
        class_2487 data = root.method_10562(ROOT_KEY);

        // Defaults are written into the compound but not saved here. They persist only when a
        // later saveData stores this compound.
        if (!data.method_10545(FIELD_LEVEL))
            data.method_10569(FIELD_LEVEL, 1);
        if (!data.method_10545(FIELD_XP))
            data.method_10569(FIELD_XP, 0);
        if (!data.method_10545(FIELD_ABILITY_POINTS))
            data.method_10569(FIELD_ABILITY_POINTS, 0);
        if (!data.method_10545(FIELD_SKILL_TIER))
            data.method_10569(FIELD_SKILL_TIER, 0);
        if (!data.method_10545(FIELD_SPENT_ABILITY_POINTS))
            data.method_10569(FIELD_SPENT_ABILITY_POINTS, 0);
        if (!data.method_10545(FIELD_MAX_LEVEL_CACHE))
            data.method_10569(FIELD_MAX_LEVEL_CACHE, 0);

        return data;
    }

    /**
     * Fetches the root again and reattaches the data under ROOT_KEY before saving, so it also
     * works when the data was built from a detached fallback root.
     */
    private static void saveData(class_3222 player, class_2487 data) {
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }
}
