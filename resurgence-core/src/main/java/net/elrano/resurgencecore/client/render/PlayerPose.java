/*
 * Describes a named player pose as fixed body-part angles plus an animate flag and a speed, with
 * seven preset instances collected in DEFAULT_POSES. Each instance can lazily load a PoseAnimation
 * through PoseAnimationLoader from the pose JSON that matches its id, and keeps it for later
 * calls. Apart from that cache, every field is final and set once in the constructor.
 */
package net.elrano.resurgencecore.client.render;

import net.minecraft.class_310;

public class PlayerPose {
    public final String id;
    public final String displayName;
    public final boolean sneaking;
    
    public final float bodyPitch;
    public final float headPitch;
    public final float headYaw;
    public final float leftArmPitch;
    public final float rightArmPitch;
    public final float leftArmYaw;
    public final float rightArmYaw;
    public final float leftLegPitch;
    public final float rightLegPitch;
    
    public final boolean animate;
    public final float animationSpeed;
    
    /**
     * Filled on the first loadAnimation call that gets a non-null result; a null result is not
     * remembered, so a later call tries loading again.
     */
    private PoseAnimation cachedAnimation;
    
    public PlayerPose(String id, String displayName, boolean sneaking,
                     float bodyPitch, float headPitch, float headYaw,
                     float leftArmPitch, float rightArmPitch, float leftArmYaw, float rightArmYaw,
                     float leftLegPitch, float rightLegPitch,
                     boolean animate, float animationSpeed) {
        this.id = id;
        this.displayName = displayName;
        this.sneaking = sneaking;
        this.bodyPitch = bodyPitch;
        this.headPitch = headPitch;
        this.headYaw = headYaw;
        this.leftArmPitch = leftArmPitch;
        this.rightArmPitch = rightArmPitch;
        this.leftArmYaw = leftArmYaw;
        this.rightArmYaw = rightArmYaw;
        this.leftLegPitch = leftLegPitch;
        this.rightLegPitch = rightLegPitch;
        this.animate = animate;
        this.animationSpeed = animationSpeed;
    }
    
    /**
     * Returns the cached animation, or loads "poses/<id>.json" using the resource manager from
     * client.method_1478(). If class_310.method_1551() or its method_1478 gives null, or the
     * loader returns null, this returns null and caches nothing. Because the presets are static
     * singletons, one loaded animation is shared by every user of that preset.
     */
    public PoseAnimation loadAnimation() {
        if (cachedAnimation == null) {
            class_310 client = class_310.method_1551();
            if (client != null && client.method_1478() != null) {
                cachedAnimation = PoseAnimationLoader.load(id, client.method_1478());
            }
        }
        return cachedAnimation;
    }
    
    /**
     * Preset arguments follow constructor order: sneaking, body pitch, head pitch, head yaw, left
     * and right arm pitch, left and right arm yaw, left and right leg pitch, animate, speed. For
     * example, BLOCKING has head yaw -20, arm pitches -90 and -20 and right arm yaw 30, and only
     * IDLE animates, at speed 0.3.
     */
    public static final PlayerPose STANDING = new PlayerPose("standing", "Standing", false,
        0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0);
    
    public static final PlayerPose IDLE = new PlayerPose("idle", "Idle Breathing", false,
        0, 0, 0, 0, 0, 0, 0, 0, 0, true, 0.3f);
    
    public static final PlayerPose SNEAKING = new PlayerPose("sneaking", "Sneaking", true,
        0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0);
    
    public static final PlayerPose T_POSE = new PlayerPose("t_pose", "T-Pose", false,
        0, 0, 0, -90, -90, 0, 0, 0, 0, false, 0);
    
    public static final PlayerPose BLOCKING = new PlayerPose("blocking", "Blocking", false,
        0, 0, -20, -90, -20, 0, 30, 0, 0, false, 0);
    
    public static final PlayerPose VICTORY = new PlayerPose("victory", "Victory", false,
        0, 0, 0, -120, -120, -20, 20, 0, 0, false, 0);
    
    public static final PlayerPose SITTING = new PlayerPose("sitting", "Sitting", false,
        0, 0, 0, -90, -90, 10, -10, -90, -90, false, 0);
    
    /**
     * Declared after the presets because static fields initialise in source order; placed earlier,
     * the array would hold nulls.
     */
    public static final PlayerPose[] DEFAULT_POSES = {
        STANDING, IDLE, SNEAKING, T_POSE, BLOCKING, VICTORY, SITTING
    };
}
