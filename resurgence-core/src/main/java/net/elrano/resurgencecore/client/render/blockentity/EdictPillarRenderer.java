/*
 * Renders edict pillar block entities through GeckoLib's GeoBlockRenderer with a new
 * EdictPillarModel and no overridden behaviour.
 */
package net.elrano.resurgencecore.client.render.blockentity;

import net.elrano.resurgencecore.block.entity.EdictPillarBlockEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class EdictPillarRenderer extends GeoBlockRenderer<EdictPillarBlockEntity> {

    public EdictPillarRenderer() {
        super(new EdictPillarModel());
    }
}
