package net.minecraft;

/** Stand-in for the game's render layer (RenderLayer): a named layer and its texture. */
public class class_1921 {
    public final String name;
    public final class_2960 texture;

    public class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /** translucent entity layer for a texture */
    public static class_1921 method_23580(class_2960 texture) {
        // Carries no shader or render state, unlike the game's layer.
        return new class_1921("entity_translucent", texture);
    }

    @Override
    public String toString() {
        return name + "(" + texture + ")";
    }
}
