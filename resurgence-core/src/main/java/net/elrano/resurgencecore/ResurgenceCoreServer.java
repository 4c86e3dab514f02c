/*
 * Server-only startup entry point: on a dedicated server it sets up networking first, then loads
 * configuration, then registers commands, in that fixed order.
 */
package net.elrano.resurgencecore;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.registry.CommandRegistry;
import net.fabricmc.api.DedicatedServerModInitializer;

public class ResurgenceCoreServer implements DedicatedServerModInitializer {
	@Override
	public void onInitializeServer() {
		NetworkHandler.initServer();
		ConfigLoader.init();
		CommandRegistry.register();
	}
}
