package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's placed world feature (PlacedFeature), read from the data on the class path:
 * data/NS/worldgen/placed_feature/PATH.json names its configured feature, data/NS/worldgen/configured_feature/PATH.json,
 * whose ore config gives the ore blocks (targets' states) and the vein size. No world is generated here.
 */
public class class_6796 {
    /** The block each ore target places. */
    public final List<String> ores = new ArrayList<>();
    public final int size;

    private class_6796(JsonObject config) {
        this.size = config.has("size") ? config.get("size").getAsInt() : 0;
        if (config.has("targets")) {
            // Only each target's block name is kept. The game's ore config also gives each target
            // a rule test for the block it replaces, the state's properties and a chance to
            // discard ore exposed to air, and this stub reads none of these.
            config.getAsJsonArray("targets").forEach(t -> ores.add(t.getAsJsonObject().getAsJsonObject("state").get("Name").getAsString()));
        }
    }

    /** The placed feature with that id, or null when it or its configured feature is not in the data. */
    public static class_6796 load(class_2960 id) {
        JsonObject placed = read("placed_feature", id);
        if (placed == null) return null;
        JsonObject configured = read("configured_feature", new class_2960(placed.get("feature").getAsString()));
        return configured == null ? null : new class_6796(configured.getAsJsonObject("config"));
    }

    private static JsonObject read(String kind, class_2960 id) {
        String path = "data/" + id.method_12836() + "/worldgen/" + kind + "/" + id.method_12832() + ".json";
        try (InputStream in = class_6796.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Bad " + kind + " " + id + ": " + e, e);
        }
    }
}
