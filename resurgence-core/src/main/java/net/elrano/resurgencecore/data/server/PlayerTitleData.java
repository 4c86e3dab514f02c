/*
 * Stores each player's title state under a "resurgence_titles" compound: the active title id, the
 * unlocked id list and a display mode name. It loads that compound from a persistent-data helper
 * found by reflection. Every public method follows the same pattern: it reads through getData,
 * edits the compound and writes it back through saveData, which calls getRoot again and replaces
 * ROOT_KEY before saveRoot. It then sends the matching packet so the client mirrors the server.
 * When the helper cannot be loaded, getRoot hands out a fresh compound on each call and saveRoot
 * does nothing, so changes are not kept between calls.
 */
package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PlayerTitleData {
    /**
     * These keys name the stored fields, and the client-facing packets carry the same values.
     * Renaming a key makes existing saved data unreadable.
     */
    private static final String ROOT_KEY = "resurgence_titles";
    private static final String FIELD_ACTIVE_TITLE = "active_title";
    private static final String FIELD_UNLOCKED_TITLES = "unlocked_titles";
    private static final String FIELD_DISPLAY_MODE = "display_mode";

    // ====================
    // ACTIVE TITLE
    // ====================

    public static String getActiveTitle(class_3222 player) {
        // getData seeds this field with an empty string, so the empty string means "no active
        // title".
        class_2487 data = getData(player);
        return data.method_10558(FIELD_ACTIVE_TITLE);
    }

    public static boolean setActiveTitle(class_3222 player, String titleId) {
        // An empty id skips the unlock check, and clearActiveTitle relies on that to clear the
        // title. Any other id must be in the unlocked set first.
        if (!titleId.isEmpty() && !hasUnlockedTitle(player, titleId)) {
            player.method_7353(class_2561.method_43470("§cYou haven't unlocked this title yet!"), false);
            return false;
        }

        // The value is saved before the sync packet and the chat message go out, so both reflect
        // stored state. A title that is unlocked but now disabled is still stored; it just
        // produces no confirmation message.
        class_2487 data = getData(player);
        data.method_10582(FIELD_ACTIVE_TITLE, titleId);
        saveData(player, data);
        sendTitleUpdate(player, titleId);

        if (!titleId.isEmpty()) {
            TitleData.getTitle(titleId).ifPresent(title ->
                    player.method_7353(class_2561.method_43470("§aActive title set to: ").method_10852(title.toText()), false)
            );
        } else {
            player.method_7353(class_2561.method_43470("§aTitle cleared."), false);
        }
        return true;
    }

    public static void clearActiveTitle(class_3222 player) {
        setActiveTitle(player, "");
    }

    // ====================
    // DISPLAY MODE
    // ====================

    public static TitleDisplayMode getDisplayMode(class_3222 player) {
        // getData does not seed the display mode, and fromString maps a missing or empty value to
        // ICON_ONLY.
        class_2487 data = getData(player);
        String mode = data.method_10558(FIELD_DISPLAY_MODE);
        return TitleDisplayMode.fromString(mode);
    }

    public static void setDisplayMode(class_3222 player, TitleDisplayMode mode) {
        class_2487 data = getData(player);
        data.method_10582(FIELD_DISPLAY_MODE, mode.name());
        saveData(player, data);
        sendDisplayModeUpdate(player, mode);
        player.method_7353(class_2561.method_43470("§aTitle display mode set to: §e" + mode.getDescription()), true);
    }

    /**
     * Steps through the cycle defined by TitleDisplayMode.next, for example ICON_ONLY to
     * TEXT_ONLY. setDisplayMode then saves it, syncs it and shows the chat message.
     */
    public static void cycleDisplayMode(class_3222 player) {
        TitleDisplayMode current = getDisplayMode(player);
        TitleDisplayMode next = current.next();
        setDisplayMode(player, next);
    }

    // ====================
    // UNLOCKED TITLES
    // ====================

    public static Set<String> getUnlockedTitles(class_3222 player) {
        class_2487 data = getData(player);
        // Copies the stored list into a HashSet, so duplicate entries collapse. The caller gets a
        // new set, and editing it does not change storage.
        class_2499 list = data.method_10554(FIELD_UNLOCKED_TITLES, 8);
        Set<String> unlocked = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            unlocked.add(list.method_10608(i));
        }
        return unlocked;
    }

    public static boolean hasUnlockedTitle(class_3222 player, String titleId) {
        return getUnlockedTitles(player).contains(titleId);
    }

    public static boolean unlockTitle(class_3222 player, String titleId) {
        // Returns false for an id that is already unlocked, so repeated calls send no extra
        // message or packet. The id is not checked against the config here.
        if (hasUnlockedTitle(player, titleId)) return false;

        Set<String> unlocked = getUnlockedTitles(player);
        unlocked.add(titleId);

        class_2487 data = getData(player);
        // The list is rebuilt from the HashSet on every write, so the stored order follows the
        // hashing order rather than the order in which titles were unlocked.
        class_2499 list = new class_2499();
        unlocked.forEach(id -> list.add(class_2519.method_23256(id)));
        data.method_10566(FIELD_UNLOCKED_TITLES, list);
        saveData(player, data);

        TitleData.getTitle(titleId).ifPresent(title ->
                player.method_7353(class_2561.method_43470("§6§l✦ Title Unlocked: §r").method_10852(title.toText()), false)
        );
        sendUnlockedTitlesUpdate(player);
        return true;
    }

    public static void revokeTitle(class_3222 player, String titleId) {
        // Removing an id that is not present still rewrites the list and resends the unlocked set.
        // The active title field is not touched.
        Set<String> unlocked = getUnlockedTitles(player);
        unlocked.remove(titleId);

        class_2487 data = getData(player);
        class_2499 list = new class_2499();
        unlocked.forEach(id -> list.add(class_2519.method_23256(id)));
        data.method_10566(FIELD_UNLOCKED_TITLES, list);
        saveData(player, data);
        sendUnlockedTitlesUpdate(player);
    }

    public static void checkAndUnlockLevelTitles(class_3222 player) {
        int level = PlayerLevelData.getLevel(player);
        // getAllTitles already drops disabled titles. For example, at level 10 with LEVEL titles
        // needing 5, 10 and 15, the first two go through unlockTitle, which skips any that are
        // already unlocked.
        TitleData.getAllTitles().stream()
                .filter(title -> title.unlockType() == TitlesConfig.TitleUnlockType.LEVEL)
                .filter(title -> title.requiredValue() <= level)
                .forEach(title -> unlockTitle(player, title.id()));
    }

    // ====================
    // DISPLAY NAME
    // ====================

    public static class_2561 getDisplayName(class_3222 player) {
        String titleId = getActiveTitle(player);
        // With no active title, a copy of the player's name is returned, and no display-mode
        // lookup is done.
        if (titleId.isEmpty()) {
            return player.method_5477().method_27661();
        }

        TitleDisplayMode mode = getDisplayMode(player);
        // Builds an empty root and appends the title part chosen by mode, then a single space,
        // then the player's name. In TEXT_ONLY mode that gives the coloured name, a space and the
        // player name. If the stored id no longer resolves, it falls back to the plain name copy.
        return TitleData.getTitle(titleId).map(title -> {
            class_2561 titleText = switch (mode) {
                case ICON_ONLY -> title.toIconOnly();
                case TEXT_ONLY -> title.toTextOnly();
                case BOTH -> title.toText();
            };
            return class_2561.method_43470("")
                    .method_10852(titleText)
                    .method_10852(class_2561.method_43470(" "))
                    .method_10852(player.method_5477());
        }).orElse(player.method_5477().method_27661());
    }

    // ====================
    // ROOT HELPERS
    // ====================

    private static class_2487 getRoot(class_3222 player) {
        // Resolves the helper by class name at runtime, so this code works whether or not that
        // library is on the classpath. It makes sure ROOT_KEY holds a compound so that getData's
        // lookup finds one.
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", class_3222.class);
            Object raw = getMethod.invoke(null, player);
            if (raw instanceof class_2487 compound) {
                if (!compound.method_10545(ROOT_KEY)) {
                    compound.method_10566(ROOT_KEY, new class_2487());
                }
                return compound;
            }
        } catch (Exception ignored) {
            // Fallback when the persistent data helper is unavailable
            class_2487 fallback = new class_2487();
            fallback.method_10566(ROOT_KEY, new class_2487());
            return fallback;
        }
        // Ultimate fallback
        class_2487 empty = new class_2487();
        empty.method_10566(ROOT_KEY, new class_2487());
        return empty;
    }

    /**
     * Mirrors getRoot's reflective lookup. Any failure, including a missing class or an invocation
     * error, is swallowed.
     */
    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            setMethod.invoke(null, player, root);
        } catch (Exception ignored) {
            // no-op (persistence is best-effort here)
        }
    }

    private static class_2487 getData(class_3222 player) {
        class_2487 root = getRoot(player);
        class_2487 data = root.method_10562(ROOT_KEY);

        // Seeds the active-title and unlocked-list defaults so readers always find both fields.
        // The display mode is left to fromString's fallback.
        if (!data.method_10545(FIELD_ACTIVE_TITLE)) {
            data.method_10582(FIELD_ACTIVE_TITLE, "");
        }
        if (!data.method_10545(FIELD_UNLOCKED_TITLES)) {
            data.method_10566(FIELD_UNLOCKED_TITLES, new class_2499());
        }
        return data;
    }

    private static void saveData(class_3222 player, class_2487 data) {
        // Fetches the root again rather than reusing the one getData saw. ROOT_KEY is then
        // replaced with the edited compound before the whole root is written back.
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }

    // ====================
    // NETWORKING (SERVER SEND)
    // ====================

    private static void sendTitleUpdate(class_3222 player, String titleId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(titleId);
        ServerPlayNetworking.send(player, NetworkHandler.TITLE_SYNC_CHANNEL, buf);
    }

    private static void sendUnlockedTitlesUpdate(class_3222 player) {
        Set<String> unlocked = getUnlockedTitles(player);
        class_2540 buf = PacketByteBufs.create();
        // The size is written as an int followed by one string per id, so the client reader must
        // read a count and then that many strings, in the same order.
        buf.writeInt(unlocked.size());
        unlocked.forEach(buf::method_10814);
        ServerPlayNetworking.send(player, NetworkHandler.UNLOCKED_TITLES_SYNC_CHANNEL, buf);
    }

    private static void sendDisplayModeUpdate(class_3222 player, TitleDisplayMode mode) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(mode.name());
        ServerPlayNetworking.send(player, NetworkHandler.TITLE_DISPLAY_MODE_SYNC_CHANNEL, buf);
    }

    /**
     * Sends all three packets, active title, unlocked set and display mode, with values read from
     * storage. It uses the same channels as the individual updates.
     */
    public static void syncToClient(class_3222 player) {
        sendTitleUpdate(player, getActiveTitle(player));
        sendUnlockedTitlesUpdate(player);
        sendDisplayModeUpdate(player, getDisplayMode(player));
    }
}
