package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for the game's NBT list (NbtList): only what the mod uses, doing the plain thing its name says. */
public class class_2499 extends java.util.ArrayList<class_2520> implements class_2520 {
    /** The type id of the elements (that of the first one), 0 while empty. */
    public byte heldType() {
        // The type comes from the first element, and elements of any type may be added beside it;
        // the game's list keeps one element type and refuses elements of another.
        return isEmpty() ? 0 : get(0).getType();
    }

    /** The compound at the index, or a new empty compound when it is missing or not a compound. */
    public class_2487 method_10602(int index) {
        if (index >= 0 && index < size() && get(index) instanceof class_2487 c) return c;
        return new class_2487();
    }

    /** The string at the index ("" when out of range); a non-string element gives its NBT text. */
    public String method_10608(int index) {
        if (index < 0 || index >= size()) return "";
        class_2520 e = get(index);
        return e instanceof class_2519 s ? s.value : e.toString();
    }

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        for (class_2520 e : this) copy.add(e.copy());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(heldType());
        out.writeInt(size());
        for (class_2520 e : this) e.write(out);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < size(); i++) sb.append(i == 0 ? "" : ",").append(get(i));
        return sb.append(']').toString();
    }
}
