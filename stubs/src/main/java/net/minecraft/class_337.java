package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's boss bar HUD (BossBarHud): draws the name of each boss bar shown. */
public class class_337 {
    /** The boss bars on screen (their names), in order. */
    public final List<class_2561> bars = new ArrayList<>();

    /** render */
    public void method_1796(class_332 context) {
        // Only the names are recorded; the game also draws each bar's progress.
        for (class_2561 bar : bars) context.drawnText.add("[boss bar] " + class_327.plain(bar.getString()));
    }
}
