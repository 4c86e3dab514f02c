package net.minecraft;

import java.util.Collection;

/** Stand-in for the game's direction block property (DirectionProperty): only what the mod uses, doing the plain thing its name says. */
public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }
}
