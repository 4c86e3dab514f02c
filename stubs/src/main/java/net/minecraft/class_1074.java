package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's client translations (I18n): the keys of assets/<namespace>/lang/en_us.json on the class path. */
public class class_1074 {
    private static Map<String, String> translations;

    public static boolean method_4663(String key) {
        if (translations == null) {
            translations = new HashMap<>();
            // Only en_us of these two namespaces, read once; the game checks the selected language
            // from all loaded resources.
            for (String namespace : List.of("minecraft", "resurgence-core")) {
                try (InputStream in = class_1074.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                    if (in != null) translations.putAll(new Gson().<Map<String, String>>fromJson(
                            new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType()));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return translations.containsKey(key);
    }
}
