package net.elrano.resurgencecore.mixin.client;

import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.puffish.skillsmod.client.SkillsClientMod;
import net.puffish.skillsmod.client.network.packets.in.ExperienceUpdateInPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(SkillsClientMod.class)
public class ClientXPUpdateMixin {

    /**
     * remap is off because the target method belongs to the skills mod, not the game; TAIL runs
     * after its own handling.
     */
    @Inject(method = "onExperienceUpdatePacket", at = @At("TAIL"), remap = false)
    private void onExperienceUpdate(ExperienceUpdateInPacket packet, CallbackInfo ci) {
        // Check if this is for our specific category
        class_2960 categoryId = packet.getCategoryId();

        // Only process if this is for "resurgence-core:tree" category
        if (categoryId.equals(new class_2960("resurgence-core:tree"))) {
            int xp = packet.getCurrentExperience();
            // The level is derived locally from the XP total; the packet does not carry it.
            int level = ClientLevelData.calculateLevelFromXP(xp);

            // Update client data; a live update can be a level-up (updateFromServer still checks the level rose)
            ClientLevelData.updateFromServer(level, xp, true);
        }
    }
}
