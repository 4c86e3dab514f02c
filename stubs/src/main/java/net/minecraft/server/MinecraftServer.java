package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.Loopback;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7157;
import net.minecraft.class_7924;

/** Stand-in for the game's server (MinecraftServer): worlds, players, commands and the tick loop, driven by the launcher. */
public class MinecraftServer {
    /** Feedback and errors sent to the console command source. */
    public final List<String> consoleMessages = new ArrayList<>();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2989 advancementLoader = new class_2989();
    private final class_2995 scoreboard = new class_2995();
    private final class_2170 commandManager;
    /** The placed features that biome modifications add, by id, as read from the data at start (null: missing). */
    public final Map<class_2960, class_6796> placedFeatures = new LinkedHashMap<>();
    private int ticks;
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private MinecraftServer(boolean dedicated) {
        this.commandManager = new class_2170(dedicated ? class_2170.class_5364.field_25420 : class_2170.class_5364.field_25421);
    }

    /** EdenRing's dimension (that mod adds it to the server's worlds). */
    private static final class_5321<class_1937> EDENRING = class_5321.method_29179(class_7924.field_41223, new class_2960("edenring", "edenring"));

    /** Creates the overworld, nether, end and EdenRing's world, reads the placed features biome modifications add, fires SERVER_STARTING, registers commands, fires SERVER_STARTED. */
    public static MinecraftServer start(Path runDir, boolean dedicated) {
        MinecraftServer server = new MinecraftServer(dedicated);
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181, EDENRING)) {
            server.worlds.put(key, new class_3218(server, key));
        }
        for (BiomeModifications.FeatureAddition addition : BiomeModifications.additions) {
            class_2960 id = addition.feature().getValue();
            server.placedFeatures.put(id, class_6796.load(id));
            if (server.placedFeatures.get(id) == null) server.log("Missing placed feature " + id + ": it does not generate");
        }
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        // Commands register after SERVER_STARTING here. In the game, this callback fires when the
        // command manager is built with the data packs, before the server starts.
        CommandRegistrationCallback.EVENT.invoker().register(server.commandManager.dispatcher, class_7157.INSTANCE, server.commandManager.environment);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    /** Creates a player at the overworld spawn, adds it to the world and player list, fires ENTITY_LOAD and JOIN. */
    public class_3222 join(String name, UUID uuid) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, name, uuid);
        class_2338 spawn = world.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
        player.field_13987 = new class_3244(this, player);
        playerManager.players.add(player);
        world.method_8649(player);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(player, world);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, (ch, buf) -> ServerPlayNetworking.send(player, ch, buf), this);
        return player;
    }

    /** Fires DISCONNECT, then removes the player from the player list and its world. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.players.remove(player);
        player.method_37908().removeEntity(player);
    }

    /** One server tick: START_SERVER_TICK, every world ticks, END_SERVER_TICK. */
    public void tick() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        Loopback.flush();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Runs a command line (leading "/" optional); a syntax or runtime error is sent to the source and gives 0. */
    public int executeCommand(class_2168 source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return commandManager.dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    /** The console: permission level 4, no entity, in the overworld. */
    public class_2168 consoleSource() { return new class_2168(this, null, 4, "Server"); }

    /** The command source of a player, with its operator level. */
    public class_2168 playerSource(class_3222 player) {
        return new class_2168(this, player, playerManager.getOpLevel(player), player.method_5820());
    }

    public void setOp(class_3222 player, int level) { playerManager.opLevels.put(player.method_5667(), level); }

    /** Runs the task at once on the server's thread; a task from another thread waits for the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else tasks.add(task);
    }

    /** Fires SERVER_STOPPING, disconnects every player, fires SERVER_STOPPED. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerManager.players)) leave(player);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /** Forgets loaded advancements (re-read on next use) and fires END_DATA_PACK_RELOAD. */
    public void reloadDataPacks() {
        advancementLoader.clear();
        // The game fires START_DATA_PACK_RELOAD first and reloads all data. It then passes the new
        // resource manager and whether the reload succeeded. This stub only clears advancements,
        // then fires the end event with a null manager and success set to true.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(this, null, true);
    }

    /** Logs a line to the server console. */
    public void log(String line) {
        consoleMessages.add(line);
        System.out.println("[server] " + line);
    }

    public class_3324 method_3760() { return playerManager; }
    public class_2989 method_3851() { return advancementLoader; }
    public class_2995 method_3845() { return scoreboard; }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public int method_3780() { return ticks; }
}
