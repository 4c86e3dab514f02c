/*
 * Registers the config classes with SlimesConfigAPI and builds the file paths those classes return
 * from their getFile methods. init covers the server-side configs, initClient covers only
 * ClientConfig, and initDatapack hooks init onto the end of each data pack reload. getFile and
 * getNestedFile each try to create their folders under the Fabric config directory before
 * returning a path, so the parent folder exists unless creating it failed.
 */
package net.elrano.resurgencecore.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.elrano.resurgencecore.ResurgenceCore;
import net.elrano.resurgencecore.config.classes.ClassesConfig;
import net.elrano.resurgencecore.config.client.ClientConfig;
import net.elrano.resurgencecore.config.edicts.CombinationsConfig;
import net.elrano.resurgencecore.config.edicts.EdictsConfig;
import net.elrano.resurgencecore.config.events.CombatConfig;
import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.config.events.GiftConfig;
import net.elrano.resurgencecore.config.faction.FactionGatingConfig;
import net.elrano.resurgencecore.config.faction.FactionsConfig;
import net.elrano.resurgencecore.config.levels.BossLevelRequirementsConfig;
import net.elrano.resurgencecore.config.levels.ItemLevelRequirementsConfig;
import net.elrano.resurgencecore.config.lore.LoreConfig;
import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.slimesapi.api.config.v1.SlimesConfigAPI;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

public class ConfigLoader {
    private static final ServerConfig SERVER = ServerConfig.INSTANCE;

    public static void init() {
        SlimesConfigAPI.registerConfig(ServerConfig.class);
        SlimesConfigAPI.registerConfig(EdictsConfig.class);
        SlimesConfigAPI.registerConfig(ItemLevelRequirementsConfig.class);
        SlimesConfigAPI.registerConfig(BossLevelRequirementsConfig.class);
        SlimesConfigAPI.registerConfig(EventConfig.class);
        SlimesConfigAPI.registerConfig(LoreConfig.class);
        SlimesConfigAPI.registerConfig(TitlesConfig.class);
        SlimesConfigAPI.registerConfig(GiftConfig.class);
        SlimesConfigAPI.registerConfig(EdictsConfig.class);
        SlimesConfigAPI.registerConfig(CombinationsConfig.class);
        SlimesConfigAPI.registerConfig(CombatConfig.class);
        SlimesConfigAPI.registerConfig(ClassesConfig.class);
        SlimesConfigAPI.registerConfig(FactionsConfig.class);
        SlimesConfigAPI.registerConfig(FactionGatingConfig.class);
    }

    public static void initClient() {
        SlimesConfigAPI.registerConfig(ClientConfig.class);
    }

    /**
     * started is captured when the listener is registered. If it is false at that moment, later
     * reloads never rerun init. If it is true, every reload, successful or not, calls init again,
     * because success is ignored.
     */
    public static void initDatapack(boolean started) {
        // Register the event to detect when the server reloads data packs
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            if (started) {
                ConfigLoader.init();
            }
        });

        // Logged once, when this method runs, not on each reload.
        ResurgenceCore.LOGGER.info("[{}] Config Loaded.", "Resurgence Core");
    }

    public static String getFile(String file) {
        Path folder = FabricLoader.getInstance().getConfigDir().resolve("resurgence-core");
        try {
            Files.createDirectories(folder); // ensures directory exists
        } catch (IOException e) {
            // A failure to create the folder is only printed, and the path is still returned even
            // though the folder may not exist.
            e.printStackTrace();
        }
        return folder.resolve(file).toString();
    }

    /**
     * Adds one more folder level: ("edicts.json5", "edicts") gives <config
     * dir>/resurgence-core/edicts/edicts.json5. Files.createDirectories also creates
     * resurgence-core itself if it is missing.
     */
    public static String getNestedFile(String file, String folder) {
        Path cfg = FabricLoader.getInstance().getConfigDir();
        Path resurgenceFolder = cfg.resolve("resurgence-core");
        Path nestedFolder = resurgenceFolder.resolve(folder);

        try {
            Files.createDirectories(nestedFolder); // ensures full nested path exists
        } catch (IOException e) {
            e.printStackTrace();
        }

        return nestedFolder.resolve(file).toString();
    }
}
