/*
 * Lets the player choose how their title is displayed: icon only, text only, or both. A live
 * preview of the active title next to the player's name uses the chosen mode. The choice is only
 * kept in previewMode until Apply sends it as a chat command and returns to the parent screen.
 * Cancel returns without sending. The starting mode comes from ClientTitleData.
 */
package net.elrano.resurgencecore.client.screen;

import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TitleSettingsScreen extends class_437 {
    private final class_437 parent;
    /**
     * A local choice only. The "Current:" line keeps showing ClientTitleData's mode until that
     * data changes.
     */
    private TitleDisplayMode previewMode;

    public TitleSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Title Display Settings"));
        this.parent = parent;
        this.previewMode = ClientTitleData.getDisplayMode();
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Mode selection buttons
        int buttonWidth = 100;
        int buttonHeight = 20;
        int buttonSpacing = 5;

        // Row of mode buttons
        int modeY = centerY - 50;

        // Three 100 px buttons with 5 px gaps, centered. Their left edges are centerX-155,
        // centerX-50 and centerX+55, so the row spans centerX-155 to centerX+155.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Icon Only"), button -> {
            setPreviewMode(TitleDisplayMode.ICON_ONLY);
        }).method_46434(centerX - buttonWidth - buttonSpacing - buttonWidth / 2, modeY, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Text Only"), button -> {
            setPreviewMode(TitleDisplayMode.TEXT_ONLY);
        }).method_46434(centerX - buttonWidth / 2, modeY, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Both"), button -> {
            setPreviewMode(TitleDisplayMode.BOTH);
        }).method_46434(centerX + buttonWidth / 2 + buttonSpacing, modeY, buttonWidth, buttonHeight).method_46431());

        // Apply button
        int applyY = centerY + 40;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply"), button -> {
            if (field_22787 != null && field_22787.field_1724 != null) {
                // Maps each enum constant to the word used in the command. Any new
                // TitleDisplayMode constant must be added here and to the description switch
                // below.
                String modeStr = switch (previewMode) {
                    case ICON_ONLY -> "icon";
                    case TEXT_ONLY -> "text";
                    case BOTH -> "both";
                };
                // Sends the mode as a command string through the player's field_3944 and does not
                // wait for a reply.
                field_22787.field_1724.field_3944.method_45731("resurgence title display " + modeStr);
            }
            // The screen closes back to the parent whether or not the command was sent.
            method_25419();
        }).method_46434(centerX - 50, applyY, 100, buttonHeight).method_46431());

        // Cancel button
        int cancelY = centerY + 65;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            method_25419();
        }).method_46434(centerX - 50, cancelY, 100, buttonHeight).method_46431());
    }

    private void setPreviewMode(TitleDisplayMode mode) {
        this.previewMode = mode;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // Buttons are drawn before the text, so the labels and preview render over them.
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Title
        context.method_27534(this.field_22793, this.field_22785, centerX, 20, 0xFFFFFF);

        // Current mode info
        String currentModeText = "Current: " + ClientTitleData.getDisplayMode().getDescription();
        context.method_27534(this.field_22793, class_2561.method_43470(currentModeText),
                centerX, centerY - 100, 0xAAAAAA);

        // Preview section
        context.method_27534(this.field_22793, class_2561.method_43470("Preview:"),
                centerX, centerY - 70, 0xFFFFFF);

        // Show preview with selected mode
        class_2561 previewText = ClientTitleData.getActiveTitleText(previewMode);
        if (!previewText.getString().isEmpty()) {
            class_2561 fullPreview = class_2561.method_43470("")
                    .method_10852(previewText)
                    .method_10852(class_2561.method_43470(" "))
                    .method_10852(field_22787 != null & field_22787.field_1724 != null ?
                            field_22787.field_1724.method_5477() : class_2561.method_43470("PlayerName"));

            context.method_27534(this.field_22793, fullPreview,
                    centerX, centerY - 10, 0xFFFFFF);
        } else {
            context.method_27534(this.field_22793, class_2561.method_43470("No title selected"),
                    centerX, centerY - 10, 0x888888);
        }

        // Description of selected mode
        String modeDesc = switch (previewMode) {
            case ICON_ONLY -> "Shows only the title icon";
            case TEXT_ONLY -> "Shows only the title text";
            case BOTH -> "Shows both title icon and text";
        };
        context.method_27534(this.field_22793, class_2561.method_43470(modeDesc),
                centerX, centerY + 10, 0xCCCCCC);
    }

    @Override
    public void method_25419() {
        // Both Apply and Cancel come back here, so every exit returns to the screen that opened
        // this one.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
