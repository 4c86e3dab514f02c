/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for the anomaly rift
 * block entity, all under "resurgence-core". Every getter ignores its entity argument and returns
 * the same static constant, so every rift uses one model file, one texture and one animation file,
 * whatever its state.
 */
package net.elrano.resurgencecore.client.render.blockentity;

import net.elrano.resurgencecore.block.entity.AnomalyRiftBlockEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class AnomalyRiftModel extends GeoModel<AnomalyRiftBlockEntity> {
    private static final class_2960 MODEL = new class_2960("resurgence-core", "geo/anomaly_rift.geo.json");
    private static final class_2960 TEXTURE = new class_2960("resurgence-core", "textures/block/anomaly_rift.png");
    private static final class_2960 ANIMATION = new class_2960("resurgence-core", "animations/anomaly_rift.animation.json");

    @Override
    public class_2960 getModelResource(AnomalyRiftBlockEntity entity) {
        return MODEL;
    }

    @Override
    public class_2960 getTextureResource(AnomalyRiftBlockEntity entity) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(AnomalyRiftBlockEntity entity) {
        return ANIMATION;
    }
}
