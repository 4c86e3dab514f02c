/*
 * Builds the single "resurgence" command tree for Brigadier and routes each leaf either to handler
 * classes in the command subpackages or to the display-mode and screen-opening handlers kept here.
 * register attaches eight branch builders under one root literal. Each builder returns its own
 * literal subtree, and requires predicates on those subtrees decide which parts only pass the
 * method_9259(2) check. Tab completion for events, lore entries, titles and display modes comes
 * from static suggestion providers that read config singletons or title data each time completion
 * is requested. The level debug leaves resolve their target player through getSelf or getTarget
 * before calling LevelDebugCommand.
 */
package net.elrano.resurgencecore.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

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
import net.elrano.resurgencecore.data.server.PlayerTitleData;
import net.elrano.resurgencecore.data.server.TitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Main command registry for the Resurgence mod.
 * Registers all root command branches and their subcommands.
 */
public class ResurgenceCommand {

    /**
     * Read from EventConfig.INSTANCE once, when this class initializes, so EVENT_SUGGESTIONS keeps
     * using the object present at that moment even if the INSTANCE field is reassigned later.
     */
    private static final EventConfig EVENT_CONFIG = EventConfig.INSTANCE;

    /**
     * Offers the keys of the events map for the "event npc spawn <event>" argument; if the config
     * or its map is null it completes with an empty suggestion list instead of throwing.
     */
    private static final SuggestionProvider<class_2168> EVENT_SUGGESTIONS =
            (context, builder) -> {
                if (EVENT_CONFIG == null || EVENT_CONFIG.events == null) {
                    return builder.buildFuture();
                }
                return class_2172.method_9265(
                        EVENT_CONFIG.events.keySet(),
                        builder
                );
            };

    /**
     * Unlike EVENT_SUGGESTIONS, this reads LoreConfig.INSTANCE on every request, so a reassigned
     * instance is picked up; a null config or null entries map yields an empty list.
     */
    private static final SuggestionProvider<class_2168> LORE_SUGGESTIONS =
            (context, builder) -> {
                if (LoreConfig.INSTANCE == null || LoreConfig.INSTANCE.entries == null) {
                    return builder.buildFuture();
                }
                return class_2172.method_9265(LoreConfig.INSTANCE.entries.keySet(), builder);
            };

    /**
     * Suggests every id from TitleData.getAllTitles, with no filtering by what the player holds;
     * when method_44023 gives no player, nothing is suggested.
     */
    private static final SuggestionProvider<class_2168> TITLE_SUGGESTIONS =
            (context, builder) -> {
                class_3222 player = context.getSource().method_44023();
                if (player != null) {
                    return class_2172.method_9264(
                            TitleData.getAllTitles().stream()
                                    .map(TitleData.Title::id),
                            builder
                    );
                }
                return builder.buildFuture();
            };

    /**
     * These three words are the only ones setDisplayMode's switch accepts, and TitleSettingsScreen
     * sends the same words, so any new word must be added in all three places.
     */
    private static final SuggestionProvider<class_2168> DISPLAY_MODE_SUGGESTIONS =
            (context, builder) -> class_2172.method_9253(new String[]{"icon", "text", "both"}, builder);

