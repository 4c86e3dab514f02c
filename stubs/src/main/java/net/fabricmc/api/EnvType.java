package net.fabricmc.api;

/** Stand-in for Fabric Loader's environment kind (EnvType): client or dedicated server. */
public enum EnvType {
    CLIENT,
    SERVER
}
