package net.elrano.resurgenceaffinities.client.data;

/** Stand-in for resurgence-affinities' client copy of the pledge: the pledged god id ("" = none). */
public final class ClientRepData {
    private static String pledgedGod = "";

    private ClientRepData() {}

    public static String getPledgedGod() { return pledgedGod; }
}
