package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_332;

/** Stand-in for Fabric API's HUD render event (HudRenderCallback); the client's HUD render fires it. */
@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class,
            ls -> (context, tickDelta) -> { for (HudRenderCallback l : ls) l.onHudRender(context, tickDelta); });

    void onHudRender(class_332 drawContext, float tickDelta);
}
