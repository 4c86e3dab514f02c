package net.elrano.resurgencecore.events.bosses;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.elrano.resurgencecore.config.levels.BossLevelRequirementsConfig;
import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_268;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Handles level-based restrictions for attacking boss mobs and glowing effects
 */
public class BossLevelDamageHandler {
    // Track when we last showed warning to each player (to prevent spam)
    private static final Map<UUID, Long> lastWarningTime = new HashMap<>();
    
    // Track which entities are currently glowing for each player
    private static final Map<UUID, Set<Integer>> playerGlowingEntities = new HashMap<>();
    
    // Scoreboard team name prefix for boss glow
    private static final String TEAM_PREFIX = "boss_glow_";
    
    // Track if teams have been initialized
    private static boolean teamsInitialized = false;
    
    /**
     * Both handlers are registered globally, so calling init more than once would register them
     * twice and run each attack and tick handler twice.
     */
    public static void init() {
        // Register the event to intercept player attacks on any entity
        AttackEntityCallback.EVENT.register(BossLevelDamageHandler::onPlayerAttackEntity);
        
        // Register server tick event for glowing effect updates
        ServerTickEvents.END_SERVER_TICK.register(BossLevelDamageHandler::onServerTick);
    }
    
    /**
     * Event handler for when a player attacks an entity
     * Always returns PASS so the attack proceeds normally
     */
    private static class_1269 onPlayerAttackEntity(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity, @Nullable class_3966 hitResult) {
        // Skip if on client
        if (world.method_8608()) {
            // Attacks are processed only on the logical server, where player levels and the config
            // are read.
            return class_1269.field_5811;
        }
        
        // Only handle server-side logic
        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }
        
        // Check if the target is a living entity
        if (!(entity instanceof class_1309 target)) {
            return class_1269.field_5811;
        }
        
