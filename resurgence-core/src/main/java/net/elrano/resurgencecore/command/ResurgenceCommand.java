/*
 * Builds the Brigadier command tree rooted at "resurgence" and registers it with one dispatcher
 * call. Each build method returns one literal subtree, and register chains all nine under the
 * root, so a new subtree is reachable only once it is chained there. Many subtrees and single
 * branches carry a requires predicate calling method_9259(2) on the source, and children of a
 * gated node are only reachable through it. Shared suggestion providers are static fields that run
 * at tab-completion time. The command helpers at the bottom resolve a player from the context,
 * report failures through method_9213, and return 1 on success and 0 otherwise.
 */
package net.elrano.resurgencecore.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.elrano.resurgencecore.classes.ClassJoinHandler;
import net.elrano.resurgencecore.command.debug.AdvancementDebugCommand;
import net.elrano.resurgencecore.command.debug.LevelDebugCommand;
import net.elrano.resurgencecore.command.entity.EventNPCSpawnCommand;
import net.elrano.resurgencecore.command.entity.SpawnSeasonalWandererCommand;
import net.elrano.resurgencecore.command.event.EventDebugCommand;
import net.elrano.resurgencecore.command.event.EventForceCheckCommand;
import net.elrano.resurgencecore.command.level.BossLevelCommand;
import net.elrano.resurgencecore.command.level.LevelRequirementCommand;
import net.elrano.resurgencecore.command.lore.LoreCommand;
import net.elrano.resurgencecore.command.titles.TitleCommand;
import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.config.lore.LoreConfig;
import net.elrano.resurgencecore.data.server.PlayerClassData;
import net.elrano.resurgencecore.data.server.PlayerTitleData;
import net.elrano.resurgencecore.data.server.TitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.elrano.resurgencecore.network.ClassPackets;
import net.elrano.resurgencecore.network.FactionPackets;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Main /resurgence command.
 *
 * Subcommands:
 *   /resurgence level    — level debug + level requirements
 *   /resurgence title    — title management + display mode
 *   /resurgence lore     — lore admin
 *   /resurgence boss     — boss level requirements
 *   /resurgence event    — event admin
 *   /resurgence entity   — entity spawners
 *   /resurgence debug    — server admin debug (advancement)
 *   /resurgence ui       — open GUI screens
 *   /resurgence class    — class system (reset, info, reselect)
 */
public class ResurgenceCommand {

    /**
     * Holds the EventConfig.INSTANCE reference taken when this class initialises; if that
     * reference was null then, EVENT_SUGGESTIONS offers nothing for as long as the class is
     * loaded.
     */
    private static final EventConfig EVENT_CONFIG = EventConfig.INSTANCE;

    /**
     * Offers the keys of the events map when both config and map are non-null, otherwise finishes
     * with no suggestions through builder.buildFuture(); the map is read at each request, so keys
     * added to it later show up. Feeds the "event npc spawn <event>" argument.
     */
    private static final SuggestionProvider<class_2168> EVENT_SUGGESTIONS =
        (context, builder) -> EVENT_CONFIG != null && EVENT_CONFIG.events != null
            ? class_2172.method_9265(EVENT_CONFIG.events.keySet(), builder)
            : builder.buildFuture();

    /**
     * Unlike EVENT_SUGGESTIONS, this reads LoreConfig.INSTANCE on every request rather than
     * through a cached field, then offers the keys of its entries map behind the same two null
     * guards.
     */
    private static final SuggestionProvider<class_2168> LORE_SUGGESTIONS =
            (context, builder) -> LoreConfig.INSTANCE != null && LoreConfig.INSTANCE.entries != null
                    ? class_2172.method_9265(LoreConfig.INSTANCE.entries.keySet(), builder)
                    : builder.buildFuture();

    /**
     * Offers the id of every title returned by TitleData.getAllTitles, with no filtering by what
     * the player owns, but only when the source yields a player.
     */
    private static final SuggestionProvider<class_2168> TITLE_SUGGESTIONS =
            (context, builder) -> {
                class_3222 player = context.getSource().method_44023();
                // A null player here means a non-player source, which gets an empty completion
                // below.
                if (player != null) {
                    return class_2172.method_9264(
                            TitleData.getAllTitles().stream()
                                    .map(TitleData.Title::id),
                            builder);
                }
                return builder.buildFuture();
            };

