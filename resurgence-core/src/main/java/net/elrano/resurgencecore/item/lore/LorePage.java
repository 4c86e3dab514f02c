/*
 * Implements a lore page whose stack tag holds a LoreId key. On method_7836 with world.field_9236
 * false, it resolves that key through LoreRegistry. If both the id and the entry exist and
 * LoreData reports the lore as still locked for the player, it unlocks the lore in LoreData and
 * ClientLoreData. It then sends a chat message naming the entry, with hover text, and takes one
 * page from the stack. The tooltip shows the entry's title when the key resolves, followed by a
 * gradient block. method_7843 binds the stack and sends a discovery message before the parent
 * runs.
 */
package net.elrano.resurgencecore.item.lore;

import java.util.List;

import net.elrano.resurgencecore.data.client.ClientLoreData;
import net.elrano.resurgencecore.data.server.LoreData;
import net.elrano.resurgencecore.item.core.CharacterBound;
import net.elrano.resurgencecore.item.core.ItemWithExtendableTooltip;
import net.elrano.resurgencecore.registry.LoreRegistry;
import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class LorePage extends ItemWithExtendableTooltip implements CharacterBound {
    public LorePage(class_1792.class_1793 settings) {
        super(settings);
    }
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            // The cast expects every user reaching this branch to be a class_3222; any other
            // class_1657 would throw ClassCastException.
            class_3222 player = (class_3222) user;
            String loreKey = stack.method_7948().method_10558("LoreId");

            // A key that reads as empty skips all unlocking, so the page stays in hand and nothing
            // is sent.
            if (!loreKey.isEmpty()) {
                class_2960 loreId = LoreRegistry.getId(loreKey);
                // The key is resolved twice: once for the id that LoreData uses and once for the
                // entry whose title goes in the message. A null from either lookup stops the
                // unlock.
                LoreRegistry.LoreEntry entry = LoreRegistry.getByKey(loreKey);

                // Checking isUnlocked first makes a repeat use of an already known page do
                // nothing: no message is sent and the page is not consumed.
                if (loreId != null && entry != null && !LoreData.isUnlocked(player, loreId)) {
                    LoreData.unlockLore(player, loreId);
                    ClientLoreData.unlock(loreId);

                    class_2561 HOVER_TEXT = class_2561.method_43470("This lore entry can now be viewed in the Lore Book").method_10862(class_2583.field_24360.method_10977(class_124.field_1065));
                    class_2568 HOVER = new class_2568(class_2568.class_5247.field_24342, HOVER_TEXT);
                    // Only the title carries the 0xFFFF55 colour, bold weight and hover text; the
                    // "New lore entry unlocked: " prefix keeps the default style.
                    class_5250 UNLOCKED = class_2561.method_43470("New lore entry unlocked: ").method_10852(
                            class_2561.method_43470(entry.title()).method_10862(class_2583.field_24360.method_36139(0xFFFF55).method_10982(true).method_10949(HOVER)));

                    player.method_7353(UNLOCKED, false);
                    // A page is consumed only after a successful unlock.
                    stack.method_7934(1);
                }
            }
        }
        // The same stack object is returned whether or not it was reduced.
        return class_1271.method_29237(stack, world.field_9236);
    }
    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Unlike the use path, the key is passed straight to getByKey without an emptiness check;
        // when that returns null, no title line is added.
        String loreKey = stack.method_7948().method_10558("LoreId");
        LoreRegistry.LoreEntry entry = LoreRegistry.getByKey(loreKey);

        if (entry != null) {
            class_5250 text = class_2561.method_43470(entry.title()).method_27692(class_124.field_1080);
            tooltip.add(text);
        }
        // This block is appended without calling super.method_7851, so unlike QuestItem and
        // Runestone no parent tooltip lines come first.
        class_5250 LORE = TextAPI.Styles.getGradient(
                class_2561.method_43471("item.resurgence-core.lore_page_tooltip"), 1,
                this.getGradient(stack)[0], this.getGradient(stack)[1], 2);

        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uf978 ").method_10852(LORE));
        tooltip.add(class_2561.method_43470(" "));
    }
    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        // The stack is bound before the discovery message and before the parent's method_7843; no
        // world.field_9236 check guards the message.
        CharacterBound.bind(stack, world, player);
        class_5250 TEXT = class_2561.method_43470("Lore Page Discovered!").method_10862(class_2583.field_24360.method_36139(0xFFFF55).method_10982(true));
        player.method_7353(TEXT, false);
        super.method_7843(stack, world, player);
    }
    /**
     * The first gradient colour matches the 0xFFFF55 used in the unlock and discovery messages.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[] {
                0xFFFF55,
                0xFFDD00
        };
    }
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, this.getGradient(null)[0], this.getGradient(null)[1], 2);
    }
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, this.getGradient(null)[0], this.getGradient(null)[1], 2);
    }
}
