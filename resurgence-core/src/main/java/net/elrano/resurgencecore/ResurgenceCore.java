/*
 * Server-side entrypoint that Fabric calls once at startup; onInitialize sets up the mod's
 * subsystems as a plain sequence of static calls. Config and datapack loading and server
 * networking come first. Content, spell and stat registries follow, then boss levels, ore
 * generation, event hooks, optional addon compatibility, factions and classes. Last, it registers
 * two callbacks: a player-join hook that grants a developer title to one fixed account, and a
 * server-start notice.
 */
package net.elrano.resurgencecore;

import java.util.UUID;

import net.elrano.resurgencecore.addon.CoreAddonRegistry;
import net.elrano.resurgencecore.classes.ClassJoinHandler;
import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.resurgencecore.events.EventManager;
import net.elrano.resurgencecore.events.player.ArmorEquipHandler;
import net.elrano.resurgencecore.events.player.ArmorValidationEvent;
import net.elrano.resurgencecore.events.player.BlockBreakCallback;
import net.elrano.resurgencecore.events.player.combat.BreakPlaceEvents;
import net.elrano.resurgencecore.events.player.combat.CombatManager;
import net.elrano.resurgencecore.events.player.combat.DisconnectEvents;
import net.elrano.resurgencecore.faction.FactionJoinHandler;
import net.elrano.resurgencecore.faction.FactionRegistry;
import net.elrano.resurgencecore.faction.FactionTitleListener;
import net.elrano.resurgencecore.levels.BossLevels;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.registry.AttributeRegistry;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.CommandRegistry;
import net.elrano.resurgencecore.registry.EnchantmentRegistry;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.elrano.resurgencecore.registry.LoreRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.resurgencecore.registry.SpellEffectRegistry;
import net.elrano.resurgencecore.registry.SpellRegistry;
import net.elrano.resurgencecore.registry.SpellSchoolRegistry;
import net.elrano.resurgencecore.registry.StatsRegistry;
import net.elrano.resurgencecore.registry.StatusEffectRegistry;
import net.elrano.resurgencecore.registry.TabRegistry;
import net.elrano.resurgencecore.spell.vulnerability.SpellVulnerabilityHandler;
import net.elrano.resurgencecore.util.SpellCooldown;
import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.elrano.resurgencecore.worldgen.OreGen;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResurgenceCore implements ModInitializer  {

    /**
     * Mod identifier, also used as the logger name, so this mod's log lines are grouped under it.
     */
    public static final String MOD_ID = "resurgence-core";
    /**
     * MOD_NAME and ENV fill the bracketed prefix of the startup log lines, e.g. "[Resurgence Core
     * Server] Core modules loaded."
     */
    public static final String MOD_NAME = "Resurgence Core";
    public static final String ENV = "Server";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Compared against each joining player's UUID by the join hook; only the account with this
     * UUID is offered the developer title.
     */
    private static final UUID ELRANO = UUID.fromString("a9e132da-79d2-4269-8d7c-31334d11dc82");
    /**
     * The same title id is used both to check whether the player already has the title and to
     * grant it, so the check and the grant always refer to one title.
     */
    private static final String DEVELOPER_TITLE = "special_developer";

    /**
     * Runs once when the loader initializes the mod. The calls execute strictly in source order,
     * so a subsystem that depends on state set by an earlier call must stay below that call.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("[{}] Initializing...", MOD_NAME);

        // --------------------------------
        // CONFIGURATION & DATAPACKS
        // --------------------------------
        ConfigLoader.init();
        ConfigLoader.initDatapack(true);

        // Server-side networking
        NetworkHandler.initServer();

        // Lore entries are loaded from configuration after ConfigLoader.init has run and before
        // any content registry is called.
        LoreRegistry.loadFromConfig();

        // --------------------------------
        // CORE REGISTRIES
        // --------------------------------
        StatusEffectRegistry.register();
        EnchantmentRegistry.register();
        SoundRegistry.register();
        ItemRegistry.register();
        TabRegistry.register();
        BlockRegistry.register();
        CommandRegistry.register();
        EntityRegistry.register();

        LOGGER.info("[{} {}] Core modules loaded.", MOD_NAME, ENV);

        // --------------------------------
        // SPELLS & PROGRESSION
        // --------------------------------
        SpellSchoolRegistry.register();
        SpellEffectRegistry.register();
        SpellRegistry.register();
        AttributeRegistry.register();
        StatsRegistry.register();
        // Vulnerability handling is initialised only after spell schools, spell effects and spells
        // have been registered.
        SpellVulnerabilityHandler.init();

        LOGGER.info("[{} {}] Spell vulnerability system loaded.", MOD_NAME, ENV);

        // --------------------------------
        // PLAYER SYSTEMS
        LOGGER.info("[{} {}] Player module loaded.", MOD_NAME, ENV);

        // --------------------------------
        // BOSS LEVELS
        // --------------------------------
        BossLevels.init();
        LOGGER.info("[{} {}] Boss levels loaded.", MOD_NAME, ENV);

        // --------------------------------
        // WORLD GENERATION
        // --------------------------------
        OreGen.register();
        LOGGER.info("[{} {}] World generator loaded.", MOD_NAME, ENV);

        // --------------------------------
        // GLOBAL EVENTS
        // --------------------------------
        EventManager.init();
        // Event hooks are attached after all registries and world generation have run, so they are
        // installed once content registration has finished.
        CombatManager.init();
        DisconnectEvents.init();
        BreakPlaceEvents.init();
        BlockBreakCallback.register();
        ArmorValidationEvent.register();
        ArmorEquipHandler.init();
        SpellCooldown.init();
        
        LOGGER.info("[{} {}] Events module loaded.", MOD_NAME, ENV);
        // --------------------------------
        // ADDON REGISTRY
        // --------------------------------
        CoreAddonRegistry.init();
        LOGGER.info("[{} {}] Addon compatibility loaded.", MOD_NAME, ENV);
        
        // --------------------------------
        // FACTION REGISTRY
        // --------------------------------
        FactionRegistry.init();
        FactionJoinHandler.init();
        FactionTitleListener.init();
        LOGGER.info("[{} {}] Faction system loaded.", MOD_NAME, ENV);
        
        // --------------------------------
        // CLASS REGISTRY
        ClassJoinHandler.init();
        LOGGER.info("[{} {}] Class system loaded.", MOD_NAME, ENV);
        
        // --------------------------------
        // DEV TITLE GRANTER
        // --------------------------------
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The joining player is taken from the connection handler that the JOIN callback
            // receives for each new player connection.
            class_3222 player = handler.method_32311();
            // Only the account matching the fixed UUID goes further; for any other player this
            // hook does nothing.
            if (player.method_5667().equals(ELRANO)) {
                // Grant dev title if not already unlocked
                if (!TitleUnlockHandler.playerHasTitle(player, DEVELOPER_TITLE)) {
                    // The message goes to the action bar (overlay flag true) and includes the
                    // player's name. It is only sent while the title is still missing, so after
                    // the grant is recorded, later joins stay silent.
                    player.method_7353(
                            class_2561.method_43470("Lantern Forge Developer Detected: " + player.method_5477().getString()),
                            true
                    );
                    // Unlock title
                    TitleUnlockHandler.grantTitleByCommand(player, DEVELOPER_TITLE);
                }
            }
        });

        // --------------------------------
        // OPTIONAL DEBUG
        // --------------------------------
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Printed to standard output rather than through LOGGER, so it carries no log level or
            // logger name.
            System.out.println("[Resurgence Core] Server started, registries ready.");
        });

        LOGGER.info("[{}] Initialized!", MOD_NAME);
    }
}
