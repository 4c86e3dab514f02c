/*
 * Helpers that seed a config dir with files and start a launcher session on it, plus small aids
 * for sending lines, waiting on delayed output and asserting text. Tests mostly use
 * start(...).session together with the static helpers; send, startupLog and close on the instance
 * wrap that same session.
 */
package net.elrano.resurgencecore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/** A game driven through the launcher, started on a config dir after writing some config files into it. */
final class Game implements AutoCloseable {
    /** The seasonal event calendar, relative to the config dir. */
    static final String EVENTS = "resurgence-core/events/events.json5";
    /** A calendar with no seasonal event, so nothing depends on today's date. */
    static final String NO_EVENTS = "{\"events\": {}}";

    /** The launcher's session, for single lines sent as they are. */
    final Launcher.Session session;

    private Game(Launcher.Session session) {
        this.session = session;
    }

    /** Writes the files (path relative to configDir → text), then starts a game with --config configDir and the args. */
    static Game start(Path configDir, Map<String, String> files, String... args) throws IOException {
        // The files are written before launch, so the game reads them at startup.
        write(configDir, files);
        // The launch args are --config and the dir, followed by the extra args: one extra arg "x"
        // gives {"--config", dir, "x"}.
        String[] all = new String[args.length + 2];
        all[0] = "--config";
        all[1] = configDir.toString();
        System.arraycopy(args, 0, all, 2, args.length);
        return new Game(Launcher.start(all));
    }

    /** Writes each file (path relative to configDir → text), creating its folders. */
    static void write(Path configDir, Map<String, String> files) throws IOException {
        for (Map.Entry<String, String> file : files.entrySet()) {
            Path path = configDir.resolve(file.getKey());
            // Creates nested folders such as resurgence-core/events; writeString replaces any file
            // already there.
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.getValue());
        }
    }

    /** Path, text, path, text, ... in order; a file whose text is null is left out. */
    static Map<String, String> files(String... pathThenText) {
        // Insertion order is kept, so files are written in the order given.
        Map<String, String> files = new LinkedHashMap<>();
        // The array must hold pairs; with an odd length the last path has no text and reading it
        // throws.
        for (int i = 0; i < pathThenText.length; i += 2) {
            if (pathThenText[i + 1] != null) files.put(pathThenText[i], pathThenText[i + 1]);
        }
        return files;
    }

    /** Sends the lines one by one; returns their outputs, each followed by a newline. */
    String send(String... lines) {
        StringBuilder out = new StringBuilder();
        // Each output gets its own newline, so outputs of separate lines never run together.
        for (String line : lines) out.append(session.send(line)).append('\n');
        return out.toString();
    }

    String startupLog() {
        return session.startupLog();
    }

    @Override
    public void close() {
        session.close();
    }

    /** Ticks every 50 ms until the output holds the text, for up to five seconds (what the game sends after a real-time delay); returns the output. */
    static String tickUntil(Launcher.Session session, String text) throws InterruptedException {
        StringBuilder out = new StringBuilder();
        // At most 100 tries of 50 ms each, about five seconds; the text is checked before each
        // tick, and the output is returned whether or not it appeared, so the caller must assert.
        for (int i = 0; i < 100 && out.indexOf(text) < 0; i++) {
            Thread.sleep(50);
            out.append(session.send("tick")).append('\n');
        }
        return out.toString();
    }

    static void assertHas(String text, String... parts) {
        // The message shows the whole text, so a failure shows what was actually printed.
        for (String part : parts) assertTrue(text.contains(part), "missing '" + part + "' in:\n" + text);
    }
}
