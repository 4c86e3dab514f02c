/*
 * Lets the player pick one of PlayerPose.DEFAULT_POSES. The choice lives in a static field, so it
 * outlives this screen and is what PlayerProfileScreen reads through getSelectedPose when drawing
 * its model. Each pose gets a button whose label is ticked when that pose is the current choice,
 * and Done returns to the screen given to the constructor.
 */
package net.elrano.resurgencecore.client.screen;

import net.elrano.resurgencecore.client.render.PlayerPose;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class PoseSettingsScreen extends class_437 {

    private final class_437 parent;
    /**
     * Shared by all instances and starts as IDLE; setSelectedPose replaces it without any checks.
     */
    private static PlayerPose selectedPose = PlayerPose.IDLE;

    public PoseSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Player Pose Settings"));
        this.parent = parent;
    }

    public static PlayerPose getSelectedPose() {
        return selectedPose;
    }

    public static void setSelectedPose(PlayerPose pose) {
        selectedPose = pose;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 2 - 80;
        int buttonWidth = 150;
        int buttonHeight = 20;
        int spacing = 25;

        int index = 0;
        for (PlayerPose pose : PlayerPose.DEFAULT_POSES) {
            int yPos = startY + index * spacing;

            // Labels compare by reference, so only the exact instance stored in selectedPose gets
            // the tick.
            class_4185 button = class_4185.method_46430(
                    class_2561.method_43470(pose.displayName + (selectedPose == pose ? " ✓" : "")),
                    btn -> {
                        selectedPose = pose;
                        // Re-running the initialiser rebuilds the labels so the tick moves to the
                        // pose just chosen.
                        this.method_25426(); // Refresh to update checkmarks
                    }
            ).method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight).method_46431();

            this.method_37063(button);
            index++;
        }

        // Back button
        class_4185 backButton = class_4185.method_46430(
                class_2561.method_43470("Done"),
                btn -> {
                    if (field_22787 != null) {
                        field_22787.method_1507(parent);
                    }
                }
        ).method_46434(centerX - buttonWidth / 2, startY + PlayerPose.DEFAULT_POSES.length * spacing + 10, buttonWidth, buttonHeight).method_46431();

        // Done sits 10 pixels below the last pose slot; e.g. with 4 poses it is placed at startY +
        // 110.
        this.method_37063(backButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // Title
        int titleWidth = this.field_22793.method_1727("Select Player Pose");
        // The title is drawn 20 pixels above the first pose button.
        context.method_51433(this.field_22793, "Select Player Pose", this.field_22789 / 2 - titleWidth / 2, this.field_22790 / 2 - 100, 0xFFFFFF, true);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
