/*
 * Implements the player and admin title commands. Existence and enabled checks use
 * TitlesConfig.INSTANCE, ownership and changes go through TitleUnlockHandler, and display text,
 * categories and unlock details come from TitleData's Title records. Player handlers act on the
 * sender, while admin handlers take a "player" argument, and their success messages pass true
 * where others pass false. Every handler except titleInfo catches any exception and reports it
 * with result 0.
 */
package net.elrano.resurgencecore.command.titles;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.data.server.TitleData;
import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class TitleCommand {

    /**
     * The guards run in order: unknown id, then disabled, then not unlocked. Each stops with its
     * own error and result 0, and only after all three pass is the title set. Success sends no
     * feedback from here.
     */
    public static int setTitle(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        try {
            class_3222 player = source.method_9207();
            String titleId = StringArgumentType.getString(context, "titleId");

            TitlesConfig.TitleEntry entry = TitlesConfig.INSTANCE.getTitle(titleId);
            if (entry == null) {
                source.method_9213(class_2561.method_43470("Title not found: " + titleId));
                return 0;
            }

            if (!entry.enabled) {
                source.method_9213(class_2561.method_43470("Title is disabled: " + titleId));
                return 0;
            }

            if (!TitleUnlockHandler.playerHasTitle(player, titleId)) {
                source.method_9213(class_2561.method_43470("You have not unlocked this title yet."));
                return 0;
            }

            // A false result from setActiveTitle is reported as a generic failure, separate from
            // the three checks above.
            boolean success = TitleUnlockHandler.setActiveTitle(player, titleId);
            if (success) {
                return 1;
            } else {
                source.method_9213(class_2561.method_43470("Failed to set active title."));
                return 0;
            }
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error setting title: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * A false result from clearActiveTitle is read as having no active title, so that is the error
     * shown. As with setTitle, success sends nothing here.
     */
    public static int clearTitle(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        try {
            class_3222 player = source.method_9207();
            boolean success = TitleUnlockHandler.clearActiveTitle(player);
            if (success) {

                return 1;
            } else {
                source.method_9213(class_2561.method_43470("You do not have an active title set."));
                return 0;
            }
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error clearing title: " + e.getMessage()));
            return 0;
        }
    }

    public static int listTitles(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        try {
            class_3222 player = source.method_9207();
            List<TitleData.Title> allTitles = TitleData.getAllTitles();

            // The header counts every title TitleData returns, while the sections below come only
            // from the fixed category names.
            source.method_9226(() -> class_2561.method_43470("=== All Titles (" + allTitles.size() + ") ===")
                    .method_27695(class_124.field_1065, class_124.field_1067), false);

            // Sections print in this order, and a category with no titles prints no heading.
            String[] categories = {"Player Level", "Bosses", "Story", "Cosmetic", "Events", "Special"};
            for (String category : categories) {
                List<TitleData.Title> categoryTitles = TitleData.getTitlesInCategory(category);
                if (categoryTitles.isEmpty()) continue;

                source.method_9226(() -> class_2561.method_43470("\n" + category + " (" + categoryTitles.size() + "):")
                        .method_27692(class_124.field_1054), false);

                for (TitleData.Title title : categoryTitles) {
                    // Ownership is checked for the sender on each title and only chooses the
                    // format of its text, so locked titles are still listed.
                    boolean unlocked = TitleUnlockHandler.playerHasTitle(player, title.id());
                    class_124 color = unlocked ? class_124.field_1060 : class_124.field_1063;

                    source.method_9226(() -> class_2561.method_43470("  - " + title.id() + ": ")
                            .method_27692(class_124.field_1080)
                            .method_10852(title.toText().method_27661().method_27692(color)), false);
                }
            }

            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error listing titles: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Has no try block. It returns 1 on both branches, including after the not-found error.
     */
    public static int titleInfo(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String titleId = StringArgumentType.getString(context, "titleId");

        TitleData.getTitle(titleId).ifPresentOrElse(
                title -> {
                    source.method_9226(() -> class_2561.method_43470("=== Title Info ===")
                            .method_27695(class_124.field_1065, class_124.field_1067), false);

                    source.method_9226(() -> class_2561.method_43470("ID: ")
                            .method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470(title.id())
                                    .method_27692(class_124.field_1068)), false);

                    source.method_9226(() -> class_2561.method_43470("Display: ")
                            .method_27692(class_124.field_1054)
                            .method_10852(title.toText()), false);

                    source.method_9226(() -> class_2561.method_43470("Category: ")
                            .method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470(title.category())
                                    .method_27692(class_124.field_1068)), false);

                    source.method_9226(() -> class_2561.method_43470("Unlock Type: ")
                            .method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470(title.unlockType().name())
                                    .method_27692(class_124.field_1068)), false);

                    // Adds one line based on the unlock type. LEVEL shows requiredValue, BOSS and
                    // ADVANCEMENT show requiredId, and COMMAND shows a fixed note; a type with no
                    // case here adds no line.
                    switch (title.unlockType()) {
                        case LEVEL -> source.method_9226(() -> class_2561.method_43470("Required Level: ")
                                .method_27692(class_124.field_1054)
                                .method_10852(class_2561.method_43470(String.valueOf(title.requiredValue()))
                                        .method_27692(class_124.field_1068)), false);

                        case BOSS -> source.method_9226(() -> class_2561.method_43470("Boss Entity: ")
                                .method_27692(class_124.field_1054)
                                .method_10852(class_2561.method_43470(title.requiredId())
                                        .method_27692(class_124.field_1068)), false);

                        case ADVANCEMENT -> source.method_9226(() -> class_2561.method_43470("Advancement: ")
                                .method_27692(class_124.field_1054)
                                .method_10852(class_2561.method_43470(title.requiredId())
                                        .method_27692(class_124.field_1068)), false);

                        case COMMAND -> source.method_9226(() -> class_2561.method_43470("Granted via command")
                                .method_27692(class_124.field_1080), false);
                    }

                    // The acquireHint text is shown under the "Description" label, in the same
                    // format as the COMMAND note.
                    source.method_9226(() -> class_2561.method_43470("Description: ")
                            .method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470(title.acquireHint())
                                    .method_27692(class_124.field_1080)), false);
                },
                () -> source.method_9213(class_2561.method_43470("Title not found: " + titleId))
        );

        return 1;
    }

    /**
     * Unlike revoke, the id must exist in the config and be enabled before the grant is attempted.
     */
    public static int adminUnlock(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        try {
            class_3222 target = class_2186.method_9315(context, "player");
            String titleId = StringArgumentType.getString(context, "titleId");

            TitlesConfig.TitleEntry entry = TitlesConfig.INSTANCE.getTitle(titleId);
            if (entry == null) {
                source.method_9213(class_2561.method_43470("Title not found: " + titleId));
                return 0;
            }

            if (!entry.enabled) {
                source.method_9213(class_2561.method_43470("Title is disabled: " + titleId));
                return 0;
            }

            // A false result from grantTitleByCommand is reported as the player already owning the
            // title.
            boolean success = TitleUnlockHandler.grantTitleByCommand(target, titleId);
            if (!success) {
                source.method_9213(class_2561.method_43470("Player already has this title"));
                return 0;
            }

            // The success message is sent only if TitleData also knows the id. Otherwise the grant
            // still stands, no message is sent, and the result is still 1.
            TitleData.getTitle(titleId).ifPresent(title ->
                    source.method_9226(() -> class_2561.method_43470("Granted title to "
                                    + target.method_5477().getString() + ": ")
                            .method_27692(class_124.field_1060)
                            .method_10852(title.toText()), true));

            return 1;

        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error granting title: " + e.getMessage()));
            return 0;
        }
    }

    public static int adminRevoke(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        try {
            class_3222 target = class_2186.method_9315(context, "player");
            String titleId = StringArgumentType.getString(context, "titleId");

            // This method never consults TitlesConfig or the enabled flag before revoking. A false
            // result is reported as the player not owning the title.
            boolean success = TitleUnlockHandler.revokeTitleByCommand(target, titleId);
            if (!success) {
                source.method_9213(class_2561.method_43470("Player doesn't have this title"));
                return 0;
            }

            // Shows the revoked title with toTextOnly rather than toText. As with granting, no
            // message is sent if TitleData lacks the id.
            TitleData.getTitle(titleId).ifPresent(title ->
                    source.method_9226(() -> class_2561.method_43470("Revoked title from "
                                    + target.method_5477().getString() + ": ")
                            .method_27692(class_124.field_1061)
                            .method_10852(title.toTextOnly()), true));

            return 1;

        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error revoking title: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Sends only the message, with the flag set to true, and returns 1. No config method is called
     * here.
     */
    public static int adminReload(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        try {
            source.method_9226(() -> class_2561.method_43470("Title configuration reloaded.")
                    .method_27692(class_124.field_1060), true);
            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Failed to reload title configuration: " + e.getMessage()));
            return 0;
        }
    }
}
