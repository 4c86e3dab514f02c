package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** Stand-in for the game's packet buffer over a netty ByteBuf (PacketByteBuf): only what the mod uses, doing the plain thing its name says. */
@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    /** Shares the parent's bytes; reads and writes go through this buffer's own indices. */
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** UTF-8 bytes preceded by their count as a VarInt. */
    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        return method_10800(32767);
    }

    public String method_10800(int maxLength) {
        int length = method_10816();
        if (length > maxLength * 4) throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        if (length < 0) throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
        byte[] bytes = new byte[length];
        readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return new class_2960(method_10800(32767));
    }

    public class_2540 method_10807(class_2338 pos) {
        writeLong(pos.method_10063());
        return this;
    }

    public class_2338 method_10811() {
        return class_2338.fromLong(readLong());
    }

    /** A compound (type byte then payload), or a single 0 byte for null. */
    public class_2540 writeNbt(class_2487 nbt) {
        if (nbt == null) {
            writeByte(0);
            return this;
        }
        writeByte(10);
        try {
            nbt.write(new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public class_2487 readNbt() {
        // No size limit applies here, unlike the game, which reads packet NBT through a size
        // tracker and rejects compounds that are too large.
        byte type = readByte();
        if (type == 0) return null;
        try {
            return (class_2487) class_2520.read(type, new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Present flag; then the item's registry id, the count and the stack's NBT (or none). */
    public class_2540 method_10793(class_1799 stack) {
        if (stack.method_7960()) {
            writeBoolean(false);
            return this;
        }
        writeBoolean(true);
        // The item goes out as its identifier string, where the game writes the item's numeric
        // registry id; the stack's NBT is always sent here, while the game sends it only for
        // damageable items or items that sync their NBT to the client.
        method_10812(class_7923.field_41178.method_10221(stack.method_7909()));
        writeByte(stack.method_7947());
        return writeNbt(stack.method_7969());
    }

    public class_1799 method_10819() {
        if (!readBoolean()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_10223(method_10810());
        class_1799 stack = new class_1799(item, readByte());
        class_2487 nbt = readNbt();
        if (nbt != null) {
            class_2487 target = stack.method_7948();
            for (String key : nbt.method_10541()) target.method_10566(key, nbt.get(key));
        }
        return stack;
    }
}
