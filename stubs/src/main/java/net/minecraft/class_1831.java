package net.minecraft;

/** Stand-in for the game's tool (ToolItem): only what the mod uses, doing the plain thing its name says. */
public class class_1831 extends class_1792 {
    private final class_1832 material;

    /** The material's durability becomes the item's unless the settings give one. */
    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.maxDamage > 0 ? settings : settings.method_7895(material.durability()));
        this.material = material;
    }

    public class_1832 method_8022() {
        return material;
    }
}
