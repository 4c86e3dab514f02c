package net.minecraft;

import java.util.List;

/** Stand-in for the game's client world (ClientWorld): the client's view (isClient true) of the single-player server world's blocks, block entities and time. */
public class class_638 extends class_1937 {
    private final class_1937 source;

    public class_638(class_1937 source) {
        super(true, source.method_27983());
        this.source = source;
    }

    /** The server world this client world shows. */
    public class_1937 source() {
        return source;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return source.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return source.method_8321(pos);
    }

    @Override
    public long method_8510() {
        return source.method_8510();
    }

    @Override
    public class_1267 method_8407() {
        return source.method_8407();
    }

    /** getPlayers: those of the server world. */
    @Override
    public List<? extends class_1657> method_18456() {
        return source.method_18456();
    }
}
