package net.minecraft;

/** Stand-in for the game's vanilla particle types (ParticleTypes): only what the mod uses, doing the plain thing its name says. */
public class class_2398 {
    /**
     * None of these types is put into a registry here, whereas the game registers each one under
     * its id; here the ids only feed toString.
     */
    public static final class_2400 field_11207 = new class_2400(new class_2960("minecraft", "particle_11207"));
    public static final class_2400 field_11208 = new class_2400(new class_2960("minecraft", "particle_11208"));
    public static final class_2400 field_11211 = new class_2400(new class_2960("minecraft", "particle_11211"));
    public static final class_2400 field_11214 = new class_2400(new class_2960("minecraft", "portal"));
    public static final class_2400 field_11215 = new class_2400(new class_2960("minecraft", "particle_11215"));
    public static final class_2400 field_11216 = new class_2400(new class_2960("minecraft", "dragon_breath"));
    public static final class_2400 field_11236 = new class_2400(new class_2960("minecraft", "particle_11236"));
    public static final class_2400 field_11248 = new class_2400(new class_2960("minecraft", "particle_11248"));
    public static final class_2400 field_11251 = new class_2400(new class_2960("minecraft", "particle_11251"));
    public static final class_2400 field_23190 = new class_2400(new class_2960("minecraft", "particle_23190"));
    public static final class_2400 field_29644 = new class_2400(new class_2960("minecraft", "particle_29644"));
    public static final class_2400 field_38908 = new class_2400(new class_2960("minecraft", "sonic_boom"));
    public static final class_2400 field_43379 = new class_2400(new class_2960("minecraft", "particle_43379"));
}
