package net.elrano.resurgenceaffinities.client.data;

/** Stand-in for resurgence-affinities' client copy of the pledge: the pledged god id ("" = none). */
public final class ClientRepData {
    private static String pledgedGod = "";

    private ClientRepData() {}

    public static String getPledgedGod() { return pledgedGod; }

    /** Set by the launcher (what the affinities mod's sync packet would do). */
    public static void setPledgedGod(String godId) { pledgedGod = godId == null ? "" : godId; }
}
