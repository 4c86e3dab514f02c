package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's vertex consumer provider (VertexConsumerProvider): geometry is dropped, drawn text is recorded. */
public interface class_4597 {
    /** Immediate vertex consumer provider (VertexConsumerProvider.Immediate): keeps the text drawn into it. */
    public static class class_4598 implements class_4597 {
        /** Plain text of every string the text renderer drew into this provider, in order. */
        public final List<String> drawnText;

        public class_4598() {
            this(new ArrayList<>());
        }

        /** One that writes the drawn text into the given list (e.g. a frame's record). */
        public class_4598(List<String> sink) {
            this.drawnText = sink;
        }

        /** draw: flushes buffered geometry (nothing is buffered here). */
        public void method_22993() {
        }
    }
}
