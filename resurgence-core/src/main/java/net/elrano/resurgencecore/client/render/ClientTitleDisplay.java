/*
 * Builds a player's display name prefixed with the icon of the active title from ClientTitleData,
 * falling back to method_27661 of the plain name.
 */
package net.elrano.resurgencecore.client.render;

import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.minecraft.class_2561;
import net.minecraft.class_742;

public class ClientTitleDisplay {
    public static class_2561 getDisplayName(class_742 player) {
        // The active title belongs to the local client and is not looked up per player, so every
        // player passed here gets the same icon.
        String activeId = ClientTitleData.getActiveTitle();

        if (activeId == null || activeId.isEmpty()) {
            return player.method_5477().method_27661();
        }

        TitlesConfig.TitleEntry selected = TitlesConfig.INSTANCE.getTitle(activeId);
        // Falls back when the stored id names no title or a disabled one, as well as when the id
        // is null or empty.
        if (selected == null || !selected.enabled) {
            return player.method_5477().method_27661();
        }

        return class_2561.method_43470("")
                .method_10852(class_2561.method_43470(selected.icon))
                .method_10852(class_2561.method_43470(" "))
                .method_10852(player.method_5477());
    }
}
