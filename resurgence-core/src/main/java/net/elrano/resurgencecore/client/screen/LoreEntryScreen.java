/*
 * Screen that shows one LoreRegistry entry by id, with a gradient title, wrapped body text and a
 * Back button that opens a new LoreBookScreen. The entry is looked up on every draw, so an id with
 * no entry shows a red notice instead.
 */
package net.elrano.resurgencecore.client.screen;

import net.elrano.resurgencecore.registry.LoreRegistry;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class LoreEntryScreen extends class_437 {
    private final class_2960 loreId;

    public LoreEntryScreen(class_2960 loreId, class_2561 title) {
        super(title);
        this.loreId = loreId;
    }

    @Override
    protected void method_25426() {
        // The button is centred horizontally, 30 pixels above the bottom edge, and the new
        // LoreBookScreen is built from the client's current player.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> {
            this.field_22787.method_1507(new LoreBookScreen(field_22787.field_1724));
        }).method_46434(this.field_22789 / 2 - 40, this.field_22790 - 30, 80, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // The body is a 240-pixel column centred on the screen, starting 50 pixels down with 12
        // pixels per wrapped line, so three lines land at y 50, 62 and 74.
        int x = this.field_22789 / 2 - 120;
        int y = 50;
        int wrapWidth = 240;

        LoreRegistry.LoreEntry entry = LoreRegistry.get(loreId);
        if (entry != null) {
            context.method_27534(this.field_22793,
                    TextAPI.Styles.getGradient(class_2561.method_43470(entry.title()), 1, 0xFFFF55, 0xFFDD00, 2), this.field_22789 / 2, 20, 0xFFFFFF);
            for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(entry.text()), wrapWidth)) {
                context.method_51430(this.field_22793, line, x, y, 0xDDDDDD, false);
                y += 12;
            }
        } else {
            context.method_27534(this.field_22793, class_2561.method_43470("Lore entry not unlocked."), this.field_22789 / 2, y, 0xFF5555);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