        // Get entity ID from registry
        class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());
        if (entityId == null) {
            return class_1269.field_5811;
        }
        
        String entityIdString = entityId.toString();
        
        // Check if this entity type has a level requirement
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (!config.hasRequirement(entityIdString)) {
            // No requirement for this entity, allow normal attack
            return class_1269.field_5811;
        }
        
        int requiredLevel = config.getRequiredLevel(entityIdString);
        int playerLevel = PlayerLevelData.getLevel(serverPlayer);
        
        // Check if player meets the level requirement
        if (playerLevel >= requiredLevel) {
            // Player is high enough level, allow normal attack
            return class_1269.field_5811;
        }
        
        // Player is under-leveled - show warning
        showWarningMessage(serverPlayer, requiredLevel, playerLevel, config);
        
        // Log the attempt (for debugging)
        if (config.logUnderLeveledAttacks) {
            System.out.println("[Resurgence Core] Player " + serverPlayer.method_5477().getString() 
                + " (Level " + playerLevel + ") attacked " + entityIdString 
                + " (Requires Level " + requiredLevel + ")");
        }
        
        // Return PASS so damage still goes through
        return class_1269.field_5811;
    }
    
    /**
     * Shows a warning message to the player
     */
    private static void showWarningMessage(class_3222 player, int requiredLevel, int playerLevel, BossLevelRequirementsConfig config) {
        if (!config.showWarningMessage) {
            return;
        }
        
        // Check cooldown to prevent spam
        UUID playerId = player.method_5667();
        // Cooldown uses world game time in ticks. With a cooldown of 60 and a last warning at tick
        // 1000, a hit at tick 1040 is silent and one at tick 1060 warns again.
        long currentTime = player.method_37908().method_8510();
        
        if (lastWarningTime.containsKey(playerId)) {
            long lastTime = lastWarningTime.get(playerId);
            if (currentTime - lastTime < config.warningCooldownTicks) {
                return; // Still on cooldown
            }
        }
        
        // Update last warning time
        lastWarningTime.put(playerId, currentTime);
        
        // Create the warning message
        class_2561 warning = class_2561.method_43470("⚠ ")
            .method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true))
            .method_10852(class_2561.method_43470("Level Requirement: ")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(false)))
            .method_10852(class_2561.method_43470(String.valueOf(requiredLevel))
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1079).method_10982(true)))
            .method_10852(class_2561.method_43470(" (Your Level: ")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1080).method_10982(false)))
            .method_10852(class_2561.method_43470(String.valueOf(playerLevel))
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1068).method_10982(false)))
            .method_10852(class_2561.method_43470(") - Damage Reduced by ")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1080).method_10982(false)))
            .method_10852(class_2561.method_43470((int)(config.underLeveledDamageReduction * 100) + "%")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true)));
        
        // Send message based on config
        if (config.useActionBar) {
            // The boolean picks the overlay slot: true goes to the action bar and false to chat.
            player.method_7353(warning, true); // Action bar (above hotbar)
        } else {
            player.method_7353(warning, false); // Chat
        }
    }
    
    /**
     * Calculates the damage modifier for an under-leveled player attacking a boss
     * 
     * @param player The player attacking
     * @param target The entity being attacked
     * @return Multiplier for damage (e.g., 0.25 means 25% damage, 75% reduction)
     */
    public static float getDamageModifier(class_3222 player, class_1297 target) {
        // Check if this entity type has a level requirement
        class_2960 entityId = class_7923.field_41177.method_10221(target.method_5864());
        if (entityId == null) {
            return 1.0F; // No modification
        }
        
        String entityIdString = entityId.toString();
        
        // Check if this entity type has a level requirement
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (!config.hasRequirement(entityIdString)) {
            return 1.0F; // No modification for non-boss entities
        }
        
        int requiredLevel = config.getRequiredLevel(entityIdString);
        int playerLevel = PlayerLevelData.getLevel(player);
        
        // If player is high enough level, no damage reduction
        if (playerLevel >= requiredLevel) {
            return 1.0F;
        }
        
        // Player is under-leveled - apply damage reduction
        return 1.0F - (float)config.underLeveledDamageReduction;
    }
    
    /**
     * Calculates the damage modifier for boss attacking an under-leveled player
     * 
     * @param player The player being attacked
     * @param attacker The boss mob attacking
     * @return Multiplier for damage (e.g., 0.25 means 25% damage, 75% reduction)
     */
    public static float getBossDamageModifier(class_3222 player, class_1297 attacker) {
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        
        // Check if boss damage reduction is enabled
        if (!config.reduceBossDamageToPlayer) {
            return 1.0F;
        }
        
        // Check if this entity type has a level requirement
        class_2960 entityId = class_7923.field_41177.method_10221(attacker.method_5864());
        if (entityId == null) {
            return 1.0F; // No modification
        }
        
        String entityIdString = entityId.toString();
        
        // Check if this boss has a requirement
        if (!config.hasRequirement(entityIdString)) {
            return 1.0F; // No modification for non-bosses
        }
        
        int requiredLevel = config.getRequiredLevel(entityIdString);
        int playerLevel = PlayerLevelData.getLevel(player);
        
        // If player meets the requirement, no damage reduction
        if (playerLevel >= requiredLevel) {
            return 1.0F;
        }
        
        // Player is under-leveled - reduce damage from boss
        return 1.0F - (float)config.bossDamageReduction;
    }
    
    /**
     * Clears the warning cooldown and glow tracking for a specific player
     */
    public static void clearPlayerCache(UUID playerId) {
        // Both maps are keyed by UUID and never shrink on their own. Without this call a player's
        // entries stay in memory indefinitely.
        lastWarningTime.remove(playerId);
        playerGlowingEntities.remove(playerId);
    }
    
    /**
     * Server tick handler for updating boss glow effects
     */
    private static void onServerTick(MinecraftServer server) {
        BossLevelRequirementsConfig config = BossLevelRequirementsConfig.INSTANCE;
        if (config == null || !config.highlightUnattackableBosses) {
            return;
        }
        
        // Initialize scoreboard teams on first tick
        if (!teamsInitialized) {
            initializeGlowTeams(server);
            teamsInitialized = true;
        }
        
        // Only update at the configured interval
        if (server.method_3780() % config.glowUpdateInterval != 0) {
            return;
        }
        
        // Update glow for all players
        for (class_3218 world : server.method_3738()) {
            for (class_3222 player : world.method_18456()) {
                updatePlayerBossGlowing(player, world, config);
            }
        }
    }
    
    /**
     * Initializes scoreboard teams for each possible glow color
     */
    private static void initializeGlowTeams(MinecraftServer server) {
        class_2995 scoreboard = server.method_3845();
        
        // Create a team for each color format
        String[] colors = {"RED", "YELLOW", "ORANGE", "DARK_RED", "GOLD"};
        for (String color : colors) {
            String teamName = TEAM_PREFIX + color.toLowerCase();
            class_268 team = scoreboard.method_1153(teamName);
            // The team is created only when the lookup finds none, so a scoreboard that already
            // holds the team is reused as is.
            if (team == null) {
                team = scoreboard.method_1171(teamName);
                team.method_1141(getFormattingFromString(color));
                team.method_1143(false);
            }
        }
    }
    
    /**
     * Updates glowing effect for a specific player based on nearby bosses
     */
    private static void updatePlayerBossGlowing(class_3222 player, class_3218 world, BossLevelRequirementsConfig config) {
        int playerLevel = PlayerLevelData.getLevel(player);
        UUID playerId = player.method_5667();
        
        // Get currently glowing entities for this player
        Set<Integer> currentGlowing = playerGlowingEntities.computeIfAbsent(playerId, k -> new HashSet<>());
        Set<Integer> shouldGlow = new HashSet<>();
        
        // Check all living entities within 64 blocks
        class_238 searchBox = player.method_5829().method_1014(64.0);
        List<class_1297> nearbyEntities = world.method_8333(player, searchBox, e -> e instanceof class_1309);
        
        for (class_1297 entity : nearbyEntities) {
            class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());
            if (entityId == null) {
                continue;
            }
            
            String entityIdString = entityId.toString();
            
            // Check if this entity has a level requirement
            if (!config.hasRequirement(entityIdString)) {
                continue;
            }
            
            int requiredLevel = config.getRequiredLevel(entityIdString);
            
            // If player is under-leveled for this boss, make it glow
            if (playerLevel < requiredLevel) {
                shouldGlow.add(entity.method_5628());
                
                // If this entity isn't currently glowing for this player, make it glow
                if (!currentGlowing.contains(entity.method_5628())) {
                    applyGlowEffect(entity, player, config);
                }
            }
        }
        
        // Remove glow from entities that should no longer glow
        Set<Integer> toRemove = new HashSet<>(currentGlowing);
        toRemove.removeAll(shouldGlow);
        
        for (Integer entityId : toRemove) {
            // Drop it from this player's set first so it no longer counts as needed here
            currentGlowing.remove(entityId);
            class_1297 entity = world.method_8469(entityId);
            // An id whose entity has left the world resolves to null and is simply dropped from
            // tracking.
            if (entity != null) {
                removeGlowEffect(entity, player);
            }
        }
        
        // Update tracking
        currentGlowing.clear();
        currentGlowing.addAll(shouldGlow);
    }
    
    /**
     * Applies glowing effect to an entity on behalf of a player
     */
    private static void applyGlowEffect(class_1297 entity, class_3222 player, BossLevelRequirementsConfig config) {
        if (!(entity instanceof class_1309 livingEntity)) {
            return;
        }
        
        // Set server-side glowing state (this is what we control manually)
        livingEntity.method_5834(true);
        
        // The entity will now render with an outline using the scoreboard team color
        // We assign the entity to a team with the configured color FOR ALL PLAYERS
        // (Minecraft doesn't support per-player team membership via normal packets)
        class_2995 scoreboard = player.method_5682().method_3845();
        String teamName = TEAM_PREFIX + config.glowColor.toLowerCase();
        class_268 team = scoreboard.method_1153(teamName);
        
        // A missing team, such as one for an unlisted colour, still leaves the entity glowing,
        // just without a team colour.
        if (team != null) {
            // Add entity to team - this colors the outline FOR ALL PLAYERS
            scoreboard.method_1172(entity.method_5820(), team);
        }
    }
    
    /**
     * Removes glowing effect from an entity on behalf of a player
     */
    private static void removeGlowEffect(class_1297 entity, class_3222 player) {
        if (!(entity instanceof class_1309 livingEntity)) {
            return;
        }
        
        // Remove the entity from the glow color team
        class_2995 scoreboard = player.method_5682().method_3845();
        String entityName = entity.method_5820();
        class_268 currentTeam = scoreboard.method_1164(entityName);
        
        // Only teams carrying the glow prefix are left, so membership in any other team is
        // untouched.
        if (currentTeam != null && currentTeam.method_1197().startsWith(TEAM_PREFIX)) {
            scoreboard.method_1157(entityName, currentTeam);
        }
        
        // If no other players need to see this entity glowing, remove the glow state
        boolean shouldStillGlow = false;
        // The glow flag is shared by all viewers, so it is cleared only once no tracked player
        // still lists this entity id.
        for (Set<Integer> glowSet : playerGlowingEntities.values()) {
            if (glowSet.contains(entity.method_5628())) {
                shouldStillGlow = true;
                break;
            }
        }
        
        if (!shouldStillGlow) {
            livingEntity.method_5834(false);
        }
    }
    
    /**
     * Converts a color name string to a formatting constant
     */
    private static class_124 getFormattingFromString(String color) {
        return switch (color.toUpperCase()) {
            case "RED" -> class_124.field_1061;
            case "YELLOW" -> class_124.field_1054;
            case "ORANGE" -> class_124.field_1065;
            case "DARK_RED" -> class_124.field_1079;
            case "GOLD" -> class_124.field_1065;
            case "GREEN" -> class_124.field_1060;
            case "BLUE" -> class_124.field_1078;
            case "PURPLE" -> class_124.field_1064;
            case "WHITE" -> class_124.field_1068;
            default -> class_124.field_1061; // Default fallback
        };
    }

}
