package net.puffish.skillsmod.client;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.puffish.skillsmod.SkillsMod;
import net.puffish.skillsmod.client.network.packets.in.ExperienceUpdateInPacket;

/**
 * Stand-in for Pufferfish Skills' client side. The first getInstance() creates it and registers the receiver of
 * SkillsMod.EXPERIENCE_CHANNEL (the launcher calls getInstance() when the client starts).
 */
public class SkillsClientMod {
    private static SkillsClientMod instance;
    private final Map<class_2960, Integer> experience = new HashMap<>();

    public static SkillsClientMod getInstance() {
        if (instance == null) {
            instance = new SkillsClientMod();
            ClientPlayNetworking.registerGlobalReceiver(SkillsMod.EXPERIENCE_CHANNEL,
                    (client, handler, buf, sender) -> instance.onExperienceUpdatePacket(ExperienceUpdateInPacket.read(buf)));
        }
        return instance;
    }

    /** Remembers the category's experience as the server sent it. */
    public void onExperienceUpdatePacket(ExperienceUpdateInPacket packet) {
        experience.put(packet.getCategoryId(), packet.getCurrentExperience());
    }
}
