package net.elrano.slimesapi.api.config.v1;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.Comments;
import net.elrano.slimesapi.config.SlimesConfig;

/**
 * Stand-in for slimesapi's config registry. registerConfig(C): finds C's static field marked @SlimesConfig and
 * C's static getFile() (String, Path or File). If the file is absent, a new C() is written there as pretty JSON
 * with each field's @Comment/@Comments as "//" lines above it (JSON5 style), parents created. If present, it
 * is read back leniently (comments allowed) with Gson into a new C (fields missing from the file keep their
 * defaults). The first call stores the instance in the marked field; a later call reloads the file into the
 * object already stored there.
 */
public final class SlimesConfigAPI {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private SlimesConfigAPI() {}

    public static <T> void registerConfig(Class<T> type) {
        try {
            Field target = null;
            for (Field f : type.getDeclaredFields()) {
                if (f.isAnnotationPresent(SlimesConfig.class) && Modifier.isStatic(f.getModifiers())) target = f;
            }
            if (target == null) throw new IllegalArgumentException(type.getName() + " has no static @SlimesConfig field");
            Method getFile = type.getDeclaredMethod("getFile");
            getFile.setAccessible(true);
            Path file = Path.of(String.valueOf(getFile.invoke(null)));
            T instance;
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    instance = GSON.fromJson(JsonParser.parseReader(reader), type);
                }
                if (instance == null) instance = newInstance(type);
            } else {
                instance = newInstance(type);
                if (file.getParent() != null) Files.createDirectories(file.getParent());
                Files.writeString(file, toJson5(instance), StandardCharsets.UTF_8);
            }
            target.setAccessible(true);
            Object current = target.get(null);
            if (type.isInstance(current)) {
                // A reload refreshes the registered object, so references kept to it see the new values.
                for (Field f : type.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(current, f.get(instance));
                }
            } else {
                target.set(null, instance);
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to load config " + type.getName() + ": " + e, e);
        }
    }

    private static <T> T newInstance(Class<T> type) throws ReflectiveOperationException {
        var ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    /** Pretty JSON of the object, with comment lines above annotated fields (nested objects too). */
    private static String toJson5(Object config) {
        StringBuilder sb = new StringBuilder();
        write(sb, GSON.toJsonTree(config), config, "");
        return sb.append('\n').toString();
    }

    private static void write(StringBuilder sb, JsonElement el, Object value, String indent) {
        String inner = indent + "  ";
        if (el.isJsonObject()) {
            JsonObject obj = el.getAsJsonObject();
            if (obj.size() == 0) { sb.append("{}"); return; }
            sb.append("{\n");
            Iterator<Map.Entry<String, JsonElement>> it = obj.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, JsonElement> e = it.next();
                Object child = null;
                if (value instanceof Map<?, ?> map) {
                    for (Map.Entry<?, ?> me : map.entrySet()) {
                        if (String.valueOf(me.getKey()).equals(e.getKey())) child = me.getValue();
                    }
                } else if (value != null) {
                    Field f = findField(value.getClass(), e.getKey());
                    if (f != null) {
                        for (String line : comments(f)) sb.append(inner).append("// ").append(line).append('\n');
                        try { f.setAccessible(true); child = f.get(value); } catch (ReflectiveOperationException | RuntimeException ignored) {}
                    }
                }
                sb.append(inner).append(GSON.toJson(e.getKey())).append(": ");
                write(sb, e.getValue(), child, inner);
                sb.append(it.hasNext() ? ",\n" : "\n");
            }
            sb.append(indent).append('}');
        } else if (el.isJsonArray()) {
            JsonArray arr = el.getAsJsonArray();
            if (arr.size() == 0) { sb.append("[]"); return; }
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection<?> c) items.addAll(c);
            else if (value != null && value.getClass().isArray()) for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            sb.append("[\n");
            for (int i = 0; i < arr.size(); i++) {
                sb.append(inner);
                write(sb, arr.get(i), i < items.size() ? items.get(i) : null, inner);
                sb.append(i + 1 < arr.size() ? ",\n" : "\n");
            }
            sb.append(indent).append(']');
        } else {
            sb.append(GSON.toJson(el));
        }
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                var sn = f.getAnnotation(com.google.gson.annotations.SerializedName.class);
                if (!Modifier.isStatic(f.getModifiers()) && (sn != null ? sn.value() : f.getName()).equals(name)) return f;
            }
        }
        return null;
    }

    private static List<String> comments(Field f) {
        List<String> lines = new ArrayList<>();
        Comment one = f.getAnnotation(Comment.class);
        if (one != null) lines.add(one.value());
        Comments many = f.getAnnotation(Comments.class);
        if (many != null) for (Comment c : many.value()) lines.add(c.value());
        List<String> split = new ArrayList<>();
        for (String l : lines) split.addAll(List.of(l.split("\n", -1)));
        return split;
    }
}
