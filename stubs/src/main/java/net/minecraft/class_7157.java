package net.minecraft;

/** Stand-in for the game's registry access for commands (CommandRegistryAccess): the mod only passes it along. */
public interface class_7157 {
    /** The one instance the server hands to command registration. */
    class_7157 INSTANCE = new class_7157() {};
}
