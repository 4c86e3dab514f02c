package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

/** Stand-in for the game's player on the server (ServerPlayerEntity): only what the mod uses, doing the plain thing its name says. */
public class class_3222 extends class_1657 {
    /** Every message the player received: "[chat] text" or "[action bar] text". */
    public final List<String> messages = new ArrayList<>();
    private final MinecraftServer server;
    /** interactionManager */
    public final class_3225 field_13974;
    /** networkHandler: the connection, set when the player joins. */
    public class_3244 field_13987;
    private class_2985 advancementTracker;
    private class_3442 statHandler = new class_3442();
    private class_1934 gameMode = class_1934.field_9215;
    private class_2338 spawnPointPosition;
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
        this.server = server;
        this.field_13974 = new class_3225(this);
        this.advancementTracker = new class_2985(this);
    }

    /** getServer */
    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) world;
    }

    /** getAdvancementTracker */
    public class_2985 method_14236() {
        return advancementTracker;
    }

    /** getStatHandler */
    public class_3442 method_14248() {
        return statHandler;
    }

    /** increaseStat */
    @Override
    public void method_7342(class_3445<?> stat, int amount) {
        statHandler.increaseStat(stat, amount);
    }

    // ---- messages ----

    /** sendMessage(text, overlay): kept in messages as chat or action bar. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Messages are only recorded here. The game sends them to the client as chat or overlay
        // packets.
        messages.add((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    /** sendMessage(text): chat. */
    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    // ---- game mode ----

    public class_1934 getGameMode() {
        return gameMode;
    }

    /** changeGameMode: creative gets creative abilities; adventure and spectator may not change blocks. */
    public boolean changeGameMode(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        // Only creativeMode and allowModifyWorld change here. In the game the mode also sets
        // flying and invulnerability, and spectators start out flying.
        creativeMode = mode == class_1934.field_9220;
        allowModifyWorld = mode == class_1934.field_9215 || mode == class_1934.field_9220;
        return true;
    }

    /** isCreative */
    @Override
    public boolean method_7337() {
        return gameMode == class_1934.field_9220;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == class_1934.field_9219;
    }

    // ---- spawn point and teleport ----

    /** getSpawnPointPosition: null when the player has no spawn point of their own. */
    public class_2338 method_26280() {
        return spawnPointPosition;
    }

    /** getSpawnPointDimension */
    public class_5321<class_1937> method_26281() {
        return spawnPointDimension;
    }

    public void setSpawnPoint(class_5321<class_1937> dimension, class_2338 pos) {
        this.spawnPointDimension = dimension;
        this.spawnPointPosition = pos;
    }

    /** teleport: to the position and rotation; into another world it leaves the old entity list and loads into the new one. */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        method_5808(x, y, z, yaw, pitch);
        if (target != world) {
            world.removeEntity(this);
            setWorld(target);
            target.method_8649(this);
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(this, target);
        }
    }

    // ---- mixin targets ----

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    // ---- respawn ----

    /**
     * Respawn: a new player object with this name and UUID at the spawn point (its own, else the world spawn),
     * replacing this one in the world and the server's player list, then ENTITY_LOAD and AFTER_RESPAWN. alive = false after death
     * (nothing but the spawn point, game mode, advancements and statistics carries over), true when returning from
     * the End (inventory, health, experience and attributes' modifiers carry over too).
     */
    public class_3222 respawn(boolean alive) {
        // The player's own spawn point is used as it is. The game first checks that its bed or
        // respawn anchor is still there and otherwise falls back to the world spawn.
        class_3218 target = server.method_3847(spawnPointDimension);
        class_2338 pos = spawnPointPosition;
        if (target == null || pos == null) {
            target = server.method_30002();
            pos = target.method_43126();
        }
        class_3222 fresh = new class_3222(server, target, method_5820(), method_5667());
        fresh.messages.addAll(messages);
        fresh.field_13987 = field_13987;
        if (field_13987 != null) field_13987.field_14140 = fresh;
        fresh.advancementTracker = advancementTracker;
        advancementTracker.setOwner(fresh);
        fresh.statHandler = statHandler;
        fresh.changeGameMode(gameMode);
        fresh.setSpawnPoint(spawnPointDimension, spawnPointPosition);
        // After a death nothing is kept here, whatever the keepInventory game rule says. In the
        // game that rule keeps inventory and experience.
        if (alive) {
            for (int i = 0; i < method_31548().method_5439(); i++) {
                fresh.method_31548().method_5447(i, method_31548().method_5438(i));
            }
            fresh.method_31548().field_7545 = method_31548().field_7545;
            for (class_1324 old : getAttributes().instances()) {
                class_1324 copy = fresh.getAttributes().add(old.getAttribute());
                copy.setBaseValue(old.getBaseValue());
                for (class_1322 m : old.getModifiers()) {
                    if (old.isPersistent(m.getId())) copy.method_26837(m);
                    else copy.method_26835(m);
                }
            }
            fresh.method_6033(method_6032());
            fresh.experienceLevel = experienceLevel;
        }
        fresh.method_5725(pos, 0.0f, 0.0f);
        world.removeEntity(this);
        method_31472();
        target.method_8649(fresh);
        server.method_3760().replacePlayer(this, fresh);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(fresh, target);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(this, fresh, alive);
        return fresh;
    }
}
