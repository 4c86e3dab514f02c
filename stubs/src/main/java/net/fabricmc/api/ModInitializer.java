package net.fabricmc.api;

/** Stand-in for Fabric Loader's common entrypoint (ModInitializer): the launcher calls onInitialize once. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
