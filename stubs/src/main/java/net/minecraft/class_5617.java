package net.minecraft;

/** Stand-in for the game's entity renderer factory (EntityRendererFactory): makes the renderer of one entity type. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** create */
    class_897<T> method_32147(class_5618 context);

    /** Renderer factory context (EntityRendererFactory.Context): the dispatcher and text renderer renderers use. */
    public static class class_5618 {
        private final class_898 dispatcher;
        private final class_327 textRenderer;

        public class_5618(class_898 dispatcher, class_327 textRenderer) {
            this.dispatcher = dispatcher;
            this.textRenderer = textRenderer;
        }

        public class_898 dispatcher() {
            return dispatcher;
        }

        public class_327 textRenderer() {
            return textRenderer;
        }
    }
}
