package net.fabricmc.api;

/** Stand-in for Fabric Loader's dedicated-server entrypoint (DedicatedServerModInitializer). */
@FunctionalInterface
public interface DedicatedServerModInitializer {
    void onInitializeServer();
}
