/*
 * Subclasses Runestone without changes, so it inherits the fixed settings and the tooltip as they
 * are.
 */
package net.elrano.resurgencecore.item.runestones;

public class VeilRunestone extends Runestone{
    public VeilRunestone() {
        super();
    }
}
