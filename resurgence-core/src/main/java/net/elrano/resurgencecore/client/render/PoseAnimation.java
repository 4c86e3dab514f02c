/*
 * Mutable holder that Gson fills from a pose JSON file; keys missing from the file keep the
 * defaults set here, such as disabled and amplitude 0.2.
 */
package net.elrano.resurgencecore.client.render;

public class PoseAnimation {
    public boolean enabled = false;
    public float speed = 1.0f;
    public float frequency = 1.0f;
    public float amplitude = 0.2f;
    
    public float headYaw = 0;
    public float headPitch = 0;
    public float leftArmPitch = 0;
    public float rightArmPitch = 0;
    public float leftArmYaw = 0;
    public float rightArmYaw = 0;
    public float leftLegPitch = 0;
    public float rightLegPitch = 0;
    public float offsetX = 0;
    public float offsetY = 0;
    public float offsetZ = 0;
}
