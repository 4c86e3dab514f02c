package net.minecraft;

/** Stand-in for the game's advancement display (AdvancementDisplay): the title the mod reads. */
public class class_185 {
    private final class_2561 title;

    public class_185(class_2561 title) { this.title = title; }

    public class_2561 method_811() { return title; }
}
