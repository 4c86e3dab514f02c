package net.minecraft;

/** Stand-in for the game's trade offer (TradeOffer): only what the mod uses, doing the plain thing its name says. */
public class class_1914 {
    private final class_1799 firstBuyItem;
    private final class_1799 secondBuyItem;
    private final class_1799 sellItem;
    private final int maxUses;
    private final int merchantExperience;
    private final float priceMultiplier;
    private int uses;

    public class_1914(class_1799 buyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this(buyItem, class_1799.field_8037, sellItem, maxUses, merchantExperience, priceMultiplier);
    }

    public class_1914(class_1799 firstBuyItem, class_1799 secondBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
        this.priceMultiplier = priceMultiplier;
    }

    /** getOriginalFirstBuyItem */
    public class_1799 method_8246() {
        return firstBuyItem;
    }

    /** getSellItem */
    public class_1799 method_8250() {
        return sellItem;
    }

    /** One trade made. */
    public void use() {
        // Nothing in this stub stops trades once uses reach maxUses, while the game disables the
        // offer at that point.
        uses++;
    }

    @Override
    public String toString() {
        return firstBuyItem + (secondBuyItem.method_7960() ? "" : " + " + secondBuyItem) + " -> " + sellItem + " (" + uses + "/" + maxUses + ")";
    }
}
