/*
 * Registers a custom tooltip border frame with the tooltip mod "legendarytooltips", and only when
 * the Fabric loader reports that mod as loaded.
 */
package net.elrano.resurgencecore.client.gui;

import com.anthonyhilyard.legendarytooltips.config.LegendaryTooltipsConfig;
import com.anthonyhilyard.prism.util.ColorUtil;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public class Tooltips {

    public static void register() {

        if(FabricLoader.getInstance().isModLoaded("legendarytooltips")) {

            // The three suppliers build ARGB colors: two opaque grays (110 and 60 per channel) and
            // a near-black at alpha 230. The index 0, the value 9999 and the empty list are passed
            // as they stand.
            LegendaryTooltipsConfig.INSTANCE.addFrameDefinition(new class_2960("resurgence-core", "textures/gui/borders/resurgence.png"),
                    0, () -> ColorUtil.combineARGB(255, 110, 110, 110), () -> ColorUtil.combineARGB(255, 60, 60, 60) , () -> ColorUtil.combineARGB(230, 10, 10, 10),
                    9999, List.of());

        }

    }

}
