package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/** Stand-in for the game's entity/player argument type (EntityArgumentType): a player name, a UUID, or @s/@p/@a/@e[type=..,limit=..,sort=..,name=..]. */
public class class_2186 implements ArgumentType<class_2186.Selector> {
    private final boolean single;
    private final boolean playersOnly;

    private class_2186(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static class_2186 method_9305() { return new class_2186(true, true); }
    public static class_2186 method_9308() { return new class_2186(false, true); }
    public static class_2186 method_9309() { return new class_2186(true, false); }

    public static class_3222 method_9315(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        return (class_3222) ctx.getArgument(name, Selector.class).find(ctx.getSource()).get(0);
    }

    public static java.util.Collection<class_3222> method_9312(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : ctx.getArgument(name, Selector.class).find(ctx.getSource())) players.add((class_3222) e);
        return players;
    }

    public static class_1297 method_9313(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        return ctx.getArgument(name, Selector.class).find(ctx.getSource()).get(0);
    }

    /** A parsed selector: '@x' with options, or a player name / UUID (kind 0). */
    public record Selector(char kind, String target, String type, int limit, String sort, String nameFilter, boolean playersOnly) {
        /** The matching entities (at least one, else an error). */
        List<class_1297> find(class_2168 source) throws CommandSyntaxException {
            List<class_1297> found = new ArrayList<>();
            var players = source.method_9211().method_3760().method_14571();
            if (kind == 0) {
                class_3222 byName = source.method_9211().method_3760().method_14566(target);
                if (byName != null) found.add(byName);
                else {
                    UUID uuid = parseUuid(target);
                    if (uuid != null) for (class_1297 e : allEntities(source)) if (e.method_5667().equals(uuid)) found.add(e);
                }
            } else if (kind == 's') {
                if (source.getEntity() != null) found.add(source.getEntity());
            } else if (kind == 'e') {
                found.addAll(allEntities(source));
            } else {
                found.addAll(players);
            }
            // An unknown type name just matches nothing here, where the game rejects it while
            // parsing.
            found.removeIf(e -> (playersOnly && !(e instanceof class_3222))
                    || (type != null && !class_7923.field_41177.method_10221(e.method_5864()).equals(new class_2960(type)))
                    || (nameFilter != null && !e.method_5477().getString().equals(nameFilter)));
            class_243 pos = source.getPosition();
            Comparator<class_1297> nearest = Comparator.comparingDouble(e -> distanceSq(e.method_19538(), pos));
            // sort=random and any other value keep the found order, where the game shuffles for
            // random and rejects unknown sorts.
            if (kind == 'p' || "nearest".equals(sort)) found.sort(nearest);
            else if ("furthest".equals(sort)) found.sort(nearest.reversed());
            int max = kind == 'p' ? 1 : limit;
            if (found.size() > max) found = new ArrayList<>(found.subList(0, max));
            if (found.isEmpty()) throw new CommandSyntaxException(playersOnly ? "No player was found" : "No entity was found");
            return found;
        }

        private static List<class_1297> allEntities(class_2168 source) {
            List<class_1297> all = new ArrayList<>();
            for (class_3218 world : source.method_9211().method_3738()) {
                for (class_1297 e : world.entities) if (!e.method_31481()) all.add(e);
            }
            return all;
        }

        private static double distanceSq(class_243 a, class_243 b) {
            double dx = a.field_1352 - b.field_1352, dy = a.field_1351 - b.field_1351, dz = a.field_1350 - b.field_1350;
            return dx * dx + dy * dy + dz * dz;
        }

        private static UUID parseUuid(String s) {
            try { return UUID.fromString(s); } catch (IllegalArgumentException e) { return null; }
        }
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead() || reader.peek() != '@') {
            String target = reader.readUnquotedString();
            if (target.isEmpty()) throw CommandSyntaxException.at(reader, "Invalid name or UUID");
            return new Selector((char) 0, target, null, Integer.MAX_VALUE, null, null, playersOnly);
        }
        reader.skip();
        char kind = reader.canRead() ? reader.read() : ' ';
        // Only @s, @p, @a and @e are read; the game also has @r.
        if ("spae".indexOf(kind) < 0) { reader.setCursor(start); throw CommandSyntaxException.at(reader, "Unknown selector type '@" + kind + "'"); }
        String type = null, sort = null, nameFilter = null;
        int limit = kind == 's' ? 1 : Integer.MAX_VALUE;
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                int optionStart = reader.getCursor();
                String option = reader.readUnquotedString().trim();
                if (!reader.canRead() || reader.read() != '=') { reader.setCursor(optionStart); throw CommandSyntaxException.at(reader, "Expected value for option '" + option + "'"); }
                StringBuilder value = new StringBuilder();
                while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']') value.append(reader.read());
                String v = value.toString().trim();
                // Only type, sort, name and limit are read, with no '!' negation or quoting; the
                // game also takes distance, tag, gamemode and more.
                switch (option) {
                    case "type" -> type = v;
                    case "sort" -> sort = v;
                    case "name" -> nameFilter = v;
                    case "limit" -> {
                        // A limit below 1 is accepted, so limit=0 fails only when the command runs
                        // and finds nothing, where the game rejects it while parsing.
                        try { limit = Integer.parseInt(v); } catch (NumberFormatException e) { throw CommandSyntaxException.at(reader, "Invalid integer '" + v + "'"); }
                    }
                    default -> { reader.setCursor(optionStart); throw CommandSyntaxException.at(reader, "Unknown option '" + option + "'"); }
                }
                if (reader.canRead() && reader.peek() == ',') reader.skip();
            }
            if (!reader.canRead()) throw CommandSyntaxException.at(reader, "Expected end of options");
            reader.skip();
        }
        boolean manyPossible = (kind == 'a' || kind == 'e') && limit > 1;
        if (single && manyPossible) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, playersOnly ? "Only one player is allowed, but the provided selector allows more than one"
                    : "Only one entity is allowed, but the provided selector allows more than one");
        }
        if (playersOnly && kind == 'e' && !(type != null && new class_2960(type).toString().equals("minecraft:player"))) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, "Only players may be affected by this command, but the provided selector includes entities");
        }
        return new Selector(kind, null, type, limit, sort, nameFilter, playersOnly);
    }
}
