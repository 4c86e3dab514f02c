package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's advancement loader (ServerAdvancementLoader): reads data/<ns>/advancements/<path>.json from the class path. */
public class class_2989 {
    private final Map<class_2960, class_161> loaded = new HashMap<>();

    /** The advancement with this id, or null when no such file exists. */
    public class_161 method_12896(class_2960 id) {
        return loaded.computeIfAbsent(id, class_2989::load);
    }

    /** Forgets what was read (data pack reload). */
    public void clear() { loaded.clear(); }

    private static class_161 load(class_2960 id) {
        String path = "data/" + id.method_12836() + "/advancements/" + id.method_12832() + ".json";
        // Reads from the class path on first request; the game loads every advancement from data
        // packs through the resource manager at reload, with parents and rewards, which this stub
        // drops.
        try (InputStream in = class_2989.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, JsonElement> criteria = new LinkedHashMap<>();
            if (json.has("criteria")) json.getAsJsonObject("criteria").entrySet().forEach(e -> criteria.put(e.getKey(), e.getValue()));
            String[][] requirements = null;
            if (json.has("requirements")) {
                var groups = json.getAsJsonArray("requirements");
                requirements = new String[groups.size()][];
                for (int i = 0; i < groups.size(); i++) {
                    var group = groups.get(i).getAsJsonArray();
                    requirements[i] = new String[group.size()];
                    for (int j = 0; j < group.size(); j++) requirements[i][j] = group.get(j).getAsString();
                }
            }
            class_185 display = json.has("display") ? new class_185(text(json.getAsJsonObject("display").get("title"))) : null;
            return new class_161(id, criteria, requirements, display);
        } catch (Exception e) {
            System.err.println("Could not read advancement " + id + ": " + e);
            return null;
        }
    }

    /** A JSON text: a plain string, {"text": ..} or {"translate": ..}. */
    private static class_2561 text(JsonElement json) {
        // Only these three forms are read; the game parses any JSON text for the title.
        if (json == null) return class_2561.method_43473();
        if (json.isJsonPrimitive()) return class_2561.method_43470(json.getAsString());
        JsonObject o = json.getAsJsonObject();
        if (o.has("translate")) return class_2561.method_43471(o.get("translate").getAsString());
        return class_2561.method_43470(o.has("text") ? o.get("text").getAsString() : "");
    }
}
