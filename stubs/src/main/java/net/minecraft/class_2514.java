package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for the game's numeric NBT values (AbstractNbtNumber and its byte/short/int/long/float/double kinds). */
public final class class_2514 implements class_2520 {
    private final byte type;
    public final Number value;

    public class_2514(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public byte getType() {
        return type;
    }

    @Override
    public class_2520 copy() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) {
        // Number.equals is used here, so a Byte and an Integer of one value under the same type
        // differ; the game compares the stored primitive.
        return o instanceof class_2514 n && n.type == type && n.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + type;
    }

    @Override
    public String toString() {
        String suffix = switch (type) { case 1 -> "b"; case 2 -> "s"; case 4 -> "L"; case 5 -> "f"; case 6 -> "d"; default -> ""; };
        return value + suffix;
    }
}
