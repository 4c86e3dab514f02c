/*
 * Gives GeckoLib fixed model, texture and animation resources for EventNPCEntity, all under the
 * resurgence-core namespace.
 */
package net.elrano.resurgencecore.client.render.entity;

import net.elrano.resurgencecore.entity.EventNPCEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class EventNPCModel extends GeoModel<EventNPCEntity> {
    private static final class_2960 MODEL = new class_2960("resurgence-core", "geo/vireldan_trader.geo.json");
    private static final class_2960 TEXTURE = new class_2960("resurgence-core", "textures/entity/event/vireldan_trader.png");
    private static final class_2960 ANIMATION = new class_2960("resurgence-core", "animations/vireldan_trader.animation.json");

    /**
     * None of the three getters reads the entity argument, so every EventNPCEntity gets the same
     * resources and looks and animates alike.
     */
    @Override
    public class_2960 getModelResource(EventNPCEntity entity) {
        return MODEL;
    }

    @Override
    public class_2960 getTextureResource(EventNPCEntity entity) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(EventNPCEntity entity) {
        return ANIMATION;
    }
}
