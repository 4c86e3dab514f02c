package net.minecraft;

/** Stand-in for the game's client play network handler (ClientPlayNetworkHandler): the client's link to the single-player server. */
public class class_634 {
    private final class_3222 serverPlayer;
    private final class_632 advancementHandler;

    public class_634(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.advancementHandler = new class_632(serverPlayer);
    }

    /** sendChatCommand: the server runs the command (no leading slash) as the player. */
    public void method_45731(String command) {
        serverPlayer.method_5682().executeCommand(serverPlayer.method_5682().playerSource(serverPlayer), command);
    }

    /** getAdvancementHandler */
    public class_632 method_2869() {
        return advancementHandler;
    }
}
