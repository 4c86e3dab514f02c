/*
 * Decides whether a player may use an item stack based on the faction requirement attached to its
 * item id. The requirement comes from the static gating config, or else from a runtime map filled
 * through registerRequirement. meetsRequirement applies the pledge, minimum-reputation and
 * minimum-tier checks in that order and stops at the first failure. The denial message and the
 * tooltip line are built from the same looked-up requirement, so they describe the same gate that
 * canUseItem enforces.
 */
package net.elrano.resurgencecore.faction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.elrano.resurgencecore.config.faction.FactionGatingConfig;
import net.elrano.resurgencecore.data.server.PlayerFactionData;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * 检查玩家是否满足物品 / 功能的派系要求。
 *
 * 两种注册模式：
 * 1. 静态配置（FactionGatingConfig）
 *    ——entries that apply for specific item IDs.
 *
 * 2. 运行时 API（通过 registerRequirement(itemId, req)）
 *    ——for items that gate at runtime.
 */
public class FactionGateChecker {

    // ══════════════════════════════════════════════════════════════
    //  动态注册 API（运行时设置）
    // ══════════════════════════════════════════════════════════════

    /** 内存中的动态需求注册表（运行时添加，重启清空） */
    private static final Map<class_2960, FactionGatingConfig.FactionRequirement> DYNAMIC_REQUIREMENTS = new HashMap<>();

    /**
     * 动态注册某个物品/功能的派系需求。
     * @param itemId   物品/功能注册 ID
     * @param requirement 派系要求
     */
    public static void registerRequirement(class_2960 itemId, FactionGatingConfig.FactionRequirement requirement) {
        // A later registration for the same id replaces the earlier one. A dynamic entry is
        // ignored whenever the static config has an entry for that item.
        DYNAMIC_REQUIREMENTS.put(itemId, requirement);
    }

    // ══════════════════════════════════════════════════════════════
    //  核心检查
    // ══════════════════════════════════════════════════════════════

    /**
     * 获取物品的要求。优先静态配置，其次动态注册表。
     */
    public static FactionGatingConfig.FactionRequirement getRequirement(class_1799 stack) {
        // The static config is keyed by the id's string form, while the dynamic map is keyed by
        // the id object itself.
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        String itemIdStr = itemId.toString();

        // First check static config
        FactionGatingConfig config = FactionGatingConfig.INSTANCE;
        if (config != null) {
            FactionGatingConfig.FactionRequirement req = config.getRequirement(itemIdStr);
            if (req != null) return req;
        }

        // Fall back to dynamic registry
        return DYNAMIC_REQUIREMENTS.get(itemId);
    }

    /**
     * 检查玩家是否可以使用/拥有某个物品。
     * @return true 表示允许
     */
    public static boolean canUseItem(class_3222 player, class_1799 stack) {
        FactionGatingConfig.FactionRequirement req = getRequirement(stack);
        if (req == null) return true; // no gate
        return meetsRequirement(player, req);
    }

    /**
     * 检查玩家是否满足具体的派系要求。
     */
    public static boolean meetsRequirement(class_3222 player,
                                            FactionGatingConfig.FactionRequirement req) {
        // An empty faction name, or one not in FactionRegistry, lets the player through.
        if (req.faction == null || req.faction.isEmpty()) return true;

        Optional<Faction> factionOpt = FactionRegistry.get(req.faction);
        if (factionOpt.isEmpty()) return true;
        Faction faction = factionOpt.get();

        int playerRep = PlayerFactionData.getRep(player, req.faction);

        // ── Check pledge ──
        if (req.require_pledge) {
            String pledged = PlayerFactionData.getPledgedFaction(player);
            // If the player has no pledge, pledged may be null, and equals then returns false, so
            // the check is denied.
            if (!req.faction.equals(pledged)) return false;
        }

        // ── Check min_rep ──
        if (req.min_rep >= 0 && playerRep < req.min_rep) return false;

        // ── Check min_tier ──
        if (req.min_tier != null && !req.min_tier.isEmpty()) {
            String playerTierName = faction.getTierName(playerRep);
            int currentTierIndex = faction.getTierIndex(playerRep);
            // A tier name not found in the faction resolves to index 0, which every reputation
            // meets because getTierIndex never returns less than 0. For tiers [Neutral, Friendly,
            // Honored] and min_tier "friendly", the required index is 1.
            int requiredTierIndex = getTierIndexByName(faction, req.min_tier);
            if (currentTierIndex < requiredTierIndex) return false;
        }

        return true;
    }

    // ══════════════════════════════════════════════════════════════
    //  拒绝消息
    // ══════════════════════════════════════════════════════════════

    /**
     * 发送拒绝消息给玩家（在动作栏中显示）。
     */
    public static void sendDenialMessage(class_3222 player, class_1799 stack) {
        FactionGatingConfig.FactionRequirement req = getRequirement(stack);
        if (req == null) return;

        // Sends nothing if the faction is unknown. The text shows min_tier in preference to
        // min_rep, even though meetsRequirement checks both. A pledge requirement plus min_tier
        // "Friendly" produces "<icon> Requires pledge to Friendly rank with <name>".
        FactionRegistry.get(req.faction).ifPresent(faction -> {
            StringBuilder msg = new StringBuilder(faction.icon() + " Requires ");
            if (req.require_pledge) msg.append("pledge to ");
            if (req.min_tier != null && !req.min_tier.isEmpty()) {
                msg.append(req.min_tier).append(" rank with ");
            } else if (req.min_rep >= 0) {
                msg.append(req.min_rep).append(" reputation with ");
            }
            msg.append(faction.displayName());
            player.method_7353(
                class_2561.method_43470(msg.toString()).method_27692(class_124.field_1061),
                true);
        });
    }

    /**
     * 构建物品 Tooltip 中的锁定信息。
     */
    public static List<class_2561> getTooltipLines(class_1799 stack, boolean playerMeetsRequirement) {
        // Returns at most one line. The caller decides whether the player qualifies, and that
        // choice only selects between two text colors.
        FactionGatingConfig.FactionRequirement req = getRequirement(stack);
        if (req == null) return Collections.emptyList();

        Optional<Faction> factionOpt = FactionRegistry.get(req.faction);
        if (factionOpt.isEmpty()) return Collections.emptyList();
        Faction faction = factionOpt.get();

        List<class_2561> lines = new ArrayList<>();
        class_124 color = playerMeetsRequirement ? class_124.field_1060 : class_124.field_1061;

        StringBuilder text = new StringBuilder(faction.icon() + " ");
        if (req.require_pledge) {
            text.append("Pledged to ");
        } else {
            text.append("Requires ");
        }

        if (req.min_tier != null && !req.min_tier.isEmpty()) {
            text.append(req.min_tier).append(" with ");
        } else if (req.min_rep >= 0) {
            text.append(req.min_rep).append(" rep with ");
        }
        text.append(faction.displayName());

        lines.add(class_2561.method_43470(text.toString()).method_27692(color));
        return lines;
    }

    // ══════════════════════════════════════════════════════════════
    //  内部工具
    // ══════════════════════════════════════════════════════════════

    private static int getTierIndexByName(Faction faction, String tierName) {
        List<String> names = faction.tierNames();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(tierName)) return i;
        }
        return 0;
    }
}
