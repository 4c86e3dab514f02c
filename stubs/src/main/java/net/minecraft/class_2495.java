package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** Stand-in for the game's NBT int array (NbtIntArray), used to store UUIDs. */
public final class class_2495 implements class_2520 {
    /**
     * The array is public and held as given, where the game's NbtIntArray keeps it private behind
     * getIntArray and also offers list-style element access.
     */
    public final int[] values;

    public class_2495(int[] values) {
        this.values = values;
    }

    @Override
    public byte getType() {
        return 11;
    }

    @Override
    public class_2520 copy() {
        return new class_2495(values.clone());
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (int v : values) out.writeInt(v);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2495 a && Arrays.equals(a.values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < values.length; i++) sb.append(i == 0 ? "" : ",").append(values[i]);
        return sb.append(']').toString();
    }
}
