package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** Stand-in for the game's command source with suggestion helpers (CommandSource): only what the mod uses, doing the plain thing its name says. */
public interface class_2172 {
    /** Suggests the candidates that start with what is typed (also after a ':' '_' '.' or '/'). */
    static CompletableFuture<Suggestions> method_9264(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        candidates.filter(c -> matches(typed, c.toLowerCase(Locale.ROOT))).forEach(builder::suggest);
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        return method_9264(StreamSupport.stream(candidates.spliterator(), false), builder);
    }

    static CompletableFuture<Suggestions> method_9253(String[] candidates, SuggestionsBuilder builder) {
        return method_9264(Arrays.stream(candidates), builder);
    }

    private static boolean matches(String typed, String candidate) {
        if (candidate.startsWith(typed)) return true;
        for (int i = 0; i < candidate.length(); i++) {
            char c = candidate.charAt(i);
            if ((c == ':' || c == '_' || c == '.' || c == '/') && candidate.startsWith(typed, i + 1)) return true;
        }
        return false;
    }
}
