package net.elrano.resurgenceaffinities.system;

/** Stand-in for resurgence-affinities' gods: id, display name, bar colour and icon glyph. */
public enum God {
    ITHREN("ithren", "Ithren", 0x6ADE74, "\ue090"),
    VAELMIR("vaelmir", "Vaelmir", 0x79F9F9, "\ue091"),
    XALZYRA("xalzyra", "Xal'Zyra", 0x5E3886, "\ue092"),
    MALZITH("malzith", "Malzith", 0xE50000, "\ue093"),
    ORVETH("orveth", "Orveth", 0xDBA53C, "\ue094"),
    AUREON("aureon", "Aureon", 0xE5BB00, "\ue095");

    private final String id;
    private final String displayName;
    private final int barColor;
    private final String icon;

    God(String id, String displayName, int barColor, String icon) {
        this.id = id;
        this.displayName = displayName;
        this.barColor = barColor;
        this.icon = icon;
    }

    public String id() { return id; }
    public String displayName() { return displayName; }
    public int barColor() { return barColor; }
    public String icon() { return icon; }

    /** The god with that id, or null. */
    public static God fromId(String id) {
        for (God g : values()) if (g.id.equals(id)) return g;
        return null;
    }
}
