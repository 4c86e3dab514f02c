/*
 * Client entrypoint that prepares the mod on the game client. It starts client networking, loads
 * client configuration, then registers tooltips, the combat GUI, the lore book client, client
 * items and keybinds. Finally it binds renderers to the mod's entity and block entity types. Each
 * renderer is given as a factory lambda, so the game builds the renderer itself when it creates
 * its rendering context.
 */
package net.elrano.resurgencecore;

import net.elrano.resurgencecore.client.LoreBookClient;
import net.elrano.resurgencecore.client.ResurgenceKeybinds;
import net.elrano.resurgencecore.client.gui.CombatGui;
import net.elrano.resurgencecore.client.gui.Tooltips;
import net.elrano.resurgencecore.client.render.blockentity.AnomalyRiftRenderer;
import net.elrano.resurgencecore.client.render.blockentity.EdictPillarRenderer;
import net.elrano.resurgencecore.client.render.blockentity.FateNexusRenderer;
import net.elrano.resurgencecore.client.render.entity.EventNPCEntityRenderer;
import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.resurgencecore.item.ClientItems;
import net.elrano.resurgencecore.network.NetworkHandlerClient;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3992;
import net.minecraft.class_5616;

/**
 * Marked for the client environment, so this class is meant to load only on the game client and
 * not on a dedicated server.
 */
@Environment(EnvType.CLIENT)
public class ResurgenceCoreClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // --------------------------------
        // NETWORKING
        // --------------------------------
        NetworkHandlerClient.initClient();

        // --------------------------------
        // CONFIGURATION
        // --------------------------------
        ConfigLoader.initClient();

        // --------------------------------
        // RENDERING & UI
        // --------------------------------
        Tooltips.register();
        CombatGui.init();
        LoreBookClient.init();
        ClientItems.register();
        ResurgenceKeybinds.register();
        
        
        // --------------------------------
        // ENTITY RENDERERS
        // --------------------------------
        EntityRendererRegistry.register(EntityRegistry.SEASONAL_WANDERER,
                (context) -> new class_3992(context));

        // Both entity renderers receive the factory context; SEASONAL_WANDERER reuses a vanilla
        // renderer class, while EVENT_NPC uses the mod's own renderer.
        EntityRendererRegistry.register(EntityRegistry.EVENT_NPC,
                (context) -> new EventNPCEntityRenderer(context));

        // --------------------------------
        // BLOCK ENTITY RENDERERS
        // --------------------------------
        class_5616.method_32144(BlockRegistry.ANOMALY_RIFT_BLOCK_ENTITY_TYPE,
                ctx -> new AnomalyRiftRenderer()); 

        // These block entity renderers ignore the factory context and are built with no arguments;
        // each is bound to one block entity type from BlockRegistry.
        class_5616.method_32144(BlockRegistry.EDICT_PILLAR_BLOCK_ENTITY_TYPE,
                ctx -> new EdictPillarRenderer()); 

        class_5616.method_32144(BlockRegistry.FATE_NEXUS_BLOCK_ENTITY_TYPE,
                ctx -> new FateNexusRenderer()); 
    }
}
