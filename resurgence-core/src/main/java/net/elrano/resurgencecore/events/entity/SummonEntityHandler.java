/*
 * Holds one static hook that takes a player and a hand and returns nothing.
 */
package net.elrano.resurgencecore.events.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;

public class SummonEntityHandler {
    public static void summonEntity(class_1657 player, class_1268 hand) {
    }
}
