package net.minecraft;

import java.net.URL;
import java.util.Optional;

/** Stand-in for the game's resource lookup (ResourceManager): reads {@code assets/<namespace>/<path>} from the class path. */
public interface class_3300 {
    /** A resource manager over the class path. */
    class_3300 CLASS_PATH = new class_3300() {
    };

    /** getResource */
    default Optional<class_3298> method_14486(class_2960 id) {
        // This looks only on the class path, unlike the game, which searches the loaded resource
        // packs.
        URL url = class_3300.class.getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832());
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    }
}
