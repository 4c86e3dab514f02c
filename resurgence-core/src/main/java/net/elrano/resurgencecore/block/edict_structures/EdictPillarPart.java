/*
 * Names the pillar's three stacked segments; the lowercase string returned by both method_15434
 * and toString is the value PART uses.
 */
package net.elrano.resurgencecore.block.edict_structures;

import net.minecraft.class_3542;

public enum EdictPillarPart implements class_3542 {
    BASE("base"),
    MIDDLE("middle"),
    TOP("top");

    private final String name;

    EdictPillarPart(String name) { this.name = name; }

    @Override
    public String method_15434() { return name; }

    @Override
    public String toString() { return name; }
}
