package net.elrano.slimesapi.api.resource.v1;

import net.minecraft.class_2960;

/** Stand-in for slimesapi's v1 identifier helper: builds a namespaced id. */
public final class ResourceIdentifier {
    private ResourceIdentifier() {}

    public static class_2960 of(String namespace, String path) {
        return new class_2960(namespace, path);
    }
}
