package net.elrano.resurgencecore.item.anima;

/**
 * Implemented by items that can be spent to add anima; ValidConduitItem itself returns 0.
 */
public interface AnimaSource {
    int getAnimaValue(); // Returns anima value when consumed
}
