/*
 * Defines an item that teaches the one edict named by edictId when used. Use records the unlock on
 * the client in ClientEdictData and on the server in EdictData. The server side also plays a
 * sound, sends a chat message and consumes one item. The tooltip reads the edict's EdictsConfig
 * entry, keyed by the id's path, and reveals the meaning and name only after the client record
 * marks the edict unlocked. Crafting binds the stack through CharacterBound.
 */
package net.elrano.resurgencecore.item.edicts;

import java.util.List;

import net.elrano.resurgencecore.config.edicts.EdictsConfig;
import net.elrano.resurgencecore.data.client.ClientEdictData;
import net.elrano.resurgencecore.data.server.EdictData;
import net.elrano.resurgencecore.item.core.CharacterBound;
import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class EdictItem extends class_1792 implements CharacterBound {
    private final class_2960 edictId;
    private static final EdictsConfig CONFIG = EdictsConfig.INSTANCE;

    public EdictItem(class_1792.class_1793 settings, class_2960 edictId) {
        super(settings);
        this.edictId = edictId;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The tooltip reads only ClientEdictData, so this local update is what switches this
        // client's tooltip to the revealed form.
        if (world.field_9236 && !ClientEdictData.isUnlocked(edictId)) {
            ClientEdictData.unlockEdict(edictId);
        }

        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {

            if (!EdictData.isUnlocked((class_3222) user, edictId)) {
                EdictData.unlockEdict((class_3222) user, edictId);

                // Passing null as the player excludes no one, so the user hears the sound as well.
                world.method_8396(null, serverPlayer.method_24515(),
                        class_3417.field_14703, class_3419.field_15248, 1.0f, 1.0f);

                EdictsConfig.EdictEntry entry = CONFIG.entries.get(edictId.method_12832());
                // Without a config entry the id's path is used instead. For example, path "ember"
                // with no entry gives "Edict of ember unlocked!".
                String name = (entry != null) ? entry.name : edictId.method_12832();

                serverPlayer.method_7353(class_2561.method_43470("§aEdict of " + name + " unlocked!"), false);

                // Only a first unlock consumes the item, removing one from the held stack.
                stack.method_7934(1);
                return class_1271.method_29237(stack, world.field_9236);
            } else {
                serverPlayer.method_7353(class_2561.method_43470("§7You already know this Edict."), false);
                // An edict the player already knows leaves the stack untouched, and the use fails.
                return class_1271.method_22430(stack);
            }
        }
        // Reached on the client, and on the server when the user is not a server player.
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_1657 player = class_310.method_1551().field_1724;

        EdictsConfig.EdictEntry entry = CONFIG.entries.get(edictId.method_12832());

        // With no config entry the tooltip is this single line, so the entry's fields are never
        // read.
        if (entry == null) {
            tooltip.add(class_2561.method_43470("§7Unknown Edict Data"));
            return;
        }

        boolean unlocked = false;
        // When there is no local player, the edict is shown as locked.
        if (player != null) {
            unlocked = ClientEdictData.isUnlocked(edictId);
        }

        class_5250 UNLOCKED = TextAPI.Styles.getGradient(
                class_2561.method_43470(entry.name), 1, getGradient(stack)[0], getGradient(stack)[1],2.0f);

        class_5250 LOCKED = TextAPI.Styles.getGradient(
                class_2561.method_43470("???"), 1, getGradient(stack)[0], getGradient(stack)[1],2.0f);

        // Both branches add five lines in the same layout. The locked branch replaces the meaning,
        // the phrase and the name with fixed text and "???".
        if (unlocked) {
            tooltip.add(class_2561.method_43470("§7Meaning: §f" + entry.meaning));
            tooltip.add(class_2561.method_43470("§8\"" + entry.phrase + "\""));
            tooltip.add(class_2561.method_43470(" "));
            tooltip.add(class_2561.method_43470(entry.symbol + " ").method_10852(UNLOCKED));
            tooltip.add(class_2561.method_43470(" "));
        } else {
            tooltip.add(class_2561.method_43470("§7Unknown Glyph"));
            tooltip.add(class_2561.method_43470("§8Its meaning eludes you..."));
            tooltip.add(class_2561.method_43470(" "));
            tooltip.add(class_2561.method_43470(entry.symbol + " ").method_10852(LOCKED));
            tooltip.add(class_2561.method_43470(" "));
        }
    }

    public class_2960 getEdictId() {
        return edictId;
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        // The discovery message below is sent on every call. bind adds its own message only on the
        // server, and only for a stack that is not yet bound.
        CharacterBound.bind(stack, world, player);

        class_5250 TEXT =  class_2561.method_43470(
                "Edict Discovered!").method_10862(
                class_2583.field_24360.method_36139(0xFFFF55).method_10982(true));

        player.method_7353(TEXT, false);
        super.method_7843(stack, world, player);
    }

    /**
     * The name methods pass null here, so an override must accept a null stack.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[] { 0x8A65A3,0x6E4D89 };
    }

    @Override
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(
                class_2561.method_43471(this.method_7876()), 1, getGradient(null)[0], getGradient(null)[1],2.0f);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(
                class_2561.method_43471(this.method_7876()), 1, getGradient(null)[0], getGradient(null)[1],2.0f);
    }
}
