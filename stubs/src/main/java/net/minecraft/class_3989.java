package net.minecraft;

/** Stand-in for the game's wandering trader (WanderingTraderEntity): only what the mod uses, doing the plain thing its name says. */
public class class_3989 extends class_1308 {
    private final class_1916 offers = new class_1916();

    public class_3989(class_1299<? extends class_3989> type, class_1937 world) {
        super(type, world);
    }

    /** getOffers: the trader's own list (changes to it are the trader's offers). */
    public class_1916 method_8264() {
        // The list starts and stays empty, unlike the game, which fills a trader's offers on the
        // first request.
        return offers;
    }
}
