/*
 * Holds three client-side rendering switches (nametags, the local player's own nametag and boss
 * bars), each true by default, behind plain getter and setter pairs. ConfigLoader.initClient
 * registers this class, and getFile names resurgence-core-client.json5 inside the mod's config
 * folder, creating that folder if it is missing.
 */
package net.elrano.resurgencecore.config.client;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

public class ClientConfig {
    @SlimesConfig
    public static ClientConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getFile("resurgence-core-client.json5");
    }

    @Comment("Render nametags")
    public boolean renderNametags = true;

    @Comment("Render nametags for your player")
    public boolean renderSelfNametag = true;

    @Comment("Render boss bars")
    public boolean renderBossBar = true;


    public boolean getRenderNametags() {
        return renderNametags;
    }

    public void setRenderNametags(boolean toggle) {
        this.renderNametags = toggle;
    }

    public boolean getRenderSelfNametag() {
        return renderSelfNametag;
    }

    public void setRenderSelfNametag(boolean toggle) {
        this.renderSelfNametag = toggle;
    }

    public boolean getRenderBossBar() {
        return renderBossBar;
    }

    public void setRenderBossBar(boolean toggle) {
        this.renderBossBar = toggle;
    }
}
