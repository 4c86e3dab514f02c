/*
 * Draws a profile screen that shows the local player's model turning in place, their name and
 * active title, and six outlined buttons that each open another screen or close this one.
 * method_25426 rebuilds the button list around the current centre point. method_25393 advances the
 * shared playerRotation angle from wall-clock time. method_25394 draws the panel, the model at
 * that angle, the text, the buttons and, last, a level tooltip when the pointer is over the model
 * area. method_25402 routes left clicks to the first button whose box contains the pointer.
 */
package net.elrano.resurgencecore.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgencecore.client.gui.LevelDisplayTooltip;
import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_447;
import net.minecraft.class_457;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_898;

import org.joml.Quaternionf;

/**
 * Player Profile screen. A dark panel with the player's model, name and
 * active title in the middle and six navigation buttons below it
 * (three left, three right).
 *
 * Buttons:
 *   [ Level Guide ]   |   [ Stats ]
 *   [ Titles      ]   |   [ Advancements ]
 *   [ The Codex   ]   |   [ Close ]
 */
public class PlayerProfileScreen extends class_437 {

    private static final class_2960 BACKGROUND =
        new class_2960("resurgence-core", "textures/gui/profile_bg.png");

    private static final int BACKGROUND_WIDTH = 256;
    private static final int BACKGROUND_HEIGHT = 256;
    /**
     * Used twice: as the model scale input (80 * 0.8 = 64) and as the hover box, whose half-width
     * is 40.
     */
    private static final int PLAYER_MODEL_SIZE = 80;
    private static final int BUTTON_WIDTH = 120;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Vertical gap between rows, so one row starts 20 + 8 = 28 pixels below the one above it.
     */
    private static final int BUTTON_SPACING = 8;

    /**
     * Angle in degrees, advanced by method_25393 and read on every draw, kept below 360 by
     * subtracting 360.
     */
    private float playerRotation = 0.0F;
    /**
     * Millisecond timestamp of the last rotation update, seeded in the constructor so the first
     * step is measured from when the screen was built.
     */
    private long lastFrameTime;

    /**
     * Filled by method_25426 and read by both drawing and click handling, so both see the same
     * boxes.
     */
    private final List<ProfileButton> buttons = new ArrayList<>();

    public PlayerProfileScreen() {
        super(class_2561.method_43471("gui.resurgence-core.profile.title"));
        this.lastFrameTime = System.currentTimeMillis();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // method_25426 may run more than once; without clearing, each call would append another
        // six buttons on top of the old ones.
        buttons.clear();

        int centerX = this.field_22789 / 2;
        // Rows start 80 pixels below the centre; with field_22790 = 240, startY is 200 and the
        // three rows sit at 200, 228 and 256.
        int startY = this.field_22790 / 2 + 80;

        // The left column ends 4 pixels left of centre and the right column starts 4 pixels right
        // of it, leaving an 8-pixel gap; with centerX = 200 the columns span 76–196 and 204–324.
        int leftX = centerX - BUTTON_WIDTH - 4;
        buttons.add(new ProfileButton(leftX, startY, BUTTON_WIDTH, BUTTON_HEIGHT,
            class_2561.method_43470("Level Guide"), 0x55FF55, () -> {
            if (this.field_22787 != null) this.field_22787.method_1507(new LevelUnlocksScreen());
        }));
        buttons.add(new ProfileButton(leftX, startY + BUTTON_HEIGHT + BUTTON_SPACING,
            BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("Titles"), 0xFFD700, () -> {
            if (this.field_22787 != null) this.field_22787.method_1507(new TitleSelectionScreen());
        }));
        buttons.add(new ProfileButton(leftX, startY + (BUTTON_HEIGHT + BUTTON_SPACING) * 2,
            BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("The Codex"), 0xAA00FF, () -> {
            // LoreBookScreen takes field_1724, so without it the click does nothing.
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.method_1507(new LoreBookScreen(this.field_22787.field_1724));
            }
        }));

