/*
 * Server-side mod setup that runs once when the mod loads and wires every module in a fixed
 * sequence. It reads the configuration and datapack setting, starts packet handling, loads lore
 * from config, then runs each registry, the reputation listener, boss levels, ore generation and
 * the event handlers, logging after each group. It also adds two hooks for later. On player join,
 * an account that matches the fixed UUID gets a one-time title grant. When the server starts, a
 * message is printed.
 */
package net.elrano.resurgencecore;

import java.util.UUID;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.resurgencecore.events.EventManager;
import net.elrano.resurgencecore.events.player.ArmorEquipHandler;
import net.elrano.resurgencecore.events.player.ArmorValidationEvent;
import net.elrano.resurgencecore.events.player.BlockBreakCallback;
import net.elrano.resurgencecore.events.player.combat.BreakPlaceEvents;
import net.elrano.resurgencecore.events.player.combat.CombatManager;
import net.elrano.resurgencecore.events.player.combat.DisconnectEvents;
import net.elrano.resurgencecore.levels.BossLevels;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.CommandRegistry;
import net.elrano.resurgencecore.registry.EnchantmentRegistry;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.elrano.resurgencecore.registry.LoreRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.resurgencecore.registry.StatusEffectRegistry;
import net.elrano.resurgencecore.registry.TabRegistry;
import net.elrano.resurgencecore.reputation.ReputationListener;
import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.elrano.resurgencecore.worldgen.OreGen;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResurgenceCore implements ModInitializer {
	public static final String MOD_ID = "resurgence-core";
    public static final String MOD_NAME = "Resurgence Core";
    public static final String ENV = "Server";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Fixed account id compared against each joining player's id in the join hook below.
	 */
	private static final UUID ELRANO = UUID.fromString("3f2504e0-4f89-41d3-9a0c-0305e82c3301");
	/**
	 * Title key that is both checked and granted, so the check and the grant always refer to the
	 * same title.
	 */
	private static final String DEVELOPER_TITLE = "special_developer";

	@Override
	public void onInitialize() {
		LOGGER.info("[{}] Initializing...", MOD_NAME);

		// Initialize Specific Mod Components
		ConfigLoader.init();
		// The boolean argument is passed as true here; the client entry point calls a separate
		// client-side config setup instead.
		ConfigLoader.initDatapack(true);

		// Initialize our Packets
		NetworkHandler.initServer();

		// Load Lore Config
		LoreRegistry.loadFromConfig();

		// Initialize our Status Effects
		StatusEffectRegistry.register();
		
		// Initialize our Enchantments
		EnchantmentRegistry.register();

		// Initialize our Sounds
		SoundRegistry.register();

		// Initialize our Items
		ItemRegistry.register();

		// Initialize our Tabs
		TabRegistry.register();

		// Initialize our Blocks
		BlockRegistry.register();

		// Initialize our Commands
		CommandRegistry.register();

		// Initialize our Entities
        EntityRegistry.register();

		// Initialize reputation listener
		ReputationListener.register();

		LOGGER.info("[{} {}] Player module loaded.", ResurgenceCore.MOD_NAME, ResurgenceCore.ENV);

		BossLevels.init();
		LOGGER.info("[{} {}] Boss levels loaded.", ResurgenceCore.MOD_NAME, ResurgenceCore.ENV);

		// World Generator Initialization
		OreGen.register();
		LOGGER.info("[{} {}] World generator loaded.", ResurgenceCore.MOD_NAME, ResurgenceCore.ENV);

		// Event Initialization
		EventManager.init();
		// Each combat, disconnect, break/place, block-break and armor handler is set up once here,
		// after the registries above have run.
		CombatManager.init();
		DisconnectEvents.init();
		BreakPlaceEvents.init();
		BlockBreakCallback.register();
		ArmorValidationEvent.register();
		ArmorEquipHandler.init();

		LOGGER.info("[{} {}] Events module loaded.", ResurgenceCore.MOD_NAME, ResurgenceCore.ENV);


		// Grants the developer title to the developer account on join
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// Runs on every join, so the title check below keeps repeat joins from sending the
			// message or granting again.
			class_3222 player = handler.method_32311();
			if (player.method_5667().equals(ELRANO)) {
				if (!TitleUnlockHandler.playerHasTitle(player, DEVELOPER_TITLE)) {
					// The message is sent to the player with the second flag set to true, before
					// the title is granted.
					player.method_7353(class_2561.method_43470("Example Team Developer Detected: " + player.method_5477()), true);
					TitleUnlockHandler.grantTitleByCommand(player, DEVELOPER_TITLE);
				}
			}
		});
		
		// Fires after the server has started; it only prints a line to standard output and touches
		// no state.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			System.out.println("[Resurgence Core] Server started, registries ready.");
		});

		// Output to our Logger
		LOGGER.info("[{}] Initialized!", MOD_NAME);
	}
}
