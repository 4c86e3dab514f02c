/*
 * Renders EventNPCEntity through GeckoLib's GeoEntityRenderer, with geometry, texture and
 * animations supplied by a new EventNPCModel.
 */
package net.elrano.resurgencecore.client.render.entity;

import net.elrano.resurgencecore.entity.EventNPCEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EventNPCEntityRenderer extends GeoEntityRenderer<EventNPCEntity> {
    public EventNPCEntityRenderer(class_5617.class_5618 context) {
        super(context, new EventNPCModel());
    }
}
