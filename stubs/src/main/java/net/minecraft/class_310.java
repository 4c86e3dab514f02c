package net.minecraft;

import java.util.ArrayList;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.Loopback;

/** Stand-in for the game's game client (MinecraftClient): the single-player client (player, world, screen, HUD) the launcher drives with tick() and renderFrame(). */
public class class_310 {
    /** Scaled screen size every screen is laid out for. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** currentScreen */
    public class_437 field_1755;
    /** interactionManager */
    public class_636 field_1761;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** options */
    public final class_315 field_1690 = new class_315();
    /** inGameHud */
    public final class_329 field_1705 = new class_329(this);
    private final class_1041 window = new class_1041(WIDTH, HEIGHT);
    private final class_4599 bufferBuilders = new class_4599();
    private final class_898 entityRenderDispatcher;
    private class_634 networkHandler;
    /** Launcher: mouse position used when drawing (hover tooltips); -1 is off screen. */
    public int mouseX = -1;
    public int mouseY = -1;

    public class_310() {
        instance = this;
        entityRenderDispatcher = new class_898(this);
        // The first player to join is the single-player player: the client connects before the mods' join listeners run.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (field_1724 == null && entity instanceof class_3222 player) attach(player);
        });
        // A respawn replaces the server player: the client follows it with a new client player, as the game does.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (field_1724 != null && field_1724.serverPlayer() == oldPlayer) attach(newPlayer);
        });
        // That player leaving disconnects the client.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (field_1724 != null && field_1724.serverPlayer() == handler.field_14140) detach();
        });
    }

    /** getInstance: the client, or null when there is none (dedicated server). */
    public static class_310 method_1551() {
        return instance;
    }

    /** execute: runs the task at once (everything is on one thread). */
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * The single-player player joined (done by itself when the first player loads; the launcher may call it for another
     * player): makes the client world and the client player that mirror it.
     */
    public void attach(class_3222 serverPlayer) {
        field_1687 = new class_638(serverPlayer.method_37908());
        networkHandler = new class_634(serverPlayer);
        field_1724 = new class_746(field_1687, serverPlayer, networkHandler);
        field_1761 = new class_636(this);
        Loopback.setClientPlayer(serverPlayer);
    }

    /** The player left (done by itself on its disconnect): closes the screen and drops the client player and world. */
    public void detach() {
        method_1507(null);
        field_1724 = null;
        field_1687 = null;
        field_1761 = null;
        networkHandler = null;
        Loopback.setClientPlayer(null);
    }

    /** setScreen: the old screen is told it was removed; the new one is laid out for the window. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (old != null && old != screen) old.method_25432();
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** getCameraEntity: the client player. */
    public class_1297 method_1560() {
        return field_1724;
    }

    /** getEntityRenderDispatcher */
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** getBufferBuilders */
    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getNetworkHandler (null when no player is attached) */
    public class_634 method_1562() {
        return networkHandler;
    }

    /** getResourceManager: the class path's assets. */
    public class_3300 method_1478() {
        return class_3300.CLASS_PATH;
    }

    /** Launcher: a key press. With a screen open it goes to the screen; otherwise it counts on the key bindings of that key. */
    public void pressKey(int keyCode) {
        if (field_1755 != null) field_1755.method_25404(keyCode, 0, 0);
        else class_304.press(keyCode);
    }

    /** Launcher: types text into the open screen, one char at a time; as in the game, each char's key is pressed first (a letter's key code is the capital letter). */
    public void typeText(String text) {
        for (char c : text.toCharArray()) {
            if (field_1755 != null) field_1755.method_25404(Character.toUpperCase(c), 0, 0);
            if (field_1755 != null) field_1755.method_25400(c, 0);
        }
    }

    /** Launcher: one client tick: player (and its world, after a dimension change) sync, the HUD, the open screen, the inventory key, then the mods' end-of-tick listeners. */
    public void tick() {
        Loopback.flush();
        if (field_1724 != null) {
            class_1937 serverWorld = field_1724.serverPlayer().method_37908();
            if (serverWorld != field_1687.source()) {
                field_1687 = new class_638(serverWorld);
                field_1724.setWorld(field_1687);
            }
            field_1724.syncFromServer();
        }
        field_1705.tick();
        if (field_1755 != null) field_1755.method_25393();
        while (field_1690.field_1822.method_1436()) {
            if (field_1724 != null && field_1755 == null) method_1507(new class_490(field_1724));
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * Launcher: draws one frame and returns the text drawn, one line each: the world (players and other entities with a
     * renderer; their labels, prefixed "[world] "), the HUD (boss bars, title, the mods' HUD callbacks; then the textures the HUD drew, "[hud] "), then the open screen.
     */
    public String renderFrame() {
        class_332 context = new class_332();
        float tickDelta = 1.0f;
        if (field_1687 != null && field_1724 != null) {
            class_4597.class_4598 world = new class_4597.class_4598();
            bufferBuilders.setEntityVertexConsumers(world);
            for (class_1297 entity : new ArrayList<>(field_1687.source().entities)) {
                class_1297 shown = entity == field_1724.serverPlayer() ? field_1724 : entity;
                entityRenderDispatcher.method_3954(shown, shown.method_23317(), shown.method_23318(), shown.method_23321(),
                        shown.method_36454(), tickDelta, new class_4587(), world, 0xF000F0);
            }
            world.method_22993();
            for (String line : world.drawnText) context.drawnText.add("[world] " + line);
        }
        bufferBuilders.setEntityVertexConsumers(new class_4597.class_4598(context.drawnText));
        if (field_1724 != null) {
            field_1705.render(context, tickDelta);
            for (class_2960 texture : context.drawnTextures) context.drawnText.add("[hud] " + texture);
        }
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, tickDelta);
        bufferBuilders.setEntityVertexConsumers(new class_4597.class_4598());
        return String.join("\n", context.drawnText);
    }
}