    /**
     * These three words are exactly the ones setDisplayMode's switch accepts; suggestions only aid
     * completion and do not reject any other word typed.
     */
    private static final SuggestionProvider<class_2168> DISPLAY_MODE_SUGGESTIONS =
            (context, builder) -> class_2172.method_9253(
                    new String[]{"icon", "text", "both"},
                    builder);

    /**
     * Attaches every subtree beneath one "resurgence" literal and registers it once; the root has
     * no executes of its own, so each usable path ends in a child that declares one.
     */
    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment) {

        dispatcher.register(
                class_2170.method_9247("resurgence")
                        .then(buildLevelCommands())
                        .then(buildTitleCommands())
                        .then(buildLoreCommands())
                        .then(buildBossCommands())
                        .then(buildEventCommands())
                        .then(buildEntityCommands())
                        .then(buildDebugCommands())
                        .then(buildUICommands())
                        .then(buildClassCommands())
        );
    }

    // ===== LEVEL =====
    private static LiteralArgumentBuilder<class_2168> buildLevelCommands() {
        // Each debug action takes an optional trailing player: the shorter path passes getSelf and
        // the longer one getTarget, so "level debug set 50" acts on the sender while "level debug
        // set 50 <player>" acts on that player. Levels are bounded 1 to 99 at parse time, so 0 or
        // 100 is refused before setLevel runs, while the addxp amount is any int, negatives
        // included. The requirement branch has no player argument and acts through
        // LevelRequirementCommand alone; both branches carry the gate.
        return class_2170.method_9247("level")
                .then(class_2170.method_9247("debug")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 99))
                                        .executes(ctx -> LevelDebugCommand.setLevel(ctx, getSelf(ctx)))
                                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                                .executes(ctx -> LevelDebugCommand.setLevel(ctx, getTarget(ctx))))))
                        .then(class_2170.method_9247("addxp")
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                        .executes(ctx -> LevelDebugCommand.addXP(ctx, getSelf(ctx)))
                                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                                .executes(ctx -> LevelDebugCommand.addXP(ctx, getTarget(ctx))))))
                        .then(class_2170.method_9247("info")
                                .executes(ctx -> LevelDebugCommand.showInfo(ctx, getSelf(ctx)))
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(ctx -> LevelDebugCommand.showInfo(ctx, getTarget(ctx)))))
                        .then(class_2170.method_9247("cap")
                                .executes(ctx -> LevelDebugCommand.showLevelCap(ctx, getSelf(ctx)))
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(ctx -> LevelDebugCommand.showLevelCap(ctx, getTarget(ctx))))))
                .then(class_2170.method_9247("requirement")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 99))
                                        .executes(LevelRequirementCommand::setHeldItemLevel)))
                        .then(class_2170.method_9247("remove")
                                .executes(LevelRequirementCommand::removeHeldItemLevel))
                        .then(class_2170.method_9247("check")
                                .executes(LevelRequirementCommand::checkHeldItem))
                        .then(class_2170.method_9247("reload")
                                .executes(LevelRequirementCommand::reloadConfig)));
    }

    // ===== TITLES =====
    private static LiteralArgumentBuilder<class_2168> buildTitleCommands() {
        // Only the admin branch is gated; set, clear, list, info and display are open to any
        // source. titleId uses StringArgumentType.string(), so an id with characters outside the
        // unquoted set must be typed in quotes. "display" runs cycleDisplayMode when given alone
        // and setDisplayMode when a mode word follows.
        return class_2170.method_9247("title")
                .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("titleId", StringArgumentType.string())
                                .suggests(TITLE_SUGGESTIONS)
                                .executes(TitleCommand::setTitle)))
                .then(class_2170.method_9247("clear")
                        .executes(TitleCommand::clearTitle))
                .then(class_2170.method_9247("list")
                        .executes(TitleCommand::listTitles))
                .then(class_2170.method_9247("info")
                        .then(class_2170.method_9244("titleId", StringArgumentType.string())
                                .suggests(TITLE_SUGGESTIONS)
                                .executes(TitleCommand::titleInfo)))
                .then(class_2170.method_9247("display")
                        .then(class_2170.method_9244("mode", StringArgumentType.word())
                                .suggests(DISPLAY_MODE_SUGGESTIONS)
                                .executes(ResurgenceCommand::setDisplayMode))
                        .executes(ResurgenceCommand::cycleDisplayMode))
                .then(class_2170.method_9247("admin")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("unlock")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("titleId", StringArgumentType.string())
                                                .suggests(TITLE_SUGGESTIONS)
                                                .executes(TitleCommand::adminUnlock))))
                        .then(class_2170.method_9247("revoke")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("titleId", StringArgumentType.string())
                                                .suggests(TITLE_SUGGESTIONS)
                                                .executes(TitleCommand::adminRevoke))))
                        .then(class_2170.method_9247("reload")
                                .executes(TitleCommand::adminReload)));
    }

    // ===== LORE =====
    private static LiteralArgumentBuilder<class_2168> buildLoreCommands() {
        // One requires call gates the whole lore subtree. Unlock, lock, unlockall and reset take a
        // "players" argument from class_2186.method_9308, a different factory from the method_9305
        // used for single "player" arguments elsewhere; entry is a single word with
        // LORE_SUGGESTIONS.
        return class_2170.method_9247("lore")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("list")
                        .executes(LoreCommand::executeList))
                .then(class_2170.method_9247("unlock")
                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                .then(class_2170.method_9244("entry", StringArgumentType.word())
                                        .suggests(LORE_SUGGESTIONS)
                                        .executes(LoreCommand::executeUnlock))))
                .then(class_2170.method_9247("lock")
                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                .then(class_2170.method_9244("entry", StringArgumentType.word())
                                        .suggests(LORE_SUGGESTIONS)
                                        .executes(LoreCommand::executeLock))))
                .then(class_2170.method_9247("unlockall")
                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                .executes(LoreCommand::executeUnlockAll)))
                .then(class_2170.method_9247("reset")
                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                .executes(LoreCommand::executeReset)));
    }

    // ===== BOSS =====
    private static LiteralArgumentBuilder<class_2168> buildBossCommands() {
        // The whole boss subtree is gated. set takes entity_id as a string plus a level bounded 1
        // to 99, and check takes an argument from class_2186.method_9309. The glow color list is
        // an inline suggestion only, so any single word reaches setGlowColor.
        return class_2170.method_9247("boss")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("check")
                        .then(class_2170.method_9244("entity", class_2186.method_9309())
                                .executes(BossLevelCommand::checkEntity)))
                .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("entity_id", StringArgumentType.string())
                                .suggests(BossLevelCommand.ENTITY_ID_SUGGESTIONS)
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 99))
                                        .executes(BossLevelCommand::setRequirement))))
                .then(class_2170.method_9247("remove")
                        .then(class_2170.method_9244("entity_id", StringArgumentType.string())
                                .suggests(BossLevelCommand.ENTITY_ID_SUGGESTIONS)
                                .executes(BossLevelCommand::removeRequirement)))
                .then(class_2170.method_9247("list")
                        .executes(BossLevelCommand::listRequirements))
                .then(class_2170.method_9247("info")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(BossLevelCommand::playerInfo)))
                .then(class_2170.method_9247("glow")
                        .then(class_2170.method_9247("enable")
                                .executes(BossLevelCommand::enableGlow))
                        .then(class_2170.method_9247("disable")
                                .executes(BossLevelCommand::disableGlow))
                        .then(class_2170.method_9247("color")
                                .then(class_2170.method_9244("color", StringArgumentType.word())
                                        .suggests((context, builder) ->
                                                class_2172.method_9253(
                                                        new String[]{"RED", "YELLOW", "ORANGE", "DARK_RED", "GOLD", "GREEN", "BLUE", "PURPLE", "WHITE"},
                                                        builder))
                                        .executes(BossLevelCommand::setGlowColor)))
                        .then(class_2170.method_9247("info")
                                .executes(BossLevelCommand::glowInfo)))
                .then(class_2170.method_9247("reload")
                        .executes(BossLevelCommand::reloadConfig));
    }

    // ===== EVENTS =====
    private static LiteralArgumentBuilder<class_2168> buildEventCommands() {
        // Gated as a whole; "npc spawn" runs EventNPCSpawnCommand.execute when given alone and
        // executeWithOverride when an event word follows.
        return class_2170.method_9247("event")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("debug")
                        .executes(EventDebugCommand::execute))
                .then(class_2170.method_9247("check")
                        .executes(EventForceCheckCommand::execute))
                .then(class_2170.method_9247("npc")
                        .then(class_2170.method_9247("spawn")
                                .executes(EventNPCSpawnCommand::execute)
                                .then(class_2170.method_9244("event", StringArgumentType.word())
                                        .suggests(EVENT_SUGGESTIONS)
                                        .executes(EventNPCSpawnCommand::executeWithOverride)))
                        .then(class_2170.method_9247("list")
                                .executes(EventNPCSpawnCommand::listEvents)));
    }

    // ===== ENTITY =====
    private static LiteralArgumentBuilder<class_2168> buildEntityCommands() {
        // Gated subtree with one literal, seasonal, which takes no arguments.
        return class_2170.method_9247("entity")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("seasonal")
                        .executes(SpawnSeasonalWandererCommand::execute));
    }

    // ===== DEBUG =====
    private static LiteralArgumentBuilder<class_2168> buildDebugCommands() {
        // Gated; only the advancement check is exposed under debug.
        return class_2170.method_9247("debug")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("advancement")
                        .executes(AdvancementDebugCommand::checkAdvancements));
    }

    // ===== CLASS =====
    private static LiteralArgumentBuilder<class_2168> buildClassCommands() {
        // reset and info each carry their own gate while reselect has none, so any player can
        // reopen selection but only sources passing the check can reset or inspect. info without a
        // player falls back to the sender through getSelf, and a null there reaches classInfo's
        // "Player not found." branch.
        return class_2170.method_9247("class")
                .then(class_2170.method_9247("reset")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ResurgenceCommand::resetClassData)))
                .then(class_2170.method_9247("info")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ResurgenceCommand::classInfo))
                        .executes(ctx -> classInfo(ctx, getSelf(ctx))))
                .then(class_2170.method_9247("reselect")
                        .executes(ResurgenceCommand::reselectClass));
    }

    // ===== UI (opens GUI screens) =====
    private static LiteralArgumentBuilder<class_2168> buildUICommands() {
        // profile, unlocks, titles, event and factions are open to any source; faction_select,
        // class_select and subclass_select each add the gate.
        return class_2170.method_9247("ui")
                .then(class_2170.method_9247("profile")
                        .executes(ResurgenceCommand::openProfileScreen))
                .then(class_2170.method_9247("unlocks")
                        .executes(ResurgenceCommand::openUnlocksScreen))
                .then(class_2170.method_9247("titles")
                        .executes(ResurgenceCommand::openTitleSelectScreen))
                .then(class_2170.method_9247("event")
                        .executes(ResurgenceCommand::openEventScreen))
                .then(class_2170.method_9247("factions")
                        .executes(ResurgenceCommand::openFactionMenuScreen))
                .then(class_2170.method_9247("faction_select")
                        .requires(source -> source.method_9259(2))
                        .executes(ResurgenceCommand::openFactionSelectionScreen))
                .then(class_2170.method_9247("class_select")
                        .requires(source -> source.method_9259(2))
                        .executes(ResurgenceCommand::openClassSelectionScreen))
                .then(class_2170.method_9247("subclass_select")
                        .requires(source -> source.method_9259(2))
                        .executes(ResurgenceCommand::openSubclassSelectionScreen));
    }

    // ===== HELPERS =====

    private static int cycleDisplayMode(CommandContext<class_2168> context) {
        // Runs for a bare "title display"; a null from method_44023 marks a non-player source,
        // which gets an error and result 0, and otherwise the change is left to
        // PlayerTitleData.cycleDisplayMode.
        class_3222 player = context.getSource().method_44023();
        if (player == null) { context.getSource().method_9213(class_2561.method_43470("This command can only be used by players")); return 0; }
        PlayerTitleData.cycleDisplayMode(player);
        return 1;
    }

    private static int setDisplayMode(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) { context.getSource().method_9213(class_2561.method_43470("This command can only be used by players")); return 0; }
        // Lower-casing first makes the match case-insensitive: "Both" becomes "both", maps to BOTH
        // and gives result 1.
        String modeArg = StringArgumentType.getString(context, "mode").toLowerCase();
        TitleDisplayMode mode = switch (modeArg) {
            case "icon" -> TitleDisplayMode.ICON_ONLY;
            case "text" -> TitleDisplayMode.TEXT_ONLY;
            case "both" -> TitleDisplayMode.BOTH;
            // Any other word, such as "icons", sends the usage hint to the player and yields null,
            // which skips the store below and makes the command return 0.
            default -> {
                player.method_7353(class_2561.method_43470("§cInvalid mode! Use: icon, text, or both."), false);
                yield null;
            }
        };
        // Only a matched mode is stored, so an invalid word leaves the player's current display
        // mode as it was.
        if (mode != null) {
            PlayerTitleData.setDisplayMode(player, mode);
        }
        return mode != null ? 1 : 0;
    }

    /**
     * Each UI helper below has the same shape: resolve the sender, send one or more packets,
     * return 1, and turn any exception into an error carrying its message plus result 0. This one
     * resolves through method_44023, and the ones after it through method_9207.
     */
    private static int openProfileScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_44023();
            NetworkHandler.sendOpenProfileScreen(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open profile screen: " + e.getMessage()));
            return 0;
        }
    }

    private static int openUnlocksScreen(CommandContext<class_2168> ctx) {
        try {
            // Resolution sits inside the try, so if method_9207 throws for a source, the catch
            // reports it the same way as a send failure.
            class_3222 player = ctx.getSource().method_9207();
            NetworkHandler.sendOpenUnlocksScreen(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open unlocks screen: " + e.getMessage()));
            return 0;
        }
    }

    private static int openTitleSelectScreen(CommandContext<class_2168> ctx) {
        try {
            // Same shape as openUnlocksScreen, sending only the title-select open request.
            class_3222 player = ctx.getSource().method_9207();
            NetworkHandler.sendOpenTitleSelectScreen(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open titles screen: " + e.getMessage()));
            return 0;
        }
    }

    private static int openFactionMenuScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            // The full faction sync is sent before the open request, so in send order the client
            // gets faction data ahead of the instruction to show the menu; swapping the two calls
            // would reverse that.
            FactionPackets.syncFull(player);
            FactionPackets.sendOpenFactionMenu(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open factions screen: " + e.getMessage()));
            return 0;
        }
    }

    private static int openFactionSelectionScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            // Same sync-then-open order as the faction menu, ending with the selection request;
            // reachable only through the gated faction_select branch.
            FactionPackets.syncFull(player);
            FactionPackets.sendOpenFactionSelection(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open faction selection screen: " + e.getMessage()));
            return 0;
        }
    }

    private static int openClassSelectionScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            // Class data is synced in full before the selection screen is requested, in the same
            // order as the faction helpers.
            ClassPackets.syncFull(player);
            ClassPackets.sendOpenClassSelection(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open class selection screen: " + e.getMessage()));
            return 0;
        }
    }

    private static int openSubclassSelectionScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            String classId = PlayerClassData.getSelectedClass(player);
            // Null and empty both count as no class, matching resetClassData, which stores an
            // empty string; in that case nothing is sent and the result is 0.
            if (classId == null || classId.isEmpty()) {
                ctx.getSource().method_9213(class_2561.method_43470("No class selected. Choose a class first."));
                return 0;
            }
            // The sync comes before the open request, which carries the classId read above, tying
            // the subclass screen to the player's current class.
            ClassPackets.syncFull(player);
            ClassPackets.sendOpenSubclassSelection(player, classId);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open subclass selection screen: " + e.getMessage()));
            return 0;
        }
    }

    private static int openEventScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            // Event, currency and trade syncs all go out before the open request; if any of them
            // throws, the rest of the sequence, including the open, is skipped and the catch
            // reports it.
            NetworkHandler.sendEventSync(player);
            NetworkHandler.sendCurrencySync(player);
            NetworkHandler.sendTradeSync(player);
            NetworkHandler.sendOpenEventMenu(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open event menu: " + e.getMessage()));
            return 0;
        }
    }

    private static int resetClassData(CommandContext<class_2168> ctx) {
        try {
            // Resolving the argument can throw, which the catch below turns into an error message
            // and result 0 before any data is changed.
            class_3222 target = class_2186.method_9315(ctx, "player");
            // The empty string is the "no class" value that classInfo prints as None and
            // openSubclassSelectionScreen rejects.
            PlayerClassData.setSelectedClass(target, "");
            PlayerClassData.setSelectedSubclass(target, "");
            PlayerClassData.setSpellbookGiven(target, false);
            PlayerClassData.clearPreviousSubclasses(target);
            // Syncing after all four changes means the state sent to the client already includes
            // every reset field.
            PlayerClassData.syncToClient(target);
            // The name is read once into a local so the feedback supplier below captures a plain
            // String.
            String targetName = target.method_5477().getString();
            // The source gets a confirmation and the target a separate notice, so the affected
            // player hears of the reset even when someone else issued it.
            ctx.getSource().method_9226(() ->
                    class_2561.method_43470("Reset class data for " + targetName + ".").method_27692(class_124.field_1060), true);
            target.method_7353(class_2561.method_43470("Your class selection has been reset by an admin.").method_27692(class_124.field_1054), false);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to reset class data: " + e.getMessage()));
            return 0;
        }
    }

    private static int reselectClass(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            // The result follows the boolean from ClassJoinHandler.reopenClassSelection, so a
            // false there gives result 0 with no error from this method.
            boolean opened = ClassJoinHandler.reopenClassSelection(player);
            return opened ? 1 : 0;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open class reselection: " + e.getMessage()));
            return 0;
        }
    }

    private static int classInfo(CommandContext<class_2168> ctx) {
        try {
            // Handles "class info <player>": a failed resolution is caught below, and a resolved
            // player goes to the two-argument overload.
            class_3222 target = class_2186.method_9315(ctx, "player");
            return classInfo(ctx, target);
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to get class info: " + e.getMessage()));
            return 0;
        }
    }

    private static int classInfo(CommandContext<class_2168> ctx, class_3222 target) {
        // Null arrives from the self path when getSelf finds no player for the source.
        if (target == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Player not found."));
            return 0;
        }
        // Empty class or subclass strings print as None, as right after resetClassData; the
        // spellbook flag prints as true or false.
        String selectedClass = PlayerClassData.getSelectedClass(target);
        String selectedSubclass = PlayerClassData.getSelectedSubclass(target);
        boolean spellbookGiven = PlayerClassData.wasSpellbookGiven(target);
        String targetName = target.method_5477().getString();
        // Four feedback lines, header first, each built by the supplier passed to method_9226 with
        // false as the second argument.
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("--- Class Info: " + targetName + " ---").method_27692(class_124.field_1065), false);
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("  Class: " + (selectedClass.isEmpty() ? "None" : selectedClass)).method_27692(class_124.field_1068), false);
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("  Subclass: " + (selectedSubclass.isEmpty() ? "None" : selectedSubclass)).method_27692(class_124.field_1068), false);
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("  Spellbook Given: " + spellbookGiven).method_27692(class_124.field_1068), false);
        return 1;
    }

    private static class_3222 getSelf(CommandContext<class_2168> ctx) {
        // Returns method_44023's result unchanged, which callers treat as possibly null; classInfo
        // checks it, the level handlers receive it as is.
        return ctx.getSource().method_44023();
    }

    private static class_3222 getTarget(CommandContext<class_2168> ctx) {
        try {
            // Any failure resolving "player" is swallowed and null returned, so an unresolved
            // target reaches LevelDebugCommand as null instead of raising a command error.
            return class_2186.method_9315(ctx, "player");
        } catch (Exception e) {
            return null;
        }
    }


}
