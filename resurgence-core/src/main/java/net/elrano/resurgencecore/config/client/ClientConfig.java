/*
 * Holds client display settings: the anima icon scale in the player profile and three render
 * toggles, each with a getter and a setter. The setters only assign the field, and nothing here
 * writes changes back to the file named by getFile.
 */
package net.elrano.resurgencecore.config.client;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

public class ClientConfig {

    /**
     * Nothing in this class assigns INSTANCE, so it reads as null until set.
     */
    @SlimesConfig
    public static ClientConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getFile("resurgence-core-client.json5");
    }

    @Comment("Anima icon size in player profile")
    public float playerProfileAnimaIconScale = 3.0f;

    @Comment("Render nametags")
    public boolean renderNametags = true;

    @Comment("Render nametags for your player")
    public boolean renderSelfNametag = true;

    @Comment("Render boss bars")
    public boolean renderBossBar = true;

    public boolean getRenderNametags() {
        return this.renderNametags;
    }

    public void setRenderNametags(boolean toggle) {
        this.renderNametags = toggle;
    }

    public boolean getRenderSelfNametag() {
        return this.renderSelfNametag;
    }

    public void setRenderSelfNametag(boolean toggle) {
        this.renderSelfNametag = toggle;
    }

    public boolean getRenderBossBar() {
        return this.renderBossBar;
    }

    public void setRenderBossBar(boolean toggle) {
        this.renderBossBar = toggle;
    }
}
