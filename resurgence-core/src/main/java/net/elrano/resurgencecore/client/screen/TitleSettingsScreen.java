/*
 * Client screen where the player picks a title display mode and sees a preview of it before
 * sending it to the server. The constructor seeds previewMode from ClientTitleData, and the three
 * mode buttons change only that field. method_25394 redraws the preview from it each frame. Apply
 * turns previewMode into the word accepted by "resurgence title display" and issues that command
 * through the client player, then closes. Cancel just closes, and closing returns to the parent
 * screen.
 */
package net.elrano.resurgencecore.client.screen;

import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * GUI for configuring title display settings.
 */
public class TitleSettingsScreen extends class_437 {
    /**
     * Screen shown again by method_25419 when this one closes.
     */
    private final class_437 parent;
    /**
     * Local choice only; nothing here writes it to ClientTitleData, so the "Current:" line keeps
     * showing the stored mode while the player tries others.
     */
    private TitleDisplayMode previewMode;

    public TitleSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Title Display Settings"));
        this.parent = parent;
        // Starting from the stored mode means pressing Apply straight away resends the mode
        // already in use.
        this.previewMode = ClientTitleData.getDisplayMode();
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // With a width of 400, centerX is 200, so the three 100-wide mode buttons start at x 45,
        // 150 and 255, leaving 5-pixel gaps between them.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Row heights
        int modeRowY = centerY - 50;
        int applyY = centerY + 40;
        int cancelY = centerY + 65;

        // Mode selection buttons - Icon Only, Text Only, Both
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Icon Only"),
            btn -> setPreviewMode(TitleDisplayMode.ICON_ONLY)
        ).method_46434(centerX - 155, modeRowY, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Text Only"),
            btn -> setPreviewMode(TitleDisplayMode.TEXT_ONLY)
        ).method_46434(centerX - 50, modeRowY, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Both"),
            btn -> setPreviewMode(TitleDisplayMode.BOTH)
        ).method_46434(centerX + 55, modeRowY, 100, 20).method_46431());

        // Apply button
        class_4185 applyButton = class_4185.method_46430(class_2561.method_43470("Apply"),
            btn -> {
                // Send update to server
                if (this.field_22787 != null &&
                    this.field_22787.field_1724 != null) {
                    // These words must match the cases in ResurgenceCommand.setDisplayMode. The
                    // switch has no default, so a new TitleDisplayMode constant makes it fail to
                    // compile until a case is added.
                    String modeStr = switch (previewMode) {
                        case ICON_ONLY -> "icon";
                        case TEXT_ONLY -> "text";
                        case BOTH -> "both";
                    };
                    // Runs only when both a client and a client player exist.
                    this.field_22787.field_1724.field_3944.method_45731(
                        "resurgence title display " + modeStr
                    );
                }
                // The screen closes even when no command could be sent.
                this.method_25419();
            })
            .method_46434(centerX - 50, applyY, 100, 20)
            .method_46431();

        this.method_37063(applyButton);

        // Cancel button
        class_4185 cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"),
            btn -> this.method_25419())
            .method_46434(centerX - 50, cancelY, 100, 20)
            .method_46431();

        this.method_37063(cancelButton);
    }

    private void setPreviewMode(TitleDisplayMode mode) {
        this.previewMode = mode;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background first, then the widgets through super, then the text below, so the labels are
        // drawn on top.
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Title
        context.method_27534(this.field_22793, this.field_22785, centerX, 20, 0xFFFFFF);

        // Current mode display
        String currentModeText = "Current: " + ClientTitleData.getDisplayMode().getDescription();
        context.method_27534(this.field_22793, class_2561.method_43470(currentModeText), centerX, centerY - 100, 0xAAAAAA);

        // Preview label
        context.method_27534(this.field_22793, class_2561.method_43470("Preview:"), centerX, centerY - 70, 0xFFFFFF);

        // Preview the title with current mode
        class_2561 previewText = ClientTitleData.getActiveTitleText(previewMode);
        // An empty title text means no title to preview, so a grey placeholder is shown instead.
        if (!previewText.getString().isEmpty()) {
            // Show preview with player name
            class_2561 fullPreview = class_2561.method_43470("")
                .method_10852(previewText)
                .method_10852(class_2561.method_43470(" "))
                .method_10852(this.field_22787 != null && this.field_22787.field_1724 != null
                    ? this.field_22787.field_1724.method_5477()
                    : class_2561.method_43470("PlayerName"));

            context.method_27534(this.field_22793, fullPreview, centerX, centerY - 10, 0xFFFFFF);
        } else {
            context.method_27534(this.field_22793, class_2561.method_43470("No title selected"), centerX, centerY - 10, 0x888888);
        }

        // Description
        String modeDesc = switch (previewMode) {
            case ICON_ONLY -> "Shows only the title icon";
            case TEXT_ONLY -> "Shows only the title text";
            case BOTH -> "Shows both title icon and text";
        };
        context.method_27534(this.field_22793, class_2561.method_43470(modeDesc), centerX, centerY + 10, 0xCCCCCC);
    }

    /**
     * Overridden so closing goes back to the parent screen; with no client set, nothing happens.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
