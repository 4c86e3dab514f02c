package net.minecraft;

/** Stand-in for the game's result of an action (ActionResult): only what the mod uses, doing the plain thing its name says. */
public enum class_1269 {
    /** Success (the hand swings). */
    field_5812,
    /** Consumed without a swing. */
    field_21466,
    /** Not handled: the next handler may act. */
    field_5811,
    /** Failed. */
    field_5814;

    /** SUCCESS on the client, CONSUME on the server (ActionResult.success(boolean)). */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
