/*
 * Keeps a world-level map from packed block positions to owner UUID strings, loaded and stored
 * through the world's saved-data manager under one name. get returns that instance, either
 * building an empty one or decoding it through fromNbt, and method_75 writes the map back as a
 * list. lock and unlock change the map and then call method_80, while isLocked and isOwner only
 * read it.
 */
package net.elrano.resurgencecore.data.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public class LockedBlocksSavedData extends class_18 {
    private static final String NAME = "resurgence_locked_blocks";
    /**
     * The key is the long from method_10063 and the value is the UUID string. Each position holds
     * one owner, so locking an already locked position replaces its owner.
     */
    private final Map<Long, String> map = new HashMap<>();

    public static LockedBlocksSavedData get(class_3218 world) {
        return world.method_17983().method_17924(LockedBlocksSavedData::fromNbt, LockedBlocksSavedData::new, NAME);
    }

    public static LockedBlocksSavedData fromNbt(class_2487 nbt) {
        LockedBlocksSavedData data = new LockedBlocksSavedData();
        // Without a locks entry the result is an empty map.
        if (nbt.method_10545("locks")) {
            class_2499 list = nbt.method_10554("locks", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 e = list.method_10602(i);
                long pos = e.method_10537("pos");
                String owner = e.method_10558("owner");
                data.map.put(pos, owner);
            }
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        // Each entry becomes a compound with pos and owner, the same two keys that fromNbt reads
        // back.
        for (Map.Entry<Long, String> e : map.entrySet()) {
            class_2487 c = new class_2487();
            c.method_10544("pos", e.getKey());
            c.method_10582("owner", e.getValue());
            list.add(c);
        }
        nbt.method_10566("locks", list);
        return nbt;
    }

    public void lock(class_2338 pos, UUID owner) {
        map.put(pos.method_10063(), owner.toString());
        method_80();
    }

    public void unlock(class_2338 pos) {
        map.remove(pos.method_10063());
        method_80();
    }

    public boolean isLocked(class_2338 pos) {
        return map.containsKey(pos.method_10063());
    }

    public boolean isOwner(class_2338 pos, UUID player) {
        String s = map.get(pos.method_10063());
        // Returns false both for unlocked positions and for other owners; the comparison is by
        // UUID string.
        return s != null && s.equals(player.toString());
    }
}
