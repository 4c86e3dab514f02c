package net.elrano.slimesapi.api;

import net.minecraft.class_2960;

/** Stand-in for slimesapi's identifier helper: builds a namespaced id. */
public final class ResourceIdentifier {
    private ResourceIdentifier() {}

    public static class_2960 get(String namespace, String path) {
        return new class_2960(namespace, path);
    }
}
