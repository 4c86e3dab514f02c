/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for the edict pillar
 * block entity, all under "resurgence-core". Every getter ignores its entity argument and returns
 * the same static constant, so every pillar uses one model file, one texture and one animation
 * file, whatever its state.
 */
package net.elrano.resurgencecore.client.render.blockentity;

import net.elrano.resurgencecore.block.entity.EdictPillarBlockEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class EdictPillarModel extends GeoModel<EdictPillarBlockEntity> {
    private static final class_2960 MODEL = new class_2960("resurgence-core", "geo/edict_pillar.geo.json");
    private static final class_2960 TEXTURE = new class_2960("resurgence-core", "textures/block/edict_pillar.png");
    private static final class_2960 ANIMATION = new class_2960("resurgence-core", "animations/edict_pillar.animation.json");

    @Override
    public class_2960 getModelResource(EdictPillarBlockEntity entity) {
        return MODEL;
    }

    @Override
    public class_2960 getTextureResource(EdictPillarBlockEntity entity) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(EdictPillarBlockEntity entity) {
        return ANIMATION;
    }
}
