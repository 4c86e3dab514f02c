package net.minecraft;

/** Stand-in for the game's statistic (Stat): only what the mod uses, doing the plain thing its name says. */
public class class_3445<T> {
    public final class_3448<T> type;
    public final T value;

    public class_3445(class_3448<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return "stat{" + value + "}";
    }
}
