/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for the fate nexus block
 * entity, all under "resurgence-core". Every getter ignores its entity argument and returns the
 * same static constant, so every nexus uses one model file, one texture and one animation file,
 * whatever its state.
 */
package net.elrano.resurgencecore.client.render.blockentity;

import net.elrano.resurgencecore.block.entity.FateNexusBlockEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class FateNexusModel extends GeoModel<FateNexusBlockEntity> {
    private static final class_2960 MODEL = new class_2960("resurgence-core", "geo/fate_nexus.geo.json");
    private static final class_2960 TEXTURE = new class_2960("resurgence-core", "textures/block/fate_nexus.png");
    private static final class_2960 ANIMATION = new class_2960("resurgence-core", "animations/fate_nexus.animation.json");

    @Override
    public class_2960 getModelResource(FateNexusBlockEntity entity) {
        return MODEL;
    }

    @Override
    public class_2960 getTextureResource(FateNexusBlockEntity entity) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(FateNexusBlockEntity entity) {
        return ANIMATION;
    }
}