    /**
     * Every branch hangs off one "resurgence" literal, so each command is typed as "resurgence
     * <branch> ..."; permission checks live inside the branch builders, not here.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher,
                                 class_7157 registryAccess,
                                 class_2170.class_5364 environment) {

        dispatcher.register(class_2170.method_9247("resurgence")
            .then(buildLevelCommands())
            .then(buildTitleCommands())
            .then(buildLoreCommands())
            .then(buildBossCommands())
            .then(buildEventCommands())
            .then(buildEntityCommands())
            .then(buildDebugCommands())
            .then(buildUICommands())
        );
    }

    /**
     * Both subtrees are gated by method_9259(2). The debug leaves come in pairs: the node without
     * a "player" argument targets the sender through getSelf, and the node with it uses getTarget.
     * IntegerArgumentType.integer(1, 99) makes Brigadier reject a level such as 0 or 100 before
     * setLevel runs, while the addxp amount has no bounds and accepts negative numbers. The
     * requirement leaves take no player argument at all.
     */
    private static LiteralArgumentBuilder<class_2168> buildLevelCommands() {
        return class_2170.method_9247("level")
            // Level Debug
            .then(class_2170.method_9247("debug")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("set")
                    .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 99))
                        .executes(ctx -> LevelDebugCommand.setLevel(ctx, getSelf(ctx)))
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                            .executes(ctx -> LevelDebugCommand.setLevel(ctx, getTarget(ctx)))))
                )
                .then(class_2170.method_9247("addxp")
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                        .executes(ctx -> LevelDebugCommand.addXP(ctx, getSelf(ctx)))
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                            .executes(ctx -> LevelDebugCommand.addXP(ctx, getTarget(ctx)))))
                )
                .then(class_2170.method_9247("info")
                    .executes(ctx -> LevelDebugCommand.showInfo(ctx, getSelf(ctx)))
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(ctx -> LevelDebugCommand.showInfo(ctx, getTarget(ctx)))))
                .then(class_2170.method_9247("cap")
                    .executes(ctx -> LevelDebugCommand.showLevelCap(ctx, getSelf(ctx)))
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(ctx -> LevelDebugCommand.showLevelCap(ctx, getTarget(ctx)))))
            )
            // Level Requirements
            .then(class_2170.method_9247("requirement")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("set")
                    .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 99))
                        .executes(LevelRequirementCommand::setHeldItemLevel))
                )
                .then(class_2170.method_9247("remove")
                    .executes(LevelRequirementCommand::removeHeldItemLevel))
                .then(class_2170.method_9247("check")
                    .executes(LevelRequirementCommand::checkHeldItem))
                .then(class_2170.method_9247("reload")
                    .executes(LevelRequirementCommand::reloadConfig))
            );
    }

    /**
     * Only the "admin" subtree is gated by method_9259(2); set, clear, list, info and display run
     * for any source. The "display" node has both an argument child and its own executes, so
     * "title display" on its own cycles the mode and "title display <mode>" sets it. titleId uses
     * string(), which also accepts a quoted value, while mode uses word(), a single unquoted
     * token.
     */
    private static LiteralArgumentBuilder<class_2168> buildTitleCommands() {
        return class_2170.method_9247("title")
            .then(class_2170.method_9247("set")
                .then(class_2170.method_9244("titleId", StringArgumentType.string())
                    .suggests(TITLE_SUGGESTIONS)
                    .executes(TitleCommand::setTitle))
            )
            .then(class_2170.method_9247("clear")
                .executes(TitleCommand::clearTitle))
            .then(class_2170.method_9247("list")
                .executes(TitleCommand::listTitles))
            .then(class_2170.method_9247("info")
                .then(class_2170.method_9244("titleId", StringArgumentType.string())
                    .suggests(TITLE_SUGGESTIONS)
                    .executes(TitleCommand::titleInfo)))
            // Display mode commands
            .then(class_2170.method_9247("display")
                .then(class_2170.method_9244("mode", StringArgumentType.word())
                    .suggests(DISPLAY_MODE_SUGGESTIONS)
                    .executes(ResurgenceCommand::setDisplayMode))
                .executes(ResurgenceCommand::cycleDisplayMode)
            )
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
                    .executes(TitleCommand::adminReload))
            );
    }

    /**
     * The requires check sits on the "lore" root, so none of the lore subcommands can be run
     * without it. Entry uses word(), which stops at any character other than letters, digits, '_',
     * '-', '.' and '+'. An entry key containing, for example, ':' or a space can therefore not be
     * typed here, even though LORE_SUGGESTIONS may list it.
     */
    private static LiteralArgumentBuilder<class_2168> buildLoreCommands() {
        return class_2170.method_9247("lore")
            .requires(source -> source.method_9259(2)) // Require permission level 2 (operator)
            .then(class_2170.method_9247("list")
                .executes(LoreCommand::executeList)
            )
            .then(class_2170.method_9247("unlock")
                .then(class_2170.method_9244("players", class_2186.method_9308())
                    .then(class_2170.method_9244("entry", StringArgumentType.word())
                        .suggests(LORE_SUGGESTIONS)
                        .executes(LoreCommand::executeUnlock)
                    )
                )
            )
            .then(class_2170.method_9247("lock")
                .then(class_2170.method_9244("players", class_2186.method_9308())
                    .then(class_2170.method_9244("entry", StringArgumentType.word())
                        .suggests(LORE_SUGGESTIONS)
                        .executes(LoreCommand::executeLock)
                    )
                )
            )
            .then(class_2170.method_9247("unlockall")
                .then(class_2170.method_9244("players", class_2186.method_9308())
                    .executes(LoreCommand::executeUnlockAll)
                )
            )
            .then(class_2170.method_9247("reset")
                .then(class_2170.method_9244("players", class_2186.method_9308())
                    .executes(LoreCommand::executeReset)
                )
            );
    }

    /**
     * "set" chains entity_id and then a level limited to 1..99, so both must be given. The glow
     * colour list is only a hint: word() accepts any unquoted token, and setGlowColor receives
     * whatever was typed.
     */
    private static LiteralArgumentBuilder<class_2168> buildBossCommands() {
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
                        .suggests((context, builder) -> class_2172.method_9253(
                            new String[]{"RED", "YELLOW", "ORANGE", "DARK_RED", "GOLD", "GREEN", "BLUE", "PURPLE", "WHITE"},
                            builder))
                        .executes(BossLevelCommand::setGlowColor)))
                .then(class_2170.method_9247("info")
                    .executes(BossLevelCommand::glowInfo)))
            .then(class_2170.method_9247("reload")
                .executes(BossLevelCommand::reloadConfig));
    }

    /**
     * "npc spawn" on its own calls EventNPCSpawnCommand.execute, while adding an event word calls
     * executeWithOverride instead; the words offered for that argument are the event keys from
     * EVENT_SUGGESTIONS.
     */
    private static LiteralArgumentBuilder<class_2168> buildEventCommands() {
        return class_2170.method_9247("event")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("debug")
                .executes(EventDebugCommand::execute)
            )
            .then(class_2170.method_9247("check")
                .executes(EventForceCheckCommand::execute)
            )
            .then(class_2170.method_9247("npc")
                .then(class_2170.method_9247("spawn")
                    .executes(EventNPCSpawnCommand::execute)
                    .then(class_2170.method_9244("event", StringArgumentType.word())
                        .suggests(EVENT_SUGGESTIONS)
                        .executes(EventNPCSpawnCommand::executeWithOverride)
                    )
                )
                .then(class_2170.method_9247("list")
                    .executes(EventNPCSpawnCommand::listEvents)
                )
            );
    }

    /**
     * Single gated leaf; the handler takes its input from the command context alone.
     */
    private static LiteralArgumentBuilder<class_2168> buildEntityCommands() {
        return class_2170.method_9247("entity")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("seasonal")
                .executes(SpawnSeasonalWandererCommand::execute)
            );
    }

    /**
     * Single gated leaf that takes no arguments.
     */
    private static LiteralArgumentBuilder<class_2168> buildDebugCommands() {
        return class_2170.method_9247("debug")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("advancement")
                .executes(AdvancementDebugCommand::checkAdvancements)
            );
    }

    /**
     * No requires predicate here, so any source can run these; each leaf sends a screen-open
     * packet through NetworkHandler to the sending player.
     */
    private static LiteralArgumentBuilder<class_2168> buildUICommands() {
        return class_2170.method_9247("ui")
            .then(class_2170.method_9247("profile")
                .executes(ResurgenceCommand::openProfileScreen)
            )
            .then(class_2170.method_9247("unlocks")
                .executes(ResurgenceCommand::openUnlocksScreen)
            )
            .then(class_2170.method_9247("titles")
                .executes(ResurgenceCommand::openTitleSelectScreen)
            );
    }

    /**
     * Returns 0 and changes nothing when the source has no player; otherwise PlayerTitleData
     * decides the next mode, and the command reports 1.
     */
    private static int cycleDisplayMode(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }

        PlayerTitleData.cycleDisplayMode(player);
        return 1;
    }

    private static int setDisplayMode(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }

        // Lower-casing lets "ICON" or "Both" match the lowercase case labels below.
        String modeArg = StringArgumentType.getString(context, "mode").toLowerCase();
        TitleDisplayMode mode = switch (modeArg) {
            case "icon" -> TitleDisplayMode.ICON_ONLY;
            case "text" -> TitleDisplayMode.TEXT_ONLY;
            case "both" -> TitleDisplayMode.BOTH;
            // An unrecognised word sends the red error message to the player and yields null,
            // which makes the next two statements skip the store and return 0.
            default -> {
                player.method_7353(class_2561.method_43470("§cInvalid mode! Use: icon, text, or both."), false);
                yield null;
            }
        };

        if (mode != null) {
            PlayerTitleData.setDisplayMode(player, mode);
        }

        // The result is 1 only when a mode was actually stored.
        return mode != null ? 1 : 0;
    }

    /**
     * Any exception thrown while getting the player or sending the packet is caught and turned
     * into a failure message plus result 0, so the command never surfaces a raw error.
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

    /**
     * Uses method_9207 rather than the method_44023 used in openProfileScreen; anything it or the
     * send throws ends in the catch below.
     */
    private static int openUnlocksScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            NetworkHandler.sendOpenUnlocksScreen(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open unlocks screen: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Same pattern as openUnlocksScreen, with the title-select packet instead.
     */
    private static int openTitleSelectScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            NetworkHandler.sendOpenTitleSelectScreen(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open titles screen: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Can return null when the source has no player, as the null checks on the same call elsewhere
     * show; LevelDebugCommand receives that null unchanged.
     */
    private static class_3222 getSelf(CommandContext<class_2168> ctx) {
        return ctx.getSource().method_44023();
    }

    /**
     * Any failure while resolving the "player" argument is swallowed and turned into null, so the
     * level debug handler receives null instead of Brigadier reporting the error.
     */
    private static class_3222 getTarget(CommandContext<class_2168> ctx) {
        try {
            return class_2186.method_9315(ctx, "player");
        } catch (Exception e) {
            return null;
        }
    }
}
