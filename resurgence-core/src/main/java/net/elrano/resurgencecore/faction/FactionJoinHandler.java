/*
 * Handles faction choice for players. On join, the player's faction data is synced, and a player
 * with no pledge is sent the selection screen on the server thread. When a choice arrives,
 * onFactionSelected rejects unknown factions, a repeat pledge and factions not available at start.
 * It then stores the pledge, grants the starting reputation, syncs again, announces the choice and
 * opens class selection if none has been made.
 */
package net.elrano.resurgencecore.faction;

import net.elrano.resurgencecore.config.faction.FactionsConfig;
import net.elrano.resurgencecore.data.server.PlayerClassData;
import net.elrano.resurgencecore.data.server.PlayerFactionData;
import net.elrano.resurgencecore.network.ClassPackets;
import net.elrano.resurgencecore.network.FactionPackets;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 处理玩家入派流程：
 * 1. 新玩家连接时检测未派系
 * 2. 自动打开派系选择界面
 * 3. 应用入派初始声望
 */
public class FactionJoinHandler {

    private static final Logger LOGGER =
        LoggerFactory.getLogger("FactionJoinHandler");

    public static void init() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();

            // The sync is sent directly in the join callback, before any selection screen is
            // queued.
            PlayerFactionData.syncToClient(player);

            if (!PlayerFactionData.hasPledgedFaction(player)) {
                // Open selection on the server thread
                server.execute(() -> {
                    FactionPackets.sendOpenFactionSelection(player);
                    LOGGER.info("Sent faction selection screen to new player: {}",
                        player.method_5477().getString());
                });
            }
        });
    }

    /**
     * 处理客户端发送的派系选择。
     */
    public static void onFactionSelected(class_3222 player, String factionId) {
        // Existence is checked first, so getOrThrow below cannot throw.
        if (!FactionRegistry.exists(factionId)) {
            player.method_7353(class_2561.method_43470("Invalid faction selection.")
                .method_27692(class_124.field_1061), false);
            return;
        }

        Faction faction = FactionRegistry.getOrThrow(factionId);

        // 再次检查已入派
        if (PlayerFactionData.hasPledgedFaction(player)) {
            player.method_7353(class_2561.method_43470("You have already chosen a faction.")
                .method_27692(class_124.field_1061), false);
            return;
        }

        if (faction.unlockLevel() > 0) {
        }

        // Only factions flagged as available at start can be picked here.
        if (!faction.isAvailableAtStart()) {
            player.method_7353(class_2561.method_43470("This faction is not available at the start. Unlock it through progression.")
                .method_27692(class_124.field_1061), false);
            return;
        }

        // 获取入派初始声望
        FactionsConfig config = FactionsConfig.INSTANCE;
        // Falls back to 100 starting reputation when no factions config is loaded.
        int startingRep = config != null ? config.global.starting_pledge_rep : 100;

        // 设置派系 + 增加初始声望
        PlayerFactionData.setPledgedFaction(player, factionId);
        PlayerFactionData.addRep(player, factionId, startingRep);
        PlayerFactionData.syncToClient(player);

        // 通知
        player.method_7353(class_2561.method_43470(faction.icon() + " Welcome to " + faction.displayName() + "!")
            .method_27692(class_124.field_1065), false);

        player.method_5682().method_3760().method_43514(
            class_2561.method_43470(player.method_5477().getString() + " has joined " + faction.displayName() + "!")
                .method_27692(class_124.field_1054),
            false);

        LOGGER.info("Player {} selected faction: {}", player.method_5477().getString(), factionId);

        // ── 如果还没选职业，打开职业选择 ──
        if (!PlayerClassData.hasSelectedClass(player)) {
            ClassPackets.sendOpenClassSelection(player);
        }
    }
}
