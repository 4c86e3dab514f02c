/** The host launcher, parent side: stands in for the game's launcher (options, fabric.mod.json, the mixin class loader, the console). */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.mixin.GameClassLoader;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Starts the game with the mod from the console: {@code [--server | --datagen] [--config DIR] [--name NAME] [--uuid UUID]},
 * then reads one action per line from standard input until EOF or {@code quit}. Everything but this class and
 * {@code host.mixin} runs inside a {@link GameClassLoader}; the game side ({@code host.Game}) is reached through JDK types only.
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws IOException {
        Session session;
        try {
            session = start(true, args);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(2);
            return;
        }
        if (session.datagen) return;
        System.out.println("[host] ready: type an action per line ('help' lists them, 'quit' stops)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.equals("quit") || line.equals("exit")) break;
            if (line.isEmpty() || line.startsWith("#")) continue;
            String out = session.send(line);
            if (!out.isEmpty()) System.out.println(out);
        }
        System.out.println(session.close());
    }

    /** Starts a game (a fresh class loader, so fresh static state) without echoing its start log; for tests. */
    public static Session start(String... args) {
        return start(false, args);
    }

    private static Session start(boolean echo, String... args) {
        Map<String, Object> options = new LinkedHashMap<>();
        options.put("mode", "client");
        options.put("config", "run/config");
        options.put("name", "Player");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--server" -> options.put("mode", "server");
                case "--datagen" -> options.put("mode", "datagen");
                case "--config", "--name", "--uuid" -> {
                    if (i + 1 >= args.length) throw new IllegalArgumentException(args[i] + " needs a value");
                    options.put(args[i].substring(2), args[++i]);
                }
                default -> throw new IllegalArgumentException("unknown option " + args[i]
                        + "; usage: [--server | --datagen] [--config DIR] [--name NAME] [--uuid UUID]");
            }
        }
        String name = (String) options.get("name");
        options.putIfAbsent("uuid", UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString());
        UUID.fromString((String) options.get("uuid"));
        List<String> mixins = new ArrayList<>();
        options.put("entrypoints", readModJson(mixins));
        // Fabric Loader loads any number of mixin configs from any number of mods; this stub
        // insists on exactly one across all fabric.mod.json files and hands only that one to
        // GameClassLoader.
        if (mixins.size() != 1) throw new IllegalStateException("expected one mixin config in fabric.mod.json, found " + mixins);
        // slf4j-simple prints the mod's log at info (under exec:java Maven's -q would otherwise silence it), without thread names
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", System.getProperty("host.logLevel", "info"));
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        System.setProperty("host.side", options.get("mode").equals("server") ? "SERVER" : "CLIENT");
        return new Session(echo, mixins.get(0), options);
    }

    /** Reads every fabric.mod.json on the class path: its entrypoints by kind (in order) and its mixin configs. */
    private static Map<String, List<String>> readModJson(List<String> mixins) {
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        try {
            Enumeration<URL> urls = Launcher.class.getClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    // Each mixins entry is read as a plain string, whereas Fabric Loader also
                    // accepts an object whose config field names the file; in this stub such an
                    // object entry makes getAsString throw instead of being read.
                    if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(m -> mixins.add(m.getAsString()));
                    if (!mod.has("entrypoints")) continue;
                    for (Map.Entry<String, JsonElement> kind : mod.getAsJsonObject("entrypoints").entrySet()) {
                        List<String> list = entrypoints.computeIfAbsent(kind.getKey(), k -> new ArrayList<>());
                        // For an object entrypoint only its value is kept and any adapter field is
                        // ignored, unlike Fabric Loader, which uses the adapter to pick the
                        // language adapter that builds the entrypoint.
                        kind.getValue().getAsJsonArray().forEach(e -> list.add(e.isJsonObject()
                                ? e.getAsJsonObject().get("value").getAsString() : e.getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        if (entrypoints.isEmpty()) throw new IllegalStateException("no fabric.mod.json with entrypoints on the class path");
        return entrypoints;
    }

    /** A running game: send it lines, read what they produced. */
    public static final class Session {
        private final boolean echo;
        final boolean datagen;
        private final Function<String, String> game;
        private final String startupLog;

        @SuppressWarnings("unchecked")
        private Session(boolean echo, String mixinConfig, Map<String, Object> options) {
            this.echo = echo;
            this.datagen = options.get("mode").equals("datagen");
            Function<String, String>[] made = new Function[1];
            this.startupLog = capture(echo, () -> {
                try {
                    Class<?> type = Class.forName("host.Game", true, new GameClassLoader(mixinConfig));
                    made[0] = (Function<String, String>) type.getConstructor(Map.class).newInstance(options);
                    return "";
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("the game failed to start", e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make host.Game in the game class loader", e);
                }
            });
            this.game = made[0];
        }

        /** Everything printed while the game started (the mod's init log, the launcher's steps). */
        public String startupLog() {
            return startupLog;
        }

        /** Does one line (see 'help'); returns what it printed and produced, one plain line each. */
        public String send(String line) {
            return capture(false, () -> game.apply(line));
        }

        /** Stops the server. */
        public String close() {
            return send("@stop");
        }

        /** Runs the call with System.out and System.err going to one buffer (and on to the console when echo); returns the buffer then the result. */
        private static String capture(boolean echo, Supplier<String> call) {
            PrintStream out = System.out;
            PrintStream err = System.err;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            OutputStream sink = !echo ? buffer : new OutputStream() {
                @Override public void write(int b) {
                    buffer.write(b);
                    out.write(b);
                }

                @Override public void write(byte[] b, int off, int len) {
                    buffer.write(b, off, len);
                    out.write(b, off, len);
                }
            };
            PrintStream both = new PrintStream(sink, true, StandardCharsets.UTF_8);
            System.setOut(both);
            System.setErr(both);
            String result;
            try {
                result = call.get();
            } catch (RuntimeException e) {
                both.flush();
                if (!echo) out.print(buffer.toString(StandardCharsets.UTF_8));
                throw e;
            } finally {
                System.setOut(out);
                System.setErr(err);
            }
            both.flush();
            String printed = buffer.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.?", "").stripTrailing();
            if (result == null || result.isEmpty()) return printed;
            return printed.isEmpty() ? result : printed + "\n" + result;
        }
    }
}