        int rightX = centerX + 4;
        buttons.add(new ProfileButton(rightX, startY, BUTTON_WIDTH, BUTTON_HEIGHT,
            class_2561.method_43470("Stats"), 0x3399FF, () -> {
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.method_1507(new class_447(this, this.field_22787.field_1724.method_3143()));
            }
        }));
        buttons.add(new ProfileButton(rightX, startY + BUTTON_HEIGHT + BUTTON_SPACING,
            BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("Advancements"), 0xFF5555, () -> {
            // All three values must be non-null before the screen is opened; otherwise the click
            // is silently ignored.
            if (this.field_22787 != null && this.field_22787.field_1761 != null
                    && this.field_22787.field_1724 != null) {
                this.field_22787.method_1507(new class_457(
                    this.field_22787.field_1724.field_3944.method_2869()));
            }
        }));
        buttons.add(new ProfileButton(rightX, startY + (BUTTON_HEIGHT + BUTTON_SPACING) * 2,
            BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("Close"), 0x777777, this::method_25419));
    }

    @Override
    public void method_25393() {
        super.method_25393();
        long currentTime = System.currentTimeMillis();
        // Elapsed time in seconds; for example 50 ms gives 0.05 s, which adds 0.05 * 30 = 1.5
        // degrees, so one full turn takes 12 seconds.
        float deltaTime = (currentTime - lastFrameTime) / 1000.0F;
        lastFrameTime = currentTime;
        playerRotation += deltaTime * 30.0F;
        if (playerRotation >= 360.0F) playerRotation -= 360.0F;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawing order decides layering: later calls paint over earlier ones, which is why the
        // tooltip comes after the buttons.
        this.method_25420(context);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        renderBackgroundPanel(context, centerX, centerY);

        // Player model in the middle.
        renderPlayerModel(context, centerX, centerY + 25, PLAYER_MODEL_SIZE, playerRotation);

        // Name and title are skipped entirely when there is no field_1724.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            String playerName = this.field_22787.field_1724.method_5477().getString();
            // Text is centred by subtracting half its measured width, using integer division; a
            // width of 45 shifts it 22 pixels left.
            int nameWidth = this.field_22793.method_1727(playerName);
            context.method_51439(this.field_22793,
                class_2561.method_43470(playerName).method_27692(class_124.field_1067),
                centerX - nameWidth / 2, centerY + 50, 0xFFFFFF, true);

            String activeTitle = ClientTitleData.getActiveTitle();
            // A title is shown only when the stored id is non-empty and TitlesConfig has an entry
            // for it; unknown ids draw nothing.
            if (activeTitle != null && !activeTitle.isEmpty()) {
                TitlesConfig.TitleEntry titleEntry = TitlesConfig.INSTANCE.getTitle(activeTitle);
                if (titleEntry != null) {
                    String titleText = titleEntry.icon + " " + titleEntry.displayName;
                    int titleWidth = this.field_22793.method_1727(titleText);
                    context.method_51439(this.field_22793,
                        class_2561.method_43470(titleText).method_27692(class_124.field_1056),
                        centerX - titleWidth / 2, centerY + 62, 0xFFFFFF, true);
                }
            }
        }

        for (ProfileButton button : buttons) {
            button.render(context, mouseX, mouseY, this.field_22793);
        }

        // Tooltip when hovering over the player model.
        if (isMouseOverPlayerModel(mouseX, mouseY, centerX, centerY - 40)) {
            List<class_2561> tooltip = new ArrayList<>();
            LevelDisplayTooltip.build(tooltip);
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** Dark panel with a white 1px outline and gold corner accents. */
    private void renderBackgroundPanel(class_332 context, int centerX, int centerY) {
        int panelWidth = 200;
        int panelHeight = 200;
        int panelX = centerX - panelWidth / 2;
        // The panel is a 200-pixel square raised 40 pixels above the centre; with centerY = 150 it
        // spans y 10 to 210.
        int panelY = centerY - panelHeight / 2 - 40;

        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0x88000000);
        context.method_49601(panelX, panelY, panelWidth, panelHeight, 0xFFFFFFFF);

        int cornerSize = 8;
        int gold = 0xFFFFD700;
        // Each corner gets two 1-pixel-thick, 8-pixel-long strips, one horizontal and one
        // vertical, forming an L; the eight calls cover the four corners.
        context.method_25294(panelX, panelY, panelX + cornerSize, panelY + 1, gold);
        context.method_25294(panelX, panelY, panelX + 1, panelY + cornerSize, gold);
        context.method_25294(panelX + panelWidth - cornerSize, panelY, panelX + panelWidth, panelY + 1, gold);
        context.method_25294(panelX + panelWidth - 1, panelY, panelX + panelWidth, panelY + cornerSize, gold);
        context.method_25294(panelX, panelY + panelHeight - 1, panelX + cornerSize, panelY + panelHeight, gold);
        context.method_25294(panelX, panelY + panelHeight - cornerSize, panelX + 1, panelY + panelHeight, gold);
        context.method_25294(panelX + panelWidth - cornerSize, panelY + panelHeight - 1,
            panelX + panelWidth, panelY + panelHeight, gold);
        context.method_25294(panelX + panelWidth - 1, panelY + panelHeight - cornerSize,
            panelX + panelWidth, panelY + panelHeight, gold);
    }

    private void renderPlayerModel(class_332 context, int x, int y, int size, float rotation) {
        // Without a player there is nothing to draw, and the orientation fields below could not be
        // read.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return;

        class_742 player = this.field_22787.field_1724;
        // These five orientation values are overwritten for the draw and must be put back, because
        // the same player object is used outside this screen.
        float originalYaw = player.field_6283;
        float originalHeadYaw = player.field_6241;
        float originalPitch = player.method_36455();
        float originalPrevHeadYaw = player.field_6259;
        float originalPrevBodyYaw = player.field_6220;

        try {
            // The previous-tick copies are set too, so all five values agree on the one display
            // angle, and pitch is forced level.
            player.field_6283 = rotation;
            player.field_6241 = rotation;
            player.method_36457(0.0F);
            player.field_6259 = rotation;
            player.field_6220 = rotation;

            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            matrices.method_22904(x, y, 100.0D);
            matrices.method_22905(1.0F, 1.0F, -1.0F);
            // Scale the model relative to the requested size.
            float scale = size * 0.8F;
            // Uniform scale of size * 0.8, which is 64 for the default size of 80.
            matrices.method_22905(scale, scale, scale);

            Quaternionf rotZ180 = class_7833.field_40718.rotationDegrees(180.0F);
            matrices.method_22907(rotZ180);

            class_308.method_24210();
            RenderSystem.enableDepthTest();

            class_898 dispatcher = this.field_22787.method_1561();
            // Switched off only for this draw and switched back on after the buffered output is
            // flushed.
            dispatcher.method_3948(false);
            class_4597.class_4598 immediate =
                this.field_22787.method_22940().method_23000();

            dispatcher.method_3954(player, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, matrices, immediate, 0xF000F0);
            immediate.method_22993();

            dispatcher.method_3948(true);
            RenderSystem.disableDepthTest();
            class_308.method_24211();

            matrices.method_22909();
        } finally {
            // Restoring in finally puts the player's real orientation back even if rendering
            // throws.
            player.field_6283 = originalYaw;
            player.field_6241 = originalHeadYaw;
            player.method_36457(originalPitch);
            player.field_6259 = originalPrevHeadYaw;
            player.field_6220 = originalPrevBodyYaw;
        }
    }

    private boolean isMouseOverPlayerModel(int mouseX, int mouseY, int modelX, int modelY) {
        int halfSize = PLAYER_MODEL_SIZE / 2;
        return mouseX >= modelX - halfSize && mouseX <= modelX + halfSize
            && mouseY >= modelY - halfSize * 2 && mouseY <= modelY + halfSize;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; the double coordinates are truncated, so 76.9 checks as
        // 76.
        if (button == 0) {
            for (ProfileButton btn : buttons) {
                if (btn.isMouseOver((int) mouseX, (int) mouseY)) {
                    btn.onClick();
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() { return false; }

    /** Minimal flat button with a coloured outline and hover highlight. */
    private static class ProfileButton {
        private final int x, y, width, height;
        private final class_2561 label;
        private final int color;
        private final Runnable onClick;

        public ProfileButton(int x, int y, int width, int height, class_2561 label, int color, Runnable onClick) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            this.label = label; this.color = color; this.onClick = onClick;
        }

        public void render(class_332 context, int mouseX, int mouseY, class_327 textRenderer) {
            boolean hovered = isMouseOver(mouseX, mouseY);
            int bgColor = hovered ? 0xAA000000 : 0x77000000;
            context.method_25294(x, y, x + width, y + height, bgColor);
            // brighten returns RGB without alpha, so alpha is forced to opaque; for 0x3399FF it
            // gives red 51 + 204 * 0.3 = 112 and green 153 + 102 * 0.3 = 183, so the border
            // becomes 0xFF70B7FF.
            int borderColor = (hovered ? brighten(color, 0.3F) : color) | 0xFF000000;
            context.method_49601(x, y, width, height, borderColor);
            if (hovered) {
                // Inside the border, the hover tint reuses the button colour at alpha 0x22,
                // keeping the text readable.
                context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1,
                    (color & 0x00FFFFFF) | 0x22000000);
            }
            int labelWidth = textRenderer.method_27525(label);
            int labelX = x + (width - labelWidth) / 2;
            // Treats the label as 8 pixels tall; in a 20-pixel button it starts (20 - 8) / 2 = 6
            // pixels down.
            int labelY = y + (height - 8) / 2;
            context.method_51439(textRenderer, label, labelX, labelY,
                hovered ? 0xFFFFFF : 0xCCCCCC, true);
        }

        public boolean isMouseOver(int mouseX, int mouseY) {
            // Both edges are inclusive, so a 120-wide button accepts 121 pixel columns; the
            // 8-pixel spacing keeps neighbouring boxes from overlapping.
            return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
        }

        public void onClick() {
            // A null action makes the click a no-op, yet method_25402 still reports it as handled.
            if (onClick != null) onClick.run();
        }

        private int brighten(int color, float factor) {
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            // Moves each channel the given fraction of the way toward 255; with factor at most 1
            // the cap never lowers a value.
            r = Math.min(255, (int)(r + (255 - r) * factor));
            g = Math.min(255, (int)(g + (255 - g) * factor));
            b = Math.min(255, (int)(b + (255 - b) * factor));
            // Only the three colour channels are packed back, so any alpha in the input is
            // dropped.
            return (r << 16) | (g << 8) | b;
        }
    }
}
