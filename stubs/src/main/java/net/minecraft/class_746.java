package net.minecraft;

import java.util.Collection;

/** Stand-in for the game's local client player (ClientPlayerEntity): mirrors the server player (same name, UUID, inventory; its attributes, health, effects; messages go to it). */
public class class_746 extends class_742 {
    /** networkHandler */
    public final class_634 field_3944;
    private final class_3222 serverPlayer;

    public class_746(class_638 world, class_3222 serverPlayer, class_634 networkHandler) {
        super(world, serverPlayer.method_5820(), serverPlayer.method_5667(), serverPlayer.method_31548());
        this.serverPlayer = serverPlayer;
        this.field_3944 = networkHandler;
        syncFromServer();
    }

    /** The server player this client player shows. */
    public class_3222 serverPlayer() {
        return serverPlayer;
    }

    /** Takes the server player's position, rotation and experience level (the client tick calls this). */
    public void syncFromServer() {
        method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                serverPlayer.method_36454(), serverPlayer.method_36455());
        experienceLevel = serverPlayer.experienceLevel;
    }

    /** getStatHandler: the server player's statistics. */
    public class_3442 method_3143() {
        // The game's client player keeps its own statistics handler, filled from statistics
        // packets; this one returns the server player's live handler.
        return serverPlayer.method_14248();
    }

    /** playSound: heard by this client only (recorded by the client world). */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        method_37908().method_8486(method_23317(), method_23318(), method_23321(), sound, category, volume, pitch, false);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // The game's client player shows the message itself, in chat or on the action bar. Here it
        // is passed to the server player instead.
        serverPlayer.method_7353(message, overlay);
    }

    @Override
    public class_5131 getAttributes() {
        // The game's client player keeps its own attributes, health and effects, updated by
        // packets. These overrides read the server player's live values instead. While the
        // superclass constructor runs, the field is still null, so they fall back to the
        // superclass then.
        return serverPlayer == null ? super.getAttributes() : serverPlayer.getAttributes();
    }

    @Override
    public class_1324 method_5996(class_1320 attribute) {
        return serverPlayer == null ? super.method_5996(attribute) : serverPlayer.method_5996(attribute);
    }

    @Override
    public double method_26825(class_1320 attribute) {
        return serverPlayer == null ? super.method_26825(attribute) : serverPlayer.method_26825(attribute);
    }

    @Override
    public float method_6032() {
        return serverPlayer == null ? super.method_6032() : serverPlayer.method_6032();
    }

    @Override
    public float method_6063() {
        return serverPlayer == null ? super.method_6063() : serverPlayer.method_6063();
    }

    @Override
    public class_1293 method_6112(class_1291 type) {
        return serverPlayer == null ? super.method_6112(type) : serverPlayer.method_6112(type);
    }

    @Override
    public boolean method_6059(class_1291 type) {
        return serverPlayer == null ? super.method_6059(type) : serverPlayer.method_6059(type);
    }

    @Override
    public Collection<class_1293> method_6026() {
        return serverPlayer == null ? super.method_6026() : serverPlayer.method_6026();
    }

    @Override
    public boolean method_7337() {
        return serverPlayer == null ? super.method_7337() : serverPlayer.method_7337();
    }
}
