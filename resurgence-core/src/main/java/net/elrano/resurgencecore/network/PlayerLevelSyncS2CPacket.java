/*
 * Carries a player's level and XP as two ints. toBytes writes them, and the buffer constructor
 * reads them back, in the order level then xp, so the two sides must keep that order.
 */
package net.elrano.resurgencecore.network;

import net.minecraft.class_2540;
import net.minecraft.class_2602;

public class PlayerLevelSyncS2CPacket {
    private final int level;
    private final int xp;

    public PlayerLevelSyncS2CPacket(int level, int xp) {
        this.level = level;
        this.xp = xp;
    }

    public PlayerLevelSyncS2CPacket(class_2540 buf) {
        this.level = buf.readInt();
        this.xp = buf.readInt();
    }

    public void toBytes(class_2540 buf) {
        buf.writeInt(level);
        buf.writeInt(xp);
    }

    public void handle(class_2602 networkHandler) {
    }

    public int getLevel() {
        return level;
    }

    public int getXp() {
        return xp;
    }
}
