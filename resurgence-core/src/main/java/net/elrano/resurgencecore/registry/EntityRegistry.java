/*
 * Registers two entity types and gives each its default attributes. Both types are created in
 * static field initializers, so they enter the registry when EntityRegistry first loads, and
 * calling register() triggers that before its body runs. register() then attaches the attribute
 * sets built by EntityAttributeRegistry.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.ResurgenceCore;
import net.elrano.resurgencecore.entity.EventNPCEntity;
import net.elrano.resurgencecore.entity.SeasonalWandererEntity;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class EntityRegistry {

    /**
     * Both types use spawn group class_1311.field_6294 and a 0.6f by 1.95f size from
     * class_4048.method_18385; only the name and the constructor differ.
     */
    public static final class_1299<SeasonalWandererEntity> SEASONAL_WANDERER = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("resurgence-core", "seasonal_wanderer"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, SeasonalWandererEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.95f))
                    .build()
    );

    public static final class_1299<EventNPCEntity> EVENT_NPC = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("resurgence-core", "event_npc"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, EventNPCEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.95f))
                    .build()
    );

    public static void register() {
        ResurgenceCore.LOGGER.info("Registering Entities for resurgence-core");
        // Each type gets its own builder from EntityAttributeRegistry, so a change to one NPC's
        // attributes does not affect the other.
        FabricDefaultAttributeRegistry.register(SEASONAL_WANDERER, EntityAttributeRegistry.createSeasonalWandererAttributes());
        FabricDefaultAttributeRegistry.register(EVENT_NPC, EntityAttributeRegistry.createEventNPCAttributes());
    }
}
