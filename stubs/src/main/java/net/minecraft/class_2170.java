package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/** Stand-in for the game's command registration helpers (CommandManager): only what the mod uses, doing the plain thing its name says. */
public class class_2170 {
    /** The server's command tree. */
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_5364 environment;

    public class_2170(class_5364 environment) { this.environment = environment; }

    /** A literal (fixed word) node builder. */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    /** An argument node builder. */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Where commands are registered (CommandManager.RegistrationEnvironment). */
    public enum class_5364 {
        field_25419, // ALL
        field_25420, // DEDICATED
        field_25421  // INTEGRATED
    }
}
