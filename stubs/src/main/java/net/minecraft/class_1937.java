package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.MinecraftServer;

/** Stand-in for the game's world (World): blocks and block entities by position (air where unset), entities, time, sounds. */
public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = dimension("overworld");
    public static final class_5321<class_1937> field_25180 = dimension("the_nether");
    public static final class_5321<class_1937> field_25181 = dimension("the_end");

    /** isClient */
    public final boolean field_9236;
    /** random */
    public final class_5819 field_9229 = class_5819.create();
    private final class_5321<class_1937> registryKey;
    private final class_2874 dimensionType;

    private final Map<Key, class_2680> blocks = new HashMap<>();
    private final Map<Key, class_2586> blockEntities = new LinkedHashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();

    /** World time in ticks, advanced by the world tick. */
    public long time;
    public class_1267 difficulty = class_1267.field_5802;
    public boolean thundering;
    /** Sounds and particles played, most recent last (capped at RECORD_LIMIT). */
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    public static final int RECORD_LIMIT = 500;

    private record Key(int x, int y, int z) {
        static Key of(class_2338 pos) {
            return new Key(pos.method_10263(), pos.method_10264(), pos.method_10260());
        }
    }

    protected class_1937(boolean isClient, class_5321<class_1937> registryKey) {
        this.field_9236 = isClient;
        this.registryKey = registryKey;
        this.dimensionType = new class_2874(registryKey);
    }

    private static class_5321<class_1937> dimension(String path) {
        return class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", path));
    }

    /** isClient */
    public boolean method_8608() {
        return field_9236;
    }

    /** getRandom */
    public class_5819 method_8409() {
        return field_9229;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getDimension */
    public class_2874 method_8597() {
        return dimensionType;
    }

    /** getServer: none on this side. */
    @Nullable
    public MinecraftServer method_8503() {
        return null;
    }

    /** getTime */
    public long method_8510() {
        return time;
    }

    /** getDifficulty */
    public class_1267 method_8407() {
        return difficulty;
    }

    /** isThundering */
    public boolean method_8546() {
        return thundering;
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(Key.of(pos));
        // Unset positions read as plain air at any height, where the game gives void air outside
        // the build limits.
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /** isAir */
    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /** setBlockState with flags (1: update neighbours). Creates, keeps or drops the block entity as the block changes. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        Key key = Key.of(pos);
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) blocks.remove(key);
        else blocks.put(key, state);
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, false);
        class_2586 be = blockEntities.get(key);
        if (be != null && be.method_11010().method_26204() == state.method_26204()) {
            be.setCachedState(state);
        } else if (state.method_26204() instanceof class_2237 provider) {
            if (be != null) removeBlockEntity(pos);
            class_2586 created = provider.method_10123(new class_2338(key.x(), key.y(), key.z()), state);
            if (created != null) {
                created.setWorld(this);
                blockEntities.put(key, created);
            }
        }
        // Only bit 1 of flags is read here, and the new state's on-added hook is never called,
        // unlike the game, which also acts on the other flag bits.
        if ((flags & 1) != 0 && !field_9236) method_8408(pos, old.method_26204());
        return true;
    }

    /** setBlockState with the usual flags (3). */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /** removeBlock: sets air. */
    public boolean method_8650(class_2338 pos, boolean move) {
        // Always sets air and ignores move, where the game puts back the position's fluid block,
        // so a waterlogged block turns to water there.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** breakBlock: sets air and, if asked, drops the block's item. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop && !field_9236 && !state.method_26204().settings.dropsNothing) {
            // Drops one of the block's own item rather than the loot table's drops, and plays no
            // break effect, unlike the game.
            class_1799 stack = new class_1799(state.method_26204().method_8389(), 1);
            if (!stack.method_7960()) {
                method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
            }
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** updateNeighbors: tells the six blocks around pos that it changed. */
    public void method_8408(class_2338 pos, class_2248 sourceBlock) {
        // Visits neighbours in class_2350.values() order and updates them at once with no depth
        // limit, where the game queues them in its own fixed order.
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighbor = pos.method_10093(dir);
            class_2680 state = method_8320(neighbor);
            if (!state.method_26215()) state.method_26204().method_9612(state, this, neighbor, sourceBlock, pos, false);
        }
    }

    /** updateListeners: would resend the block to clients; nothing to do here. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /** getTopPosition: one above the highest non-air block of the column, or y=64 over an empty column. */
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        int x = pos.method_10263(), z = pos.method_10260();
        Integer top = null;
        // The heightmap type is ignored: every stored non-air block counts.
        for (Key k : blocks.keySet()) {
            if (k.x() == x && k.z() == z && (top == null || k.y() > top)) top = k.y();
        }
        return new class_2338(x, top == null ? 64 : top + 1, z);
    }

    /** getTopY: the y of getTopPosition. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        return method_8598(heightmap, new class_2338(x, 0, z)).method_10264();
    }

    // ---- block entities ----

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(Key.of(pos));
    }

    public void removeBlockEntity(class_2338 pos) {
        class_2586 be = blockEntities.remove(Key.of(pos));
        if (be != null) be.markRemoved();
    }

    public List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    /** Runs every block entity's ticker (from its block's method_31645) once. */
    public void tickBlockEntities() {
        for (class_2586 be : blockEntities()) {
            if (be.isRemoved()) continue;
            class_2338 pos = be.method_11016();
            class_2680 state = method_8320(pos);
            if (state.method_26204() instanceof class_2237 provider) {
                tick(provider.method_31645(this, state, be.method_11017()), pos, state, be);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tick(@Nullable class_5558<T> ticker, class_2338 pos, class_2680 state, class_2586 be) {
        if (ticker != null) ticker.tick(this, pos, state, (T) be);
    }

    // ---- entities ----

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    /** getEntityById */
    @Nullable
    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }

    /** getPlayers */
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) players.add(p);
        return players;
    }

    /** getOtherEntities: entities whose box touches the given box, except one. */
    public List<class_1297> method_8335(@Nullable class_1297 except, class_238 box) {
        return method_8333(except, box, e -> true);
    }

    /** getOtherEntities with a filter. */
    public List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) found.add(e);
        }
        return found;
    }

    /** getEntitiesByClass */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** getClosestPlayer within maxDistance (negative: any distance); ignoreCreative skips creative players. */
    @Nullable
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            // Spectators are never skipped here, where the game always leaves them out of this
            // search.
            if (ignoreCreative && p.method_7337()) continue;
            double d = p.method_5649(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    /** createExplosion: damages the entities in range (no blocks are destroyed). */
    public void method_8437(@Nullable class_1297 source, double x, double y, double z, float power, class_7867 sourceType) {
        double reach = power * 2.0;
        record(sounds, "explosion@" + x + "," + y + "," + z);
        class_238 box = new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (class_1297 e : method_8335(source, box)) {
            // Every entity in range counts as fully exposed and gets no knockback, unlike the
            // game's ray-checked exposure. For example, power 4 gives reach 8, and an entity 4
            // away has impact 0.5, so it takes (0.25+0.5)/2*7*8+1 = 22.
            double dist = Math.sqrt(e.method_5649(x, y, z)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            e.method_5643(method_48963().method_48831(), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
    }

    // ---- sounds and particles (recorded) ----

    protected static void record(List<String> list, String entry) {
        list.add(entry);
        if (list.size() > RECORD_LIMIT) list.remove(0);
    }

    /** playSound at a block */
    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only records a string; category, volume, pitch and except are ignored, where the game
        // sends the sound to nearby players other than except.
        record(sounds, sound + "@" + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
    }

    /** playSound at a point */
    public void method_43128(@Nullable class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        record(sounds, sound + "@" + x + "," + y + "," + z);
    }

    /** playSound (client side) */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        record(sounds, sound + "@" + x + "," + y + "," + z);
    }

    /** addParticle (client side) */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        record(particles, particle + "@" + x + "," + y + "," + z);
    }

    /** Explosion source (World.ExplosionSourceType). */
    public enum class_7867 {
        field_40890
    }
}
