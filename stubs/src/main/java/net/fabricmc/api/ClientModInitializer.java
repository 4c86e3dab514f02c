package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint (ClientModInitializer): the launcher calls it when a client exists. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
