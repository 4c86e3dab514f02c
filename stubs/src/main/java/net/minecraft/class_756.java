package net.minecraft;

/** Stand-in for the game's built-in item model renderer (BuiltinModelItemRenderer): custom item renderers extend it; nothing is drawn. */
public class class_756 {
    public class_756() {
    }
}
