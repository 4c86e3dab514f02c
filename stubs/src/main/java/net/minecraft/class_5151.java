package net.minecraft;

/** Stand-in for the game's item worn in an equipment slot (Equipment): only what the mod uses, doing the plain thing its name says. */
public interface class_5151 {
    /** The slot the item is worn in. */
    class_1304 method_7685();
}
