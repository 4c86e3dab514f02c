package net.minecraft;

/** Stand-in for the game's block entity renderer factory (BlockEntityRendererFactory): makes the renderer of one block entity type. */
@FunctionalInterface
public interface class_5614<T extends class_2586> {
    /** create */
    class_827<T> create(class_5615 context);

    /** Factory context (BlockEntityRendererFactory.Context). */
    public static class class_5615 {
        private final class_327 textRenderer;

        public class_5615(class_327 textRenderer) {
            this.textRenderer = textRenderer;
        }
    }
}
