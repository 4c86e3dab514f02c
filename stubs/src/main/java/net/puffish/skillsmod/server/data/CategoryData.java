package net.puffish.skillsmod.server.data;

/** Stand-in for Pufferfish Skills' per-player state of one category: experience, spent skill points, unlocked flag. */
public class CategoryData {
    private int experience;
    private int spentPoints;
    private boolean unlocked;

    public CategoryData(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public int getExperience() { return experience; }

    public void setExperience(int experience) { this.experience = experience; }

    public int getSpentPoints() { return spentPoints; }

    public boolean isUnlocked() { return unlocked; }

    /** Refunds every spent point (unlocks nothing else: the stand-in has no skill nodes). */
    public void resetSkills() { spentPoints = 0; }
}
