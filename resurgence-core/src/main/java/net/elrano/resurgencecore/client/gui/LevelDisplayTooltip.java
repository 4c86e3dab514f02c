/*
 * Appends a player stats block to a tooltip list, using only client-side cached data. The block
 * holds a level line capped at 99, with a progress bar below the cap, then one line per attribute
 * whose value exceeds 1, then a line for the pledged god from the affinities data. Two
 * LinkedHashMaps fix the order of the attribute lines and pair each label with its icon glyph.
 * Spacer lines separate the sections.
 */
package net.elrano.resurgencecore.client.gui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.data.client.PlayerAttributeClientData;
import net.elrano.slimesapi.api.text.TextAPI;
import net.elrano.slimesapi.util.ColorUtils;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class LevelDisplayTooltip {

    private LevelDisplayTooltip() {}

    public static void build(List<class_2561> tooltip) {
        int playerLevel = ClientLevelData.getLevel();

        // The displayed level is capped. A cached level of 120 shows as "99 MAX" and gets no
        // progress bar.
        if (playerLevel > 99) playerLevel = 99;

        // It starts as empty text so the level line is built the same way whether or not the "
        // MAX" suffix is appended.
        class_2561 maxLevel = class_2561.method_43473();

        if (playerLevel == 99)
            maxLevel = class_2561.method_43470(" MAX");

        tooltip.add(class_2561.method_43470(" "));

        tooltip.add(
                class_2561.method_43470("§8• ")
                        .method_10852(TextAPI.Styles.getGradient(class_2561.method_43470("Level: "), 1, 0x044146, 0x02630D, 2f)
                                .method_10852(class_2561.method_43470(" " + playerLevel).method_10862(class_2583.field_24360.method_36139(0xC416).method_10982(true)))
                        ).method_10852(maxLevel)
        );

        // At the cap the progress bar is left out entirely; 18 is passed to the client level data
        // to build the bar.
        if (playerLevel != 99)
            tooltip.add(ClientLevelData.getProgressBar(18));

        tooltip.add(class_2561.method_43470(" "));

        // The suppliers are the keys and the labels are the values; insertion order sets the order
        // of the lines. Each method reference is a distinct object, so no put replaces another.
        Map<Supplier<Optional<Double>>, String> attributes = new LinkedHashMap<>();

        attributes.put(PlayerAttributeClientData::getHealth, "Max Health");
        attributes.put(PlayerAttributeClientData::getArmor, "Armor");
        attributes.put(PlayerAttributeClientData::getAttack, "Melee Damage");
        attributes.put(PlayerAttributeClientData::getAtkSpeed, "Attack Speed");
        attributes.put(PlayerAttributeClientData::getRanged, "Ranged Damage");

        attributes.put(PlayerAttributeClientData::getAqua, "Aqua Power");
        attributes.put(PlayerAttributeClientData::getArcane, "Arcane Power");
        attributes.put(PlayerAttributeClientData::getFire, "Fire Power");
        attributes.put(PlayerAttributeClientData::getFrost, "Frost Power");
        attributes.put(PlayerAttributeClientData::getHoly, "Holy Power");
        attributes.put(PlayerAttributeClientData::getLightning, "Lightning Power");
        attributes.put(PlayerAttributeClientData::getSoul, "Soul Power");
        attributes.put(PlayerAttributeClientData::getTerra, "Terra Power");
        attributes.put(PlayerAttributeClientData::getWind, "Wind Power");

        attributes.put(PlayerAttributeClientData::getRage, "Rage Power");
        attributes.put(PlayerAttributeClientData::getLifesteal, "Lifesteal");

        // Glyphs are looked up by the exact label strings used above. A label with no entry here
        // would print as "null" through string concatenation, so the two maps must stay in step.
        Map<String, String> icons = new LinkedHashMap<>();

        icons.put("Max Health", "\uf946");
        icons.put("Armor", "\uf945");
        icons.put("Melee Damage", "\uf943");
        icons.put("Attack Speed", "\uf944");
        icons.put("Ranged Damage", "\uf955");

        icons.put("Aqua Power", "\uf974");
        icons.put("Arcane Power", "\uf951");
        icons.put("Fire Power", "\uf950");
        icons.put("Frost Power", "\uf952");
        icons.put("Holy Power", "\uf957");
        icons.put("Lightning Power", "\uf959");
        icons.put("Soul Power", "\uf958");
        icons.put("Terra Power", "\uf973");
        icons.put("Wind Power", "\uf972");

        icons.put("Rage Power", "\uf989");
        icons.put("Lifesteal", "\uf988");

        for (Map.Entry<Supplier<Optional<Double>>, String> entry : attributes.entrySet()) {
            String statName = entry.getValue();
            // An empty Optional adds no line. The check is strictly greater than 1, so 1.0 is
            // hidden while 1.04 shows as "+1.0", because the format keeps one decimal.
            entry.getKey().get().ifPresent(value -> {
                if(value > 1)
                    tooltip.add(class_2561.method_43470(icons.get(statName) + " §7+" + String.format("%.1f", value) + " " + statName).method_10862(class_2583.field_24360.method_36139(0xFFFFFF)));
            });
        }

        tooltip.add(class_2561.method_43470(" "));

        // The pledge section needs a local player. Without one, only the trailing spacer is added.
        class_746 player = class_310.method_1551().field_1724;

        if (player != null) {

            String pledgedGod = ClientRepData.getPledgedGod();

            // There are three outcomes: a known god gets a gradient line, an unrecognised id is
            // shown raw in gray, and a null or empty id shows "No God Pledged".
            if (pledgedGod != null && !pledgedGod.isEmpty()) {

                God god = God.fromId(pledgedGod);
                if (god != null) {

                    // The second gradient stop comes from ColorUtils.interpolate, given the god's
                    // bar colour, 0 and 0.4. The gradient runs from the bar colour to that result.
                    int barColorDark = ColorUtils.interpolate(god.barColor(), 0, 0.4);

                    tooltip.add(class_2561.method_43470(god.icon() + " ")
                            .method_10852(TextAPI.Styles.getGradient(class_2561.method_43470("Pledged to: " + god.displayName()), 1, god.barColor(), barColorDark, 2f)));
                } else
                    tooltip.add(class_2561.method_43470("\uf979" + " Pledged to: " + pledgedGod).method_10862(class_2583.field_24360.method_36139(0xAAAAAA)));
            } else
                tooltip.add(class_2561.method_43470("\uf979" + " No God Pledged").method_10862(class_2583.field_24360.method_36139(0xAAAAAA)));
        }

        tooltip.add(class_2561.method_43470(" "));
    }
}
