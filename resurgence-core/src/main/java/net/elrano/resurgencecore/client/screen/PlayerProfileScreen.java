/*
 * Draws a player profile view: a framed panel holding the local player's model, anima and faction
 * boxes, the player's name, active title and faction badge, and seven buttons that each open
 * another screen. method_25426 builds the buttons. method_25394 draws everything each frame and
 * shows level or anima tooltips on hover. The mouse handlers let the player drag the model to spin
 * it: dragging changes manualRotation, which renderPlayerModel uses as the body yaw. The pose
 * comes from the static selection held by PoseSettingsScreen, and renderPlayerModel overwrites
 * fields on the live player entity only for the draw, restoring them in a finally block.
 */
package net.elrano.resurgencecore.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgencecore.client.gui.AnimaDisplayTooltip;
import net.elrano.resurgencecore.client.gui.LevelDisplayTooltip;
import net.elrano.resurgencecore.client.render.PoseAnimation;
import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.data.client.ClientAnimaData;
import net.elrano.resurgencecore.data.client.ClientFactionData;
import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.elrano.resurgencecore.faction.Faction;
import net.elrano.resurgencecore.faction.FactionRegistry;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_308;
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

/**
 * Custom Player Profile Screen with tabbed buttons in two columns
 */
public class PlayerProfileScreen extends class_437 {

    private static final class_2960 BACKGROUND = new class_2960("resurgence-core", "textures/gui/profile_bg.png");

    private static final int BACKGROUND_WIDTH = 256;
    private static final int BACKGROUND_HEIGHT = 256;
    /**
     * Model scale input: renderPlayerModel scales by 80 * 0.8 = 64, and isMouseOverPlayerModel
     * uses half of it (40) to size its hit box.
     */
    private static final int PLAYER_MODEL_SIZE = 80;

    // Button layout
    private static final int BUTTON_WIDTH = 120;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Gap between the two columns and between rows, so each row step is BUTTON_HEIGHT +
     * BUTTON_SPACING = 28 pixels.
     */
    private static final int BUTTON_SPACING = 8;

    /**
     * Advanced by method_25393 at 30 degrees per second and wrapped by subtracting 360 once it
     * reaches 360.
     */
    private float playerRotation = 0.0f;
    /**
     * Wall-clock time of the previous tick, set in the constructor so the first tick measures from
     * screen creation.
     */
    private long lastFrameTime;
    private final List<class_4185> buttons = new ArrayList<>();

    /**
     * Timing and animation state kept across frames for the preview; renderPlayerModel reads and
     * advances lastUpdated, limbSwing and age.
     */
    private static class PlayerPose {
        float yaw = 0.0f;
        float prevYaw = 0.0f;
        int age = 0;
        /**
         * Starts at creation time, so the first animated frame advances limbSwing only by the time
         * elapsed since then.
         */
        long lastUpdated = System.currentTimeMillis();
        float limbSwing = 0.0f;
        float limbSwingAmount = 0.0f;
    }

    private final PlayerPose playerPose = new PlayerPose();
    /**
     * True between a left-click on the model area and the next left-button release; method_25403
     * only rotates while it is set.
     */
    private boolean isDraggingPlayer = false;
    private double lastDragX = 0;
    /**
     * Body yaw in degrees for the preview; it starts at 180, changes by 2 degrees per dragged
     * pixel and is never wrapped.
     */
    private float manualRotation = 180.0f;


