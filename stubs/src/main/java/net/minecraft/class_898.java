package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import org.joml.Quaternionf;

/** Stand-in for the game's entity render dispatcher (EntityRenderDispatcher): finds each entity's renderer and runs it. */
public class class_898 {
    private final class_310 client;
    private final class_5617.class_5618 context;
    private final class_1007 playerRenderer;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final Quaternionf cameraRotation = new Quaternionf();
    private boolean renderShadows = true;

    public class_898(class_310 client) {
        this.client = client;
        this.context = new class_5617.class_5618(this, client.field_1772);
        this.playerRenderer = new class_1007(context);
    }

    /** getRenderer: the player renderer for players, else the one made from the factory registered for the type (null if none). */
    @SuppressWarnings("unchecked")
    public <E extends class_1297> class_897<? super E> getRenderer(E entity) {
        // Every player gets one shared renderer here. The game checks for client players only and
        // picks the renderer by the skin's model type.
        if (entity instanceof class_1657) return (class_897<? super E>) (class_897<?>) playerRenderer;
        class_1299<?> type = entity.method_5864();
        class_897<?> renderer = renderers.get(type);
        if (renderer == null && type != null) {
            // Renderers are built from their factory on first use and then cached per type. The
            // game builds them all when resources reload.
            class_5617<class_1297> factory = EntityRendererRegistry.get((class_1299<class_1297>) type);
            if (factory != null) {
                renderer = factory.method_32147(context);
                renderers.put(type, renderer);
            }
        }
        return (class_897<? super E>) renderer;
    }

    /** render an entity at an offset with its renderer (entities without one are skipped). */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                  class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = getRenderer(entity);
        if (renderer == null) return;
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    /** getSquaredDistanceToCamera */
    public double method_23168(class_1297 entity) {
        class_1297 camera = client.method_1560();
        return camera == null ? 0.0 : camera.method_5858(entity);
    }

    /** getRotation: the camera's rotation (the camera is not turned). */
    public Quaternionf method_24197() {
        // Always a copy of the identity rotation, since no camera ever turns here. The game
        // returns the camera rotation it set when the camera was configured.
        return new Quaternionf(cameraRotation);
    }

    /** setRenderShadows */
    public void method_3948(boolean renderShadows) {
        // The flag is only stored, because no shadows are drawn here. In the game it switches
        // entity shadows on or off.
        this.renderShadows = renderShadows;
    }
}
