package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for the game's NBT string (NbtString): only what the mod uses, doing the plain thing its name says. */
public final class class_2519 implements class_2520 {
    public final String value;

    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override
    public byte getType() {
        return 8;
    }

    @Override
    public class_2520 copy() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // This always uses double quotes; the game picks the quote mark opposite to the first
        // quote in the text, so a text with a double quote first gets single quotes.
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
