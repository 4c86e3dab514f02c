/*
 * Shows the local player's profile: a translucent panel with gold corner marks, the player model
 * spinning in place, the player's name and active title, and six navigation buttons in two columns
 * below the panel. The tick method advances playerRotation from wall-clock time, and render reads
 * it each frame. renderPlayerModel briefly writes that angle into the live player entity's
 * orientation fields and puts the saved values back in a finally block, so the entity is left as
 * it was. Hovering over a box above the model shows a tooltip filled by LevelDisplayTooltip.
 * ProfileButton is a self-drawn button type whose border brightens on hover.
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
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_447;
import net.minecraft.class_457;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_490;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_898;

import org.joml.Quaternionf;

public class PlayerProfileScreen extends class_437 {
    private static final class_2960 BACKGROUND = new class_2960("resurgence-core", "textures/gui/profile_bg.png");
    private static final int BACKGROUND_WIDTH = 256;
    private static final int BACKGROUND_HEIGHT = 256;
    /**
     * Sets both the model's draw scale (80*0.8 = 64) and the size of the hover box used for the
     * tooltip.
     */
    private static final int PLAYER_MODEL_SIZE = 80;
    private static final int BUTTON_WIDTH = 120;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_SPACING = 8;

    /**
     * Model yaw in degrees, kept in [0, 360) by the wrap in the tick method.
     */
    private float playerRotation = 0;
    /**
     * Set in the constructor, so the first tick measures its time from when the screen was
     * created.
     */
    private long lastFrameTime;
    /**
     * Filled on every init pass and cleared first, so re-running init (for example on resize) does
     * not stack duplicate buttons in the list.
     */
    private final List<class_4185> buttons = new ArrayList<>();

    public PlayerProfileScreen() {
        super(class_2561.method_43471("gui.resurgence-core.profile.title"));
        this.lastFrameTime = System.currentTimeMillis();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        buttons.clear();

        int centerX = field_22789 / 2;
        // Buttons start 80 px below vertical center and step down by BUTTON_HEIGHT +
        // BUTTON_SPACING = 28 px per row.
        int startY = field_22790 / 2 + 80;

        // Left column: Level Guide, Titles, The Codex
        int leftColumnX = centerX - BUTTON_WIDTH - 4;
        // leftColumnX = centerX - 124 and rightColumnX = centerX + 4, which leaves an 8 px gap
        // around center. With centerX 427 the columns start at x 303 and 431.
        buttons.add(class_4185.method_46430(class_2561.method_43470("Level Guide"), button -> {
                    // Every button action checks the client before switching screens. Buttons that
                    // need the player entity also check field_1724.
                    if (field_22787 != null) {
                        field_22787.method_1507(new LevelUnlocksScreen());
                    }
                })
                .method_46434(leftColumnX, startY, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        buttons.add(class_4185.method_46430(class_2561.method_43470("Titles"), button -> {
                    if (field_22787 != null) {
                        field_22787.method_1507(new TitleSelectionScreen());
                    }
                })
                .method_46434(leftColumnX, startY + BUTTON_HEIGHT + BUTTON_SPACING, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        buttons.add(class_4185.method_46430(class_2561.method_43470("The Codex"), button -> {
                    if (field_22787 != null && field_22787.field_1724 != null) {
                        // LoreBookScreen is built from the current player, so this button does
                        // nothing while there is no player.
                        field_22787.method_1507(new LoreBookScreen(field_22787.field_1724));
                    }
                })
                .method_46434(leftColumnX, startY + (BUTTON_HEIGHT + BUTTON_SPACING) * 2, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        // Right column: Stats, Advancements, Close
        int rightColumnX = centerX + 4;
        buttons.add(class_4185.method_46430(class_2561.method_43470("Stats"), button -> {
                    if (field_22787 != null && field_22787.field_1724 != null) {
                        // Passes this screen as the first argument to class_447, together with a
                        // value taken from the player.
                        field_22787.method_1507(new class_447(this, field_22787.field_1724.method_3143()));
                    }
                })
                .method_46434(rightColumnX, startY, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        buttons.add(class_4185.method_46430(class_2561.method_43470("Advancements"), button -> {
                    // This runs only when field_1761 and the player are both non-null, even though
                    // the screen is built from the player's field_3944.
                    if (field_22787 != null && field_22787.field_1761 != null && field_22787.field_1724 != null) {
                        field_22787.method_1507(new class_457(field_22787.field_1724.field_3944.method_2869()));
                    }
                })
                .method_46434(rightColumnX, startY + BUTTON_HEIGHT + BUTTON_SPACING, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        buttons.add(class_4185.method_46430(class_2561.method_43470("Close"), button -> {
                    if (field_22787 != null && field_22787.field_1724 != null) {
                        // Close does not clear the screen. It replaces this screen with a
                        // class_490 built for the player.
                        field_22787.method_1507(new class_490(field_22787.field_1724));
                    }
                })
                .method_46434(rightColumnX, startY + (BUTTON_HEIGHT + BUTTON_SPACING) * 2, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        // Add buttons to the screen
        for (class_4185 btn : buttons) {
            // Registers each button with the screen so it gets drawn and receives input.
            method_37063(btn);
        }
    }

    @Override
    public void method_25393() {
        super.method_25393();

        // Player rotation
        long currentTime = System.currentTimeMillis();
        // The spin speed comes from real elapsed milliseconds, not from tick count. At 30 degrees
        // per second, a 50 ms gap adds 1.5 degrees.
        float delta = (currentTime - lastFrameTime) / 1000.0f;
        lastFrameTime = currentTime;
        playerRotation += delta * 30.0f;
        // One subtraction of 360 brings a normal small step back into [0, 360).
        if (playerRotation >= 360)
            playerRotation -= 360;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background and panel are drawn first, and the superclass render (the buttons) last, so
        // the buttons sit on top.
        method_25420(context);

        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        // Draw background panel
        renderBackgroundPanel(context, centerX, centerY);

        // Draw 3D player model
        renderPlayerModel(context, centerX, centerY + 25, PLAYER_MODEL_SIZE, playerRotation);

        // Draw player name and active title
        if (field_22787 != null && field_22787.field_1724 != null) {
            // The name's pixel width is measured so it can be drawn centered at centerX, 50 px
            // below center.
            String playerName = field_22787.field_1724.method_5477().getString();
            int nameWidth = field_22793.method_1727(playerName);
            context.method_51439(
                    field_22793,
                    class_2561.method_43470(playerName).method_27692(class_124.field_1067),
                    centerX - nameWidth / 2,
                    centerY + 50,
                    0xFFFFFF,
                    true
            );

            String activeTitle = ClientTitleData.getActiveTitle();
            // A null or empty active title skips the title line entirely.
            if (activeTitle != null && !activeTitle.isEmpty()) {
                TitlesConfig.TitleEntry titleEntry = TitlesConfig.INSTANCE.getTitle(activeTitle);
                // A title id that TitlesConfig does not know also draws nothing.
                if (titleEntry != null) {
                    // The line is the title's icon, a space, then its display name, centered 12 px
                    // below the player name.
                    String titleText = titleEntry.icon + " " + titleEntry.displayName;
                    int titleWidth = field_22793.method_1727(titleText);
                    context.method_51439(
                            field_22793,
                            class_2561.method_43470(titleText).method_27692(class_124.field_1056),
                            centerX - titleWidth / 2,
                            centerY + 62,
                            0xFFFFFF,
                            true
                    );
                }
            }
        }

        // Render tooltip for player model if hovered
        if (isMouseOverPlayerModel(mouseX, mouseY, centerX, centerY - 40)) {
            // The hover box is anchored at centerY - 40, which is the panel's vertical center, and
            // not at the model's draw position (centerY + 25).
            List<class_2561> tooltip = new ArrayList<>();
            // build fills the list in place, and the list is then drawn at the mouse.
            LevelDisplayTooltip.build(tooltip);
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }

        // Render buttons
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderBackgroundPanel(class_332 context, int centerX, int centerY) {
        int panelWidth = 200;
        int panelHeight = 200;
        int panelX = centerX - panelWidth / 2;
        // The panel is 200x200, centered horizontally and shifted up 40. With centerY 240 it spans
        // y 100 to 300.
        int panelY = centerY - panelHeight / 2 - 40;

        // Translucent panel background
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0x88000000);

        // Panel border
        context.method_49601(panelX, panelY, panelWidth, panelHeight, 0xFFFFFFFF);

        // Fancy border corners
        int cornerSize = 8;
        // Opaque ARGB color used for all eight corner strips.
        int cornerColor = 0xFFFFD700;

        // Each corner gets two 1 px strips of length 8, one horizontal and one vertical, forming
        // an L. Right and bottom strips start at panelWidth-1 or panelHeight-1 so they stay inside
        // the outline.
        context.method_25294(panelX, panelY, panelX + cornerSize, panelY + 1, cornerColor);
        context.method_25294(panelX, panelY, panelX + 1, panelY + cornerSize, cornerColor);

        context.method_25294(panelX + panelWidth - cornerSize, panelY, panelX + panelWidth, panelY + 1, cornerColor);
        context.method_25294(panelX + panelWidth - 1, panelY, panelX + panelWidth, panelY + cornerSize, cornerColor);

        context.method_25294(panelX, panelY + panelHeight - 1, panelX + cornerSize, panelY + panelHeight, cornerColor);
        context.method_25294(panelX, panelY + panelHeight - cornerSize, panelX + 1, panelY + panelHeight, cornerColor);

        context.method_25294(panelX + panelWidth - cornerSize, panelY + panelHeight - 1, panelX + panelWidth, panelY + panelHeight, cornerColor);
        context.method_25294(panelX + panelWidth - 1, panelY + panelHeight - cornerSize, panelX + panelWidth, panelY + panelHeight, cornerColor);
    }

    private void renderPlayerModel(class_332 context, int x, int y, int size, float rotation) {
        // Without a client player there is nothing to draw, and the method returns before touching
        // any state.
        if (field_22787 == null || field_22787.field_1724 == null) return;

        class_742 player = field_22787.field_1724;
        // Five orientation values are saved here because the try block overwrites all of them. The
        // finally block restores them even if drawing throws.
        float originalYaw = player.field_6283;
        float originalHeadYaw = player.field_6241;
        float originalPitch = player.method_36455();
        float originalPrevHeadYaw = player.field_6259;
        float originalPrevBodyYaw = player.field_6220;

        try {
            // Body yaw, head yaw and both previous-frame yaws all get the same angle, so head and
            // body face the same way, and any blend between previous and current values gives that
            // same angle.
            player.field_6283 = rotation;
            player.field_6241 = rotation;
            player.method_36457(0.0F);
            player.field_6259 = rotation;
            player.field_6220 = rotation;

            class_4587 matrices = context.method_51448();
            // Pushes the matrix stack. The matching pop comes after all drawing.
            matrices.method_22903();

            // Moves the origin to the model's screen position and to z 100.
            matrices.method_22904(x, y, 100.0);
            // Negates the z axis before the uniform scale by size * 0.8.
            matrices.method_22905(1.0F, 1.0F, -1.0F);
            float scale = size * 0.8F;
            matrices.method_22905(scale, scale, scale);

            // Applies a 180-degree rotation about class_7833.field_40718 before drawing.
            Quaternionf rotZ180 = class_7833.field_40718.rotationDegrees(180.0F);
            matrices.method_22907(rotZ180);

            // These two class_308 calls bracket the entity draw, and the state is switched back at
            // the end.
            class_308.method_24210();
            // Depth testing is enabled only for the model draw and disabled again afterwards.
            RenderSystem.enableDepthTest();

            class_898 dispatcher = field_22787.method_1561();
            // Sets the dispatcher flag to false for this draw and back to true afterwards, so
            // later world rendering sees it as it was.
            dispatcher.method_3948(false);

            class_4597.class_4598 immediate = field_22787.method_22940().method_23000();
            // The entity is drawn at the origin of the transformed stack with yaw 0, partial tick
            // 1 and the fixed light value 0xF000F0.
            dispatcher.method_3954(player, 0.0, 0.0, 0.0, 0.0F, 1.0F, matrices, immediate, 0xF000F0);
            // Flushes the buffered geometry now, while this matrix and render state are still in
            // effect.
            immediate.method_22993();

            dispatcher.method_3948(true);
            RenderSystem.disableDepthTest();
            class_308.method_24211();

            matrices.method_22909();
        } finally {
            player.field_6283 = originalYaw;
            player.field_6241 = originalHeadYaw;
            player.method_36457(originalPitch);
            player.field_6259 = originalPrevHeadYaw;
            player.field_6220 = originalPrevBodyYaw;
        }
    }

    /**
     * Inclusive hit box that reaches one model size above the anchor and half a size below it, and
     * half a size to each side. With anchor (427, 200) it covers x 387..467 and y 120..240.
     */
    private boolean isMouseOverPlayerModel(int mouseX, int mouseY, int modelX, int modelY) {
        int halfSize = PLAYER_MODEL_SIZE / 2;
        return mouseX >= modelX - halfSize && mouseX <= modelX + halfSize &&
                mouseY >= modelY - halfSize * 2 && mouseY <= modelY + halfSize;
    }

    @Override
    public boolean method_25421() {
        // Returns false.
        return false;
    }

    /**
     * Holds its own bounds, label, accent color and click action, and draws itself with hover
     * feedback.
     */
    private static class ProfileButton {
        private final int x, y, width, height;
        private final class_2561 label;
        private final int color;
        private final Runnable onClick;

        public ProfileButton(int x, int y, int width, int height, class_2561 label, int color, Runnable onClick) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.label = label;
            this.color = color;
            this.onClick = onClick;
        }

        public void render(class_332 context, int mouseX, int mouseY, class_327 textRenderer) {
            boolean hovered = isMouseOver(mouseX, mouseY);

            // The hovered background uses a higher alpha (0xAA) than the idle one (0x77), so it
            // looks darker.
            int bgColor = hovered ? 0xAA000000 : 0x77000000;
            context.method_25294(x, y, x + width, y + height, bgColor);

            // brighten returns RGB with alpha 0, so ORing in 0xFF000000 makes the border opaque in
            // both states.
            int borderColor = (hovered ? brighten(color, 0.3f) : color) | 0xFF000000;
            context.method_49601(x, y, width, height, borderColor);

            if (hovered) {
                // The hover fill reuses the accent's RGB with a low 0x22 alpha, drawn inside the 1
                // px border.
                context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, (color & 0xFFFFFF) | 0x22000000);
            }

            int labelWidth = textRenderer.method_27525(label);
            // Centers the label. The 8 in the y formula is taken as the text height, so a 20 px
            // button puts the label at y + 6.
            int labelX = x + (width - labelWidth) / 2;
            int labelY = y + (height - 8) / 2;

            context.method_51439(
                    textRenderer,
                    label,
                    labelX,
                    labelY,
                    hovered ? 0xFFFFFF : 0xCCCCCC,
                    true
            );
        }

        public boolean isMouseOver(int mouseX, int mouseY) {
            // Inclusive on all edges, matching the fill rectangle's extent.
            return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
        }

        public void onClick() {
            // The click action may be null, and in that case a click does nothing.
            if (onClick != null) {
                onClick.run();
            }
        }

        /**
         * Moves each channel toward 255 by factor of its remaining distance. For r = 100 and
         * factor 0.3, that gives 100 + 155*0.3 = 146.5, truncated to 146. The input alpha is
         * dropped.
         */
        private int brighten(int color, float factor) {
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;

            r = Math.min(255, (int) (r + (255 - r) * factor));
            g = Math.min(255, (int) (g + (255 - g) * factor));
            b = Math.min(255, (int) (b + (255 - b) * factor));

            return (r << 16) | (g << 8) | b;
        }
    }
}
