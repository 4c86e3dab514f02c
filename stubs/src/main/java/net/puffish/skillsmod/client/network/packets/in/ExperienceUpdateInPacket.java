package net.puffish.skillsmod.client.network.packets.in;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/** Stand-in for Pufferfish Skills' client-bound experience update: category id, then current experience (int). */
public final class ExperienceUpdateInPacket {
    private final class_2960 categoryId;
    private final int currentExperience;

    public ExperienceUpdateInPacket(class_2960 categoryId, int currentExperience) {
        this.categoryId = categoryId;
        this.currentExperience = currentExperience;
    }

    public static ExperienceUpdateInPacket read(class_2540 buf) {
        return new ExperienceUpdateInPacket(buf.method_10810(), buf.readInt());
    }

    public class_2960 getCategoryId() { return categoryId; }

    public int getCurrentExperience() { return currentExperience; }
}
