package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Stand-in for the game's NBT compound (NbtCompound): only what the mod uses, doing the plain thing its name says. */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new HashMap<>();

    public class_2520 method_10566(String key, class_2520 value) {
        // A null value is accepted here; the game's compound throws IllegalArgumentException for
        // one.
        return entries.put(key, value);
    }

    /** The value under the key, or null. */
    public class_2520 get(String key) {
        return entries.get(key);
    }

    public void method_10569(String key, int value) {
        entries.put(key, new class_2514((byte) 3, value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, new class_2514((byte) 4, value));
    }

    /** Booleans are stored as a byte 1 or 0. */
    public void method_10556(String key, boolean value) {
        entries.put(key, new class_2514((byte) 1, (byte) (value ? 1 : 0)));
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    /** Stored as an int array of four ints, most significant first. */
    public void method_25927(String key, UUID uuid) {
        long m = uuid.getMostSignificantBits(), l = uuid.getLeastSignificantBits();
        entries.put(key, new class_2495(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    /** The live key set: removing from it removes entries. */
    public Set<String> method_10541() {
        return entries.keySet();
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof class_2514 n ? n.value.intValue() : 0;
    }

    public long method_10537(String key) {
        return entries.get(key) instanceof class_2514 n ? n.value.longValue() : 0L;
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof class_2514 n && n.value.byteValue() != 0;
    }

    /** The string under the key, "" when missing or not a string. */
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.value : "";
    }

    /** The compound under the key, or a new empty compound (not attached) when missing. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under the key if its elements have the type id (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.heldType() == type)) return list;
        return new class_2499();
    }

    /** The UUID stored by method_25927; fails when the key holds no four-int array. */
    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof class_2495 a) || a.values.length != 4) {
            throw new IllegalArgumentException("Expected a UUID int array under " + key);
        }
        int[] v = a.values;
        return new UUID((long) v[0] << 32 | (v[1] & 0xFFFFFFFFL), (long) v[2] << 32 | (v[3] & 0xFFFFFFFFL));
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public byte getType() {
        return 10;
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.copy()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().getType());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
