/*
 * Holds the server-side module switches, all true by default, with getFile naming
 * resurgence-core.json5 in the mod's config folder; ConfigLoader.init registers the class.
 */
package net.elrano.resurgencecore.config;

import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.Comments;
import net.elrano.slimesapi.config.SlimesConfig;

public class ServerConfig {
    @SlimesConfig
    public static ServerConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getFile("resurgence-core.json5");
    }

    /**
     * Both strings are attached to questsEnabled, and the first reads as a header for the whole
     * group of toggles below it.
     */
    @Comments({
            @Comment("You can turn off any modules you like here."),
            @Comment("Enable Quest Items")
    })
    public boolean questsEnabled = true;
    @Comment("Enable Edicts")
    public boolean edictsEnabled = true;
    @Comment("Enable Level Requirements")
    public boolean levelRequirementsEnabled = true;
    @Comment("Enable Boss Requirements")
    public boolean bossRequirementsEnabled = true;
    @Comment("Enable Lore Pages")
    public boolean lorePagesEnabled = true;
    @Comment("Enable Bow Changes")
    public boolean bowChangesEnabled = true;
}
