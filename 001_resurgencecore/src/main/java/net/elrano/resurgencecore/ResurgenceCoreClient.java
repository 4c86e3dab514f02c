/*
 * Client entry point that starts client networking and client config, then tooltips, the combat
 * GUI, lore book hooks, client items and keybinds. It finishes by attaching renderers to two
 * custom entity types.
 */
package net.elrano.resurgencecore;

import net.elrano.resurgencecore.client.LoreBookClient;
import net.elrano.resurgencecore.client.ResurgenceKeybinds;
import net.elrano.resurgencecore.client.gui.CombatGui;
import net.elrano.resurgencecore.client.gui.Tooltips;
import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.resurgencecore.item.ClientItems;
import net.elrano.resurgencecore.network.NetworkHandlerClient;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3992;

@Environment(EnvType.CLIENT)
public class ResurgenceCoreClient implements ClientModInitializer {
   @Override
   public void onInitializeClient() {
      NetworkHandlerClient.initClient();
      ConfigLoader.initClient();
      Tooltips.register();
      CombatGui.init();
      LoreBookClient.init();
      ClientItems.register();
      ResurgenceKeybinds.register();
      // Both entity types get the same renderer constructor as their factory, so each is drawn by
      // that renderer class.
      EntityRendererRegistry.register(EntityRegistry.SEASONAL_WANDERER, class_3992::new);
      EntityRendererRegistry.register(EntityRegistry.EVENT_NPC, class_3992::new);
   }
}
