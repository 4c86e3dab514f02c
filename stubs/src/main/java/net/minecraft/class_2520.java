package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for the game's NBT value (NbtElement): only what the mod uses, doing the plain thing its name says. */
public interface class_2520 {
    /** Type ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte getType();

    /** A deep copy. */
    class_2520 copy();

    /** Writes the payload (without the type id) in the binary NBT layout. */
    void write(DataOutput out) throws IOException;

    /** Reads a payload of the given type written by {@link #write}. */
    static class_2520 read(byte type, DataInput in) throws IOException {
        // This reads with no size or depth limit; the game counts bytes read and nesting depth and
        // throws past its limits. The game also reads byte and long arrays, which fail here as
        // unknown types.
        switch (type) {
            case 1: return new class_2514(type, in.readByte());
            case 2: return new class_2514(type, in.readShort());
            case 3: return new class_2514(type, in.readInt());
            case 4: return new class_2514(type, in.readLong());
            case 5: return new class_2514(type, in.readFloat());
            case 6: return new class_2514(type, in.readDouble());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte held = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.add(read(held, in));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.method_10566(key, read(t, in));
                }
                return compound;
            }
            case 11: {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                return new class_2495(values);
            }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
