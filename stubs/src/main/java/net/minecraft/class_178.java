package net.minecraft;

/** Stand-in for the game's criterion progress (CriterionProgress): whether one criterion is met. */
public class class_178 {
    private boolean obtained;

    public boolean method_784() { return obtained; }

    public void setObtained(boolean obtained) { this.obtained = obtained; }
}