    public PlayerProfileScreen() {
        super(class_2561.method_43471("gui.resurgence-core.profile.title"));
        this.lastFrameTime = System.currentTimeMillis();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Cleared first so that a repeated call does not keep buttons from an earlier call in the
        // list.
        buttons.clear();

        int centerX = this.field_22789 / 2;
        // Rows sit 80 pixels below centre, under the text drawn at centerY + 50 to + 88. The left
        // column ends 4 pixels left of centre (leftX = centerX - 124) and the right column starts
        // 4 pixels right of it. For example, centerX 200 gives columns spanning 76-196 and
        // 204-324. Factions is a fourth row at startY + 84, centred at centerX - 60.
        int startY = this.field_22790 / 2 + 80;

        // Left column (3 buttons)
        int leftX = centerX - BUTTON_WIDTH - BUTTON_SPACING / 2;

        // 1. Level Guide - Opens the level unlocks screen
        buttons.add(class_4185.method_46430(class_2561.method_43470("Level Guide"), button -> {
            // Each callback checks the client reference first and does nothing when it is missing.
            if (field_22787 != null) {
                field_22787.method_1507(new LevelUnlocksScreen());
            }
        }).method_46434(leftX, startY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        // 2. Titles - Opens title selection screen
        buttons.add(class_4185.method_46430(class_2561.method_43470("Titles"), button -> {
            if (field_22787 != null) {
                field_22787.method_1507(new TitleSelectionScreen());
            }
        }).method_46434(leftX, startY + BUTTON_HEIGHT + BUTTON_SPACING, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        // 3. The Codex (Lore Book) - Opens the lore book
        buttons.add(class_4185.method_46430(class_2561.method_43470("The Codex"), button -> {
            // The Codex also needs the local player entity, so the click is ignored when no player
            // is present.
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.method_1507(new LoreBookScreen(field_22787.field_1724));
            }
        }).method_46434(leftX, startY + BUTTON_HEIGHT * 2 + BUTTON_SPACING * 2, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        // Right column (3 buttons)
        int rightX = centerX + BUTTON_SPACING / 2;

        // 4. Stats - Opens vanilla statistics screen
        buttons.add(class_4185.method_46430(class_2561.method_43470("Stats"), button -> {
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.method_1507(new class_447(this, field_22787.field_1724.method_3143()));
            }
        }).method_46434(rightX, startY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        // 5. Advancements - Opens vanilla advancements screen
        buttons.add(class_4185.method_46430(class_2561.method_43470("Advancements"), button -> {
            if (field_22787 != null && field_22787.field_1761 != null && field_22787.field_1724 != null) {
                field_22787.method_1507(new class_457(field_22787.field_1724.field_3944.method_2869()));
            }
        }).method_46434(rightX, startY + BUTTON_HEIGHT + BUTTON_SPACING, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

// 6. Close - Returns to the inventory screen
        buttons.add(class_4185.method_46430(class_2561.method_43470("Close"), button -> {
            if (field_22787 != null && field_22787.field_1724 != null) {
                // Close opens a new class_490 built from the player instead of returning to any
                // stored previous screen.
                field_22787.method_1507(new class_490(field_22787.field_1724));
            }
        }).method_46434(rightX, startY + BUTTON_HEIGHT * 2 + BUTTON_SPACING * 2, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        // Factions button (centered below the two columns)
        buttons.add(class_4185.method_46430(class_2561.method_43470("Factions"), button -> {
            if (field_22787 != null) {
                field_22787.method_1507(new FactionMenuScreen());
            }
        }).method_46434(centerX - BUTTON_WIDTH / 2, startY + BUTTON_HEIGHT * 3 + BUTTON_SPACING * 3, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        // Buttons are collected into the list first so that this one loop can register them all
        // with the screen.
        for (class_4185 btn : buttons) {
            method_37063(btn);
        }
    }

    @Override
    public void method_25393() {
        super.method_25393();

        long currentTime = System.currentTimeMillis();
        // Elapsed seconds come from the wall clock, so the spin rate does not depend on tick
        // timing; e.g. 50 ms gives 0.05 s, which adds 1.5 degrees.
        float delta = (currentTime - lastFrameTime) / 1000.0f;
        lastFrameTime = currentTime;

        // Rotate player model slowly
        playerRotation += delta * 30.0f; // 30 degrees per second
        // One wrap per tick; e.g. 361.5 becomes 1.5.
        if (playerRotation >= 360.0f) {
            playerRotation -= 360.0f;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Later calls paint over earlier ones, so the panel goes first, then the model, the
        // indicator boxes, the text and finally the tooltips.
        method_25420(context);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Draw background panel for player model
        renderBackgroundPanel(context, centerX, centerY);

        // Draw player model
        renderPlayerModel(context, centerX, centerY + 25, PLAYER_MODEL_SIZE, playerRotation);

        // Draw Anima indicator on the right side
        int animaBoxSize = 30;
        // The anima box sits 70 pixels right of centre, and the faction box mirrors it with its
        // right edge at centerX - 70; both are 90 pixels above centre.
        int animaBoxX = centerX + 70;
        int animaBoxY = centerY - 90;
        renderAnimaIndicator(context, animaBoxX, animaBoxY, animaBoxSize);

        int factionBoxX = centerX - 70 - animaBoxSize;
        int factionBoxY = centerY - 90;
        renderFactionIndicator(context, factionBoxX, factionBoxY, animaBoxSize);



        // Player name overlay
        if (field_22787 != null && field_22787.field_1724 != null) {
            // Centred by measuring the name's pixel width and shifting left by half of it.
            String playerName = field_22787.field_1724.method_5477().getString();
            int nameWidth = this.field_22793.method_1727(playerName);
            context.method_51439(
                    this.field_22793,
                    class_2561.method_43470(playerName).method_27692(class_124.field_1067),
                    centerX - nameWidth / 2,
                    centerY + 50,
                    0xFFFFFF,
                    true
            );

            // Title below player name
            String activeTitle = ClientTitleData.getActiveTitle();
            // The title line appears only when an id is set and TitlesConfig knows it; an unknown
            // id draws nothing.
            if (activeTitle != null && !activeTitle.isEmpty()) {
                TitlesConfig.TitleEntry titleEntry = TitlesConfig.INSTANCE.getTitle(activeTitle);
                if (titleEntry != null) {
                    String titleText = titleEntry.icon + " " + titleEntry.displayName;
                    int titleWidth = this.field_22793.method_1727(titleText);
                    context.method_51439(
                            this.field_22793,
                            class_2561.method_43470(titleText).method_27692(class_124.field_1056),
                            centerX - titleWidth / 2,
                            centerY + 62,
                            0xFFFFFF,
                            true
                    );
                }
            }
            // Faction badge
            renderFactionBadge(context, centerX, centerY + 74);
        }

        // Render level display tooltip when hovering over player model
        if (isMouseOverPlayerModel(mouseX, mouseY, centerX, centerY - 40)) {
            // The hover test uses centerY - 40, the same centre as the drag test in method_25402,
            // so the hover area runs from centerY - 120 down to centerY.
            List<class_2561> tooltip = new ArrayList<>();
            LevelDisplayTooltip.build(tooltip);
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }

        // Anima tooltip
        if (isMouseOverAnimaBox(mouseX, mouseY, animaBoxX, animaBoxY, animaBoxSize)) {
            // Tooltip lines are filled by the builder and then drawn at the mouse position.
            List<class_2561> tooltip = new ArrayList<>();
            AnimaDisplayTooltip.build(tooltip);
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }

        // Superclass rendering runs after all of this screen's own drawing.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderBackgroundPanel(class_332 context, int centerX, int centerY) {
        // Panel background
        int panelWidth = 200;
        int panelHeight = 200;
        int panelX = centerX - panelWidth / 2;
        // The 200 by 200 panel is lifted 40 pixels, so it spans centerY - 140 to centerY + 60;
        // e.g. centerX 200 gives x from 100 to 300.
        int panelY = centerY - panelHeight / 2 - 40;

        // Semi-transparent panel
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0x88000000);

        // Panel border
        context.method_49601(panelX, panelY, panelWidth, panelHeight, 0xFFFFFFFF);

        // Corner decorations
        int cornerSize = 8;
        // Each corner gets two 8-pixel strokes, 1 pixel thick, one horizontal and one vertical,
        // drawn over the white border in a separate accent colour.
        context.method_25294(panelX, panelY, panelX + cornerSize, panelY + 1, 0xFFFFD700); // Top-left
        context.method_25294(panelX, panelY, panelX + 1, panelY + cornerSize, 0xFFFFD700);
        context.method_25294(panelX + panelWidth - cornerSize, panelY, panelX + panelWidth, panelY + 1, 0xFFFFD700); // Top-right
        context.method_25294(panelX + panelWidth - 1, panelY, panelX + panelWidth, panelY + cornerSize, 0xFFFFD700);
        context.method_25294(panelX, panelY + panelHeight - 1, panelX + cornerSize, panelY + panelHeight, 0xFFFFD700); // Bottom-left
        context.method_25294(panelX, panelY + panelHeight - cornerSize, panelX + 1, panelY + panelHeight, 0xFFFFD700);
        context.method_25294(panelX + panelWidth - cornerSize, panelY + panelHeight - 1, panelX + panelWidth, panelY + panelHeight, 0xFFFFD700); // Bottom-right
        context.method_25294(panelX + panelWidth - 1, panelY + panelHeight - cornerSize, panelX + panelWidth, panelY + panelHeight, 0xFFFFD700);
    }

    private void renderAnimaIndicator(class_332 context, int x, int y, int size) {
        // Anima values come from client-side data; a max of 0 or less gives zero fill and the
        // lowest colour band.
        int current = ClientAnimaData.getCurrentAnima();
        int max = ClientAnimaData.getMaxAnima();

        // Calculate fill percentage
        float fillPercent = max > 0 ? (float) current / max : 0f;

        // Background square (dark)
        context.method_25294(x, y, x + size, y + size, 0xAA000000);

        // Fill height (from bottom up)
        int fillHeight = (int)(size * fillPercent);
        // The fill grows upward from the bottom; e.g. 45 of 60 gives 0.75, fillHeight 22 (30 *
        // 0.75 = 22.5, truncated) and fillY = y + 8.
        int fillY = y + (size - fillHeight);

        // Fill color based on percentage
        int fillColor;
        // Bands are tested from the top down, so each lower bound is inclusive: exactly 0.75 takes
        // the first band and exactly 0.5 the second.
        if (fillPercent >= 0.75f) {
            fillColor = 0xFF00FF00; // 75% and up - Green
        } else if (fillPercent >= 0.50f) {
            fillColor = 0xFF00FFCC; // 50% and up - Cyan
        } else if (fillPercent >= 0.25f) {
            fillColor = 0xFFFFAA00; // 25% and up - Orange
        } else {
            fillColor = 0xFFFF0000; // Below 25% - Red
        }

        // Draw fill
        context.method_25294(x, fillY, x + size, y + size, fillColor);

        // Border
        context.method_49601(x, y, size, size, 0xFFFFFFFF);

        // Anima icon
        class_2960 iconTexture = new class_2960("resurgence-core", "textures/gui/anima_level_icon.png");

        int iconSize = 16;
        // Centres the 16-pixel icon in the box; with size 30 the offset is (30 - 16) / 2 = 7 on
        // each axis.
        int iconX = x + (size - iconSize) / 2;
        int iconY = y + (size - iconSize) / 2;

        // Blending is enabled only for the icon, so its transparent pixels let the fill show
        // through, and it is disabled again afterwards.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        context.method_25290(iconTexture, iconX, iconY, 0, 0, iconSize, iconSize, iconSize, iconSize);

        RenderSystem.disableBlend();
    }

    private boolean isMouseOverAnimaBox(int mouseX, int mouseY, int boxX, int boxY, int size) {
        // Both bounds are inclusive, so a 30-pixel box reacts over 31 pixels on each axis.
        return mouseX >= boxX && mouseX <= boxX + size &&
                mouseY >= boxY && mouseY <= boxY + size;
    }

    /**
     * Renders the player model with pose animation
     */
    private void renderPlayerModel(class_332 context, int x, int y, int size, float rotation) {
        // There is nothing to draw without a client and a local player.
        if (field_22787 == null || field_22787.field_1724 == null) return;

        class_742 player = field_22787.field_1724;

        // Store original player state
        float originalYaw = player.field_6283;
        // Every field this method overwrites is captured here so that the finally block can return
        // the live entity to its prior state.
        float originalHeadYaw = player.field_6241;
        float originalPitch = player.method_36455();
        float originalPrevHeadYaw = player.field_6259;
        float originalPrevBodyYaw = player.field_6220;
        int originalAge = player.field_6012;
        boolean originalSneaking = player.method_5715();

        // The try/finally restores the entity even if loading the animation or rendering throws.
        try {
            long currentTime = System.currentTimeMillis();
            net.elrano.resurgencecore.client.render.PlayerPose selectedPose = PoseSettingsScreen.getSelectedPose();

            // Calculate final yaw including manual rotation
            float finalYaw = manualRotation;

            // Set pose flags
            if (selectedPose.sneaking) {
                // Sneaking is only ever forced on; a non-sneaking pose keeps the player's current
                // state, and finally restores the original in both cases.
                player.method_5660(true);
            }

            // Get current animation
            PoseAnimation animation = selectedPose.loadAnimation();

            // Handle animation
            float animationOffset = 0f;
            // limbSwing advances by elapsed seconds times animation.speed, and the vertical bob is
            // sin(limbSwing * frequency) * amplitude; e.g. 100 ms at speed 2 adds 0.2.
            if (selectedPose.animate) {
                long deltaTime = currentTime - playerPose.lastUpdated;
                // Skips zero gaps, which occur when two frames land in the same millisecond.
                if (deltaTime > 0) {
                    playerPose.limbSwing += (deltaTime / 1000f) * animation.speed;
                    playerPose.lastUpdated = currentTime;
                }

                // Calculate animation offset for vertical movement
                animationOffset = (float) Math.sin(playerPose.limbSwing * animation.frequency) * animation.amplitude;
            } else {
                // Keeping lastUpdated current while not animating prevents a large jump in
                // limbSwing when animation is switched on later.
                playerPose.lastUpdated = currentTime;
            }

            // Update player state
            playerPose.age = (int) (currentTime / 50);
            // Age is derived from wall-clock time at one step per 50 ms (20 per second),
            // independent of game ticks.
            player.field_6012 = playerPose.age;

            // Apply rotations
            player.field_6283 = finalYaw;
            // Head yaw adds the animation's offset to the body yaw; with no animation, head and
            // body both face finalYaw.
            player.field_6241 = finalYaw + (animation != null ? animation.headYaw : 0);
            player.method_36457(animation != null ? animation.headPitch : 0);

            // The previous-frame yaw values are set to the same numbers as the current ones.
            player.field_6259 = finalYaw + (animation != null ? animation.headYaw : 0);
            player.field_6220 = finalYaw;

            // Render with transformations
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            // Moves the origin to the given screen point at a depth of 100.
            matrices.method_22904(x, y, 100.0);

            if (animation != null) {
                // The offsets and bob are applied before scaling, so they are measured in screen
                // pixels.
                matrices.method_46416(animation.offsetX, animation.offsetY + animationOffset, animation.offsetZ);
            }

            // Mirrors Z, then scales uniformly by size * 0.8; e.g. size 80 gives 64.
            matrices.method_22905(1.0f, 1.0f, -1.0f);
            float scale = size * 0.8f;
            matrices.method_22905(scale, scale, scale);

            // Applies a 180-degree rotation about the axis given by class_7833.field_40718, after
            // the scaling.
            Quaternionf rotZ180 = class_7833.field_40718.rotationDegrees(180);
            matrices.method_22907(rotZ180);

            class_308.method_24210();
            RenderSystem.enableDepthTest();

            class_898 entityRenderDispatcher = field_22787.method_1561();
            // This dispatcher setting is switched off for this draw and switched back on straight
            // after it.
            entityRenderDispatcher.method_3948(false);
            class_4597.class_4598 vertexConsumers = field_22787.method_22940().method_23000();

            // The entity is drawn at the matrix origin, so every transform above decides where it
            // appears and at what size.
            entityRenderDispatcher.method_3954(player, 0.0, 0.0, 0.0, 0.0f, 1.0f, matrices, vertexConsumers, 0xF000F0);

            // Buffered geometry is drawn out here, before depth testing is turned off and the
            // matrix is popped.
            vertexConsumers.method_22993();
            entityRenderDispatcher.method_3948(true);
            RenderSystem.disableDepthTest();
            class_308.method_24211();

            // Balances the push above so later drawing uses the untransformed stack.
            matrices.method_22909();

        } finally {
            // Restore player state
            player.field_6283 = originalYaw;
            // The remaining fields are reset to the values captured before the try.
            player.field_6241 = originalHeadYaw;
            player.method_36457(originalPitch);
            player.field_6259 = originalPrevHeadYaw;
            player.field_6220 = originalPrevBodyYaw;
            player.field_6012 = originalAge;
            player.method_5660(originalSneaking);
        }
    }

    private void renderFactionBadge(class_332 context, int centerX, int y) {
        // With no pledge, a plain "Unaligned" label is drawn centred in place of the badge.
        String pledgedId = ClientFactionData.getPledgedFaction();
        if (pledgedId == null || pledgedId.isEmpty()) {
            int textWidth = this.field_22793.method_1727("Unaligned");
            context.method_51439(this.field_22793, class_2561.method_43470("Unaligned").method_27692(class_124.field_1063),
                    centerX - textWidth / 2, y, 0x666666, false);
            return;
        }

        // An id the registry does not know draws nothing, not even the Unaligned label.
        Faction faction = FactionRegistry.get(pledgedId).orElse(null);
        if (faction == null) return;

        int rep = ClientFactionData.getRep(pledgedId);
        // The tier name is derived by the faction from the client's reputation value for that id.
        String tier = faction.getTierName(rep);

        // Draw faction icon + name + tier on one line
        String badgeIcon = faction.icon();
        String badgeLabel = " " + faction.displayName() + " - " + tier;

        int iconW = this.field_22793.method_1727(badgeIcon);
        int labelW = this.field_22793.method_1727(badgeLabel);
        // Icon and label are measured separately, drawn side by side and centred as one piece;
        // e.g. an icon 9 wide and a label 91 wide give badgeX = centerX - 50.
        int badgeWidth = iconW + labelW;
        int badgeX = centerX - badgeWidth / 2;

        context.method_51439(this.field_22793, class_2561.method_43470(badgeIcon), badgeX, y, 0xFFFFFF, true);
        context.method_51439(this.field_22793,
                class_2561.method_43470(badgeLabel).method_27694(s -> s.method_36139(faction.color())),
                badgeX + iconW, y, faction.color(), true);

        // Small reputation progress bar underneath
        int barWidth = 60;
        int barH = 3;
        int barX = centerX - barWidth / 2;
        int barY = y + 11;
        // progress scales the 60-pixel bar; e.g. 0.5 fills 30 pixels. A result of zero or less
        // draws only the dark track.
        float progress = faction.getProgressToNextTier(rep);
        context.method_25294(barX, barY, barX + barWidth, barY + barH, 0xFF333333);
        int filled = (int)(barWidth * progress);
        if (filled > 0) {
            // The faction colour is ORed with full alpha, so the fill is opaque whatever alpha
            // bits color() carries.
            context.method_25294(barX, barY, barX + filled, barY + barH, 0xFF000000 | faction.color());
        }
    }

    /**
     * Renders a small faction icon box to the left of the anima box.
     * Shows a dark background with a faction-colored border + faction icon text.
     */
    private void renderFactionIndicator(class_332 context, int x, int y, int size) {
        String pledgedId = ClientFactionData.getPledgedFaction();

        // No box is drawn at all when the player is unpledged or the faction is unknown, unlike
        // renderFactionBadge, which shows Unaligned.
        if (pledgedId == null || pledgedId.isEmpty()) return;

        Faction faction = FactionRegistry.get(pledgedId).orElse(null);
        if (faction == null) return;

        // Background
        context.method_25294(x, y, x + size, y + size, 0xAA000000);

        // Border
        context.method_49601(x, y, size, size, 0xFF000000 | faction.color());

        // Faction icon
        String icon = faction.icon();
        // Centred horizontally by measured width and vertically assuming an 8-pixel line: (30 - 8)
        // / 2 = 11.
        if (!icon.isEmpty()) {
            int iconWidth = this.field_22793.method_1727(icon);
            context.method_51439(this.field_22793, class_2561.method_43470(icon),
                    x + (size - iconWidth) / 2, y + (size - 8) / 2,
                    0xFFFFFF, true);
        }
    }

    /**
     * Check if mouse is over player model for tooltip
     */
    private boolean isMouseOverPlayerModel(int mouseX, int mouseY, int modelX, int modelY) {
        // The box spans 40 pixels either side of modelX, and runs from 80 pixels above modelY to
        // 40 pixels below it.
        int halfSize = PLAYER_MODEL_SIZE / 2;
        return mouseX >= modelX - halfSize && mouseX <= modelX + halfSize &&
                mouseY >= modelY - halfSize * 2 && mouseY <= modelY + halfSize;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Uses the same box and centre (centerY - 40) as the hover tooltip; a hit consumes the
        // click, so the superclass does not receive it.
        if (button == 0 && isMouseOverPlayerModel((int)mouseX, (int)mouseY, this.field_22789 / 2, this.field_22790 / 2 - 40)) {
            isDraggingPlayer = true;
            lastDragX = mouseX;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any left-button release ends a drag, and the event is still passed on.
        if (button == 0) {
            isDraggingPlayer = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDraggingPlayer && button == 0) {
            // Uses its own stored x instead of deltaX; each event adds 2 degrees per pixel, e.g.
            // 15 pixels to the right adds 30 degrees.
            double dragDelta = mouseX - lastDragX;
            manualRotation += (float) dragDelta * 2.0f; // Adjust sensitivity
            lastDragX = mouseX;
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

}
