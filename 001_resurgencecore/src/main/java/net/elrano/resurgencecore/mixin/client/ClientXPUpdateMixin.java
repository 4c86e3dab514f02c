/*
 * Keeps the client's cached level in step with the skills mod. After that mod handles an
 * experience update packet, experience for the resurgence-core tree category is turned into a
 * level, and both values are stored in ClientLevelData.
 */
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
     * remap is off because the target is a method of the skills mod, not a Minecraft method with
     * mapped names.
     */
    @Inject(method = "onExperienceUpdatePacket", at = @At("TAIL"), remap = false)
    private void onExperienceUpdate(ExperienceUpdateInPacket packet, CallbackInfo ci) {
        class_2960 categoryId = packet.getCategoryId();
        if (categoryId.equals(new class_2960("resurgence-core", "tree"))) {
            int xp = packet.getCurrentExperience();
            int level = ClientLevelData.calculateLevelFromXP(xp);
            ClientLevelData.updateFromServer(level, xp);
        }
    }
}
