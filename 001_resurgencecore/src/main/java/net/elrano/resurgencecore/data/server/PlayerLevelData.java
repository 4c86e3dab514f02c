/*
 * Tracks a player level on top of the experience held in a Puffish Skills category, capping both
 * by which story advancements the player has completed. tick, addXP and the set methods all follow
 * one path: read the skill experience, clamp it to the XP for the cap from getMaxAllowedLevel,
 * derive the level from the cumulative XP_TABLE, and store level and experience in a per-player
 * NBT compound. When either value changes, both are sent to the client along with the cap. A rise
 * in level triggers chat messages, title unlocks and a max-health modifier that grows with level.
 */
package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.puffish.skillsmod.SkillsMod;
import net.puffish.skillsmod.api.Category;
import net.puffish.skillsmod.api.SkillsAPI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerLevelData {

    private static final Logger LOGGER = LoggerFactory.getLogger("PlayerLevelData");

    private static final String ROOT_KEY = "resurgence_level";
    public static final String FIELD_LEVEL = "level";
    public static final String FIELD_XP = "xp";
    public static final String FIELD_ABILITY_POINTS = "ability_points";
    public static final String PUFFISH_TREE_ID = "resurgence-core:tree";

    private static final int MAX_LEVEL = 99;
    private static final int LEVEL_CAP_20 = 20;
    private static final int LEVEL_CAP_35 = 35;
    private static final int LEVEL_CAP_40 = 40;
    private static final int LEVEL_CAP_65 = 65;

    /**
     * Per-player time in milliseconds of the last cap warning from notifyLevelCap, used to
     * throttle it. Entries are added but never removed here.
     */
    private static final Map<UUID, Long> lastCapNotification = new HashMap<>();
    /**
     * In-memory compounds used by getRoot when the persistent-data library cannot be reached. They
     * exist only in this static map, so saveRoot does not persist them.
     */
    private static final Map<UUID, class_2487> FALLBACK_ROOTS = new HashMap<>();

    /**
     * XP needed to go from each level to the next; entry 0 is zero so that the cumulative table
     * starts at level 1 with zero XP. The table has 110 entries, more than MAX_LEVEL needs.
     */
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

    /**
     * Cumulative thresholds: XP_TABLE[i] is the total XP at which level i + 1 is reached. For
     * example, XP_TABLE[1] = 83 means level 2, and XP_TABLE[19] = 4193 means level 20.
     */
    private static final int[] XP_TABLE = buildCumulativeTable();

    /**
     * Runs during static initialisation, so XP_PER_LEVEL must be declared above XP_TABLE or it
     * would still be null here.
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

    private static final float HP_GAIN_PER_LEVEL = 2.0F;
    /**
     * Fixed id so the health modifier can be found and removed before it is re-added, rather than
     * stacking one copy per level-up.
     */
    private static final UUID HP_GAIN_UUID = UUID.fromString("d1b3f6a8-9c42-4f7a-b1e2-3a5c7f9d8e21");

    /**
     * Reconciles stored level data with the skill experience. Nothing happens if the tree category
     * is not registered. Chat messages, the health boost and the client sync are triggered only
     * when the stored XP or level differs from the newly computed values.
     */
    public static void tick(net.minecraft.class_3222 player) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isEmpty()) return;

        Category category = optional.get();
        SkillsMod skills = SkillsMod.getInstance();

        int puffishXP = (int) skills.getExperience(player, category.getId()).orElse(0);
        int maxAllowedLevel = getMaxAllowedLevel(player);
        int maxAllowedXP = getMaxAllowedXP(player);

        // The cap is applied twice. XP is limited to the XP for the cap level, and the level is
        // then limited as well. If the cap is 20, any XP above 4193 counts as 4193, which is
        // exactly level 20.
        int effectiveXP = Math.min(puffishXP, maxAllowedXP);
        int calculatedLevel = calculateLevelFromXP(effectiveXP);
        int currentLevel = Math.min(calculatedLevel, maxAllowedLevel);

        // Always ensure XP doesn't exceed the cap
        if (puffishXP > maxAllowedXP) {
            // Writes the clamped value back, so experience gained elsewhere beyond the cap is
            // discarded rather than banked.
            skills.setExperience(player, category.getId(), maxAllowedXP);
        }

        class_2487 data = getData(player);

        int lastXP = data.method_10550(FIELD_XP);
        int oldLevel = data.method_10550(FIELD_LEVEL);

        boolean changed = effectiveXP != lastXP || currentLevel != oldLevel;

        if (changed) {
            data.method_10569(FIELD_XP, effectiveXP);
            data.method_10569(FIELD_LEVEL, currentLevel);
            saveData(player, data);

            // Each skipped level gets its own message. A jump from 3 to 6 calls onLevelUp for 4, 5
            // and 6. A drop in level sends only the sync and leaves the health modifier at the old
            // level until the next rise or join.
            if (currentLevel > oldLevel) {
                for (int lvl = oldLevel + 1; lvl <= currentLevel; lvl++) {
                    onLevelUp(player, lvl);
                }
                applyLevelHealthBoost(player, true);
            }

            sendLevelUpdate(player, data.method_10550(FIELD_LEVEL), data.method_10550(FIELD_XP));
        }
    }

    /**
     * Scans upward until the first threshold the XP does not reach. Zero or negative XP stays at
     * level 1. 4652 XP passes XP_TABLE[19] = 4193 but not XP_TABLE[20] = 4653, giving level 20.
     * The result never exceeds MAX_LEVEL even though the table continues past it.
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
     * Ignores the player and story caps. It returns XP_TABLE[99], the total for the table's
     * hundredth level, while calculateLevelFromXP still reports at most 99.
     */
    private static int getMaxXPForPlayer(net.minecraft.class_3222 player) {
        int maxAllowedLevel = Math.min(MAX_LEVEL, XP_TABLE.length - 1);
        return XP_TABLE[maxAllowedLevel];
    }

    /**
     * Called once per level gained. The extra cap message appears only when this level equals the
     * current cap and that cap is below 99, so reaching 20 with no advancements shows the 21-35
     * hint.
     */
    private static void onLevelUp(net.minecraft.class_3222 player, int newLevel) {
        player.method_7353(class_2561.method_43470("You reached level " + newLevel + "!"), false);

        int maxLevel = getMaxAllowedLevel(player);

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

        // Title unlock handler
        TitleUnlockHandler.handleLevelUp(player, newLevel);
    }
    /**
     * Unlike tick, this always writes the data and syncs the client, even when nothing changed,
     * and sends no level-up messages. XP over the current cap is trimmed in the skill data first.
     * If the category is missing, the stored data stays as it was, but health and titles are still
     * refreshed.
     */
    public static void onPlayerJoin(net.minecraft.class_3222 player) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isPresent()) {
            Category category = optional.get();
            SkillsMod skills = SkillsMod.getInstance();

            int puffishXP = (int) skills.getExperience(player, category.getId()).orElse(0);
            int maxAllowedXP = getMaxAllowedXP(player);

            int clampedXP = Math.min(puffishXP, maxAllowedXP);

            if (clampedXP != puffishXP) {
                skills.setExperience(player, category.getId(), clampedXP);
                puffishXP = clampedXP;
            }

            int calculatedLevel = calculateLevelFromXP(puffishXP);
            int maxAllowedLevel = getMaxAllowedLevel(player);
            int cappedLevel = Math.min(calculatedLevel, maxAllowedLevel);

            class_2487 data = getData(player);
            data.method_10569(FIELD_XP, puffishXP);
            data.method_10569(FIELD_LEVEL, cappedLevel);
            saveData(player, data);
            sendLevelUpdate(player, data.method_10550(FIELD_LEVEL), data.method_10550(FIELD_XP));
        }
        // Passing false keeps the player's health fraction instead of fully healing on every join.
        applyLevelHealthBoost(player, false);
        PlayerTitleData.syncToClient(player);
        PlayerTitleData.checkAndUnlockLevelTitles(player);
    }

    /**
     * Uses the stored level from getData, so it must run after that level has been saved. For
     * example, level 10 gives a modifier amount of 2.0 × 10 = 20.
     */
    public static void applyLevelHealthBoost(net.minecraft.class_3222 player, boolean healMax) {
        int playerLevel = getLevel(player);

        class_1324 healthAttribute = player.method_5996(class_5134.field_23716);
        if (healthAttribute != null) {
            // Taken before the modifier changes, because the maximum moves with it. It is not
            // rounded, so 0.5 of 100 stays 0.5 and the player is not left at 0.
            float prevHpPercentage = player.method_6032() / player.method_6063() * 100;

            // Removing by the fixed id first makes repeated calls replace the modifier instead of
            // adding another one.
            healthAttribute.method_6200(HP_GAIN_UUID);

            healthAttribute.method_26835(new class_1322(
                    HP_GAIN_UUID,
                    "Player Level Health Gain",
                    HP_GAIN_PER_LEVEL * playerLevel,
                    class_1322.class_1323.field_6328
            ));

            // A level-up fully heals by requesting far more healing than any maximum. Otherwise
            // the old percentage is reapplied: 15 of 20 health is 75 percent, which becomes 30 of
            // a new 40.
            if (healMax) {
                player.method_6025(999999);
            } else {
                player.method_6033(player.method_6063() / 100 * prevHpPercentage);
            }
        }
    }

    /**
     * Sends level, XP and cap as three ints. Any reader of LEVEL_SYNC_CHANNEL must decode them in
     * this same order.
     */
    private static void sendLevelUpdate(net.minecraft.class_3222 player, int level, int xp) {
        class_2540 buf = new class_2540(PacketByteBufs.create());
        buf.writeInt(level);
        buf.writeInt(xp);
        buf.writeInt(getMaxAllowedLevel(player));

        ServerPlayNetworking.send(player, NetworkHandler.LEVEL_SYNC_CHANNEL, buf);
    }

    /**
     * Adds a possibly negative delta to the skill experience. If the result would pass the cap,
     * the player is warned (throttled) and the result is trimmed. tick then updates level,
     * messages and client state.
     */
    public static void addXP(net.minecraft.class_3222 player, int delta) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isEmpty()) return;

        SkillsMod skills = SkillsMod.getInstance();
        Category category = optional.get();

        int currentXP = (int) skills.getExperience(player, category.getId()).orElse(0);
        int newXP = currentXP + delta;
        int maxAllowedXP = getMaxAllowedXP(player);

        LOGGER.info("addXP - Current: {}, Delta: {}, New: {}, Cap: {}", currentXP, delta, newXP, maxAllowedXP);

        if (newXP > maxAllowedXP) {
            notifyLevelCap(player, getMaxAllowedLevel(player));
            newXP = maxAllowedXP;
            LOGGER.info("Clamped to cap: {}", newXP);
        }

        skills.setExperience(player, category.getId(), newXP);
        tick(player);
    }

    /**
     * Sets the raw value without a cap check here. The following tick still trims anything above
     * the story cap and saves the trimmed value.
     */
    public static void setXP(net.minecraft.class_3222 player, int xp) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isEmpty()) return;

        SkillsMod skills = SkillsMod.getInstance();
        Category category = optional.get();

        skills.setExperience(player, category.getId(), xp);
        tick(player);
    }

    /**
     * Limits only to getMaxXPForPlayer. The tick call afterwards still trims to the story cap, so
     * the final experience is bounded by getMaxAllowedXP.
     */
    public static void setXPUnclamped(net.minecraft.class_3222 player, int xp) {
        Optional<Category> optional = SkillsAPI.getCategory(new class_2960(PUFFISH_TREE_ID));
        if (optional.isEmpty()) return;

        SkillsMod skills = SkillsMod.getInstance();
        Category category = optional.get();

        int clampedXP = Math.min(xp, getMaxXPForPlayer(player));
        skills.setExperience(player, category.getId(), clampedXP);
        tick(player);
    }

    /**
     * Reads the stored value, which may lag the skill experience until the next tick or join. A
     * player with no data reads as level 1 because getData fills in defaults.
     */
    public static int getLevel(net.minecraft.class_3222 player) {
        return getData(player).method_10550(FIELD_LEVEL);
    }

    public static int getXP(net.minecraft.class_3222 player) {
        return getData(player).method_10550(FIELD_XP);
    }

    /**
     * Returns a copy so callers cannot alter the thresholds used here.
     */
    public static int[] getXpTable() {
        return XP_TABLE.clone();
    }

    private static boolean hasUnlockedLevel20(net.minecraft.class_3222 player) {
        class_161 adv = player.method_5682().method_3851()
                .method_12896(new class_2960("resurgence-core", "levelling/level_20"));
        // An advancement that is not registered on the server counts as not completed.
        if (adv != null) {
            class_167 progress = player.method_14236().method_12882(adv);
            return progress.method_740();
        }
        return false;
    }

    private static boolean hasUnlockedLevel35(net.minecraft.class_3222 player) {
        class_161 adv = player.method_5682().method_3851()
                .method_12896(new class_2960("resurgence-core", "levelling/level_35"));
        class_161 advAlt = player.method_5682().method_3851()
                .method_12896(new class_2960("bosses_of_mass_destruction", "nether/gauntlet_defeat"));

        // If the mod's own advancement is registered, its progress alone decides, and the
        // alternative advancement is consulted only when the first is absent. The level 40 and 65
        // checks below work the same way.
        if (adv != null) {
            class_167 progress = player.method_14236().method_12882(adv);
            return progress.method_740();
        }
        if (advAlt != null) {
            class_167 progressAlt = player.method_14236().method_12882(advAlt);
            return progressAlt.method_740();
        }
        return false;
    }

    private static boolean hasUnlockedLevel40(net.minecraft.class_3222 player) {
        class_161 adv = player.method_5682().method_3851()
                .method_12896(new class_2960("resurgence-core", "levelling/level_40"));
        class_161 advAlt = player.method_5682().method_3851()
                .method_12896(new class_2960("minecraft", "end/kill_dragon"));

        if (adv != null) {
            class_167 progress = player.method_14236().method_12882(adv);
            return progress.method_740();
        }
        if (advAlt != null) {
            class_167 progressAlt = player.method_14236().method_12882(advAlt);
            return progressAlt.method_740();
        }
        return false;
    }

    private static boolean hasUnlockedLevel65(net.minecraft.class_3222 player) {
        class_161 adv = player.method_5682().method_3851()
                .method_12896(new class_2960("resurgence-core", "levelling/level_65"));
        class_161 advAlt = player.method_5682().method_3851()
                .method_12896(new class_2960("minecells", "conjunctivius"));

        if (adv != null) {
            class_167 progress = player.method_14236().method_12882(adv);
            return progress.method_740();
        }
        if (advAlt != null) {
            class_167 progressAlt = player.method_14236().method_12882(advAlt);
            return progressAlt.method_740();
        }
        return false;
    }

    /**
     * Checks from the highest tier down, so completing a later advancement raises the cap even if
     * earlier ones are incomplete. No advancements gives 20, level_20 gives 35, level_35 gives 40,
     * level_40 gives 65 and level_65 gives 99.
     */
    public static int getMaxAllowedLevel(net.minecraft.class_3222 player) {
        if (hasUnlockedLevel65(player)) {
            return MAX_LEVEL;
        } else if (hasUnlockedLevel40(player)) {
            return LEVEL_CAP_65;
        } else if (hasUnlockedLevel35(player)) {
            return LEVEL_CAP_40;
        } else if (hasUnlockedLevel20(player)) {
            return LEVEL_CAP_35;
        } else {
            return LEVEL_CAP_20;
        }
    }

    public static String getMaxAllowedLevelDebug(net.minecraft.class_3222 player) {
        StringBuilder sb = new StringBuilder();
        sb.append("Level Advancement Unlocks: ").append(player.method_5477().toString()).append("\n");
        sb.append("Level 20: ").append(hasUnlockedLevel20(player)).append("\n");
        sb.append("Level 35: ").append(hasUnlockedLevel35(player)).append("\n");
        sb.append("Level 40: ").append(hasUnlockedLevel40(player)).append("\n");
        sb.append("Level 65: ").append(hasUnlockedLevel65(player)).append("\n");
        sb.append("Current Max Level: ").append(getMaxAllowedLevel(player));
        return sb.toString();
    }

    /**
     * Returns the total XP that reaches the cap level, at index cap minus one. A cap of 20 gives
     * XP_TABLE[19] = 4193. The index is bounded to the table, so no cap value can overrun it.
     */
    private static int getMaxAllowedXP(net.minecraft.class_3222 player) {
        int maxLevel = getMaxAllowedLevel(player);
        int index = Math.max(0, Math.min(maxLevel - 1, XP_TABLE.length - 1));
        return XP_TABLE[index];
    }

    private static void notifyLevelCap(net.minecraft.class_3222 player, int maxLevel) {
        long now = System.currentTimeMillis();
        Long last = lastCapNotification.get(player.method_5667());

        // Shows the warning at most once every 5000 ms per player, since addXP can hit the cap
        // many times in a row.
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

    // Persistent player data comes from the optional CustomEntityData library, looked up reflectively
    private static class_2487 getRoot(net.minecraft.class_3222 player) {
        // Any failure, whether the class is missing, the method is absent or the result is not a
        // compound, falls through to the in-memory fallback without logging. The ROOT_KEY child is
        // created on demand so getData always finds a compound there.
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", net.minecraft.class_3222.class);
            Object raw = getMethod.invoke(null, player);

            if (raw instanceof class_2487 compound) {
                if (!compound.method_10545(ROOT_KEY)) {
                    compound.method_10566(ROOT_KEY, new class_2487());
                }
                return compound;
            }
        } catch (Exception ignored) {}

        class_2487 fallback = FALLBACK_ROOTS.computeIfAbsent(player.method_5667(), id -> new class_2487());
        if (!fallback.method_10545(ROOT_KEY)) {
            fallback.method_10566(ROOT_KEY, new class_2487());
        }
        return fallback;
    }

    private static void saveRoot(net.minecraft.class_3222 player, class_2487 root) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", net.minecraft.class_3222.class, class_2487.class);
            // Errors are swallowed. When the library is absent, changes survive only in
            // FALLBACK_ROOTS.
            setMethod.invoke(null, player, root);
        } catch (Exception ignored) {}
    }

    /**
     * Fills any missing field with its default: level 1, everything else 0. Callers can therefore
     * read every field without checking for it first.
     */
    private static class_2487 getData(net.minecraft.class_3222 player) {
        class_2487 root = getRoot(player);
        class_2487 data = root.method_10562(ROOT_KEY);

        if (!data.method_10545(FIELD_LEVEL)) data.method_10569(FIELD_LEVEL, 1);
        if (!data.method_10545(FIELD_XP)) data.method_10569(FIELD_XP, 0);
        if (!data.method_10545(FIELD_ABILITY_POINTS)) data.method_10569(FIELD_ABILITY_POINTS, 0);
        if (!data.method_10545(FIELD_SKILL_TIER)) data.method_10569(FIELD_SKILL_TIER, 0);
        if (!data.method_10545(FIELD_SPENT_ABILITY_POINTS)) data.method_10569(FIELD_SPENT_ABILITY_POINTS, 0);

        return data;
    }

    /**
     * Puts the compound back under ROOT_KEY before saving the root, so the edits are stored
     * whether or not getData returned the live child compound.
     */
    private static void saveData(net.minecraft.class_3222 player, class_2487 data) {
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }

    /**
     * Declared after getData, which uses it, but as a compile-time constant it is usable there
     * anyway.
     */
    public static final String FIELD_SKILL_TIER = "skill_tier";
    public static final String FIELD_SPENT_ABILITY_POINTS = "spent_ability_points";
}
