/*
 * Stores one static point count on the client; setPoints accepts any int without a range check.
 */
package net.elrano.resurgencecore.data.client;

public class ClientAbilityData {
    private static int points = 0;

    public static void setPoints(int p) { points = p; }
    public static int getPoints() { return points; }
}
