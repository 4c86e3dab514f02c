package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for brigadier's CommandDispatcher: holds the command tree, parses a command line down it and runs it. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        // Returns the node kept in the tree, so when a command of the same name was registered
        // before, it returns that earlier node, which the new one was merged into; brigadier's
        // register returns the newly built node instead.
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    /** Parses the whole line (no leading "/") for this source and runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parsed<S> parsed = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        if (parsed.error != null) throw parsed.error;
        if (parsed.node.getCommand() == null) throw new CommandSyntaxException("Unknown command", input, input.length());
        return parsed.node.getCommand().run(new CommandContext<>(source, input, parsed.args));
    }

    private record Parsed<S>(CommandNode<S> node, Map<String, Object> args, CommandSyntaxException error) {}

    /** Tries the children of node at the reader's cursor; a matching literal wins over arguments. */
    private Parsed<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args) {
        int start = reader.getCursor();
        String input = reader.getString();
        if (node == root && !reader.canRead()) return new Parsed<>(node, args, new CommandSyntaxException("Unknown command", input, start));
        List<CommandNode<S>> candidates = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.canUse(source) && input.startsWith(child.getName(), start)
                    && (start + child.getName().length() == input.length() || input.charAt(start + child.getName().length()) == ' ')) {
                candidates.add(child);
            }
        }
        if (candidates.isEmpty()) {
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof ArgumentCommandNode && child.canUse(source)) candidates.add(child);
            }
        }
        CommandSyntaxException error = null;
        for (CommandNode<S> child : candidates) {
            reader.setCursor(start);
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            try {
                if (child instanceof ArgumentCommandNode<S, ?> arg) childArgs.put(arg.getName(), arg.getType().parse(reader));
                else reader.setCursor(start + child.getName().length());
                if (reader.canRead() && reader.peek() != ' ')
                    throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
                continue;
            }
            if (!reader.canRead()) return new Parsed<>(child, childArgs, null);
            reader.skip();
            Parsed<S> deeper = parse(child, reader, source, childArgs);
            if (deeper.error == null) return deeper;
            if (error == null) error = deeper.error;
        }
        if (error == null) error = new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", input, start);
        return new Parsed<>(node, args, error);
    }
}
