/*
 * Item form of a block, passed to the superclass constructor, that GeckoLib renders with an
 * animated model. Each instance owns its animation cache and a render-provider supplier that
 * GeoItem.makeRenderer builds from createRenderer. That provider builds one GeoItemRenderer on
 * first use, reading the model, texture and animation from fixed resurgence-core paths.
 * registerControllers attaches one controller that keeps the looping "idle" animation playing.
 */
package net.elrano.resurgencecore.item;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EdictPillarBlockItem extends class_1747 implements GeoItem {

    /**
     * Holds this instance's GeckoLib animation state, and getAnimatableInstanceCache returns it.
     */
    private final AnimatableInstanceCache geoCache =
            GeckoLibUtil.createInstanceCache(this);

    /**
     * Built when the item is constructed; getRenderProvider returns this same supplier on every
     * call.
     */
    private final Supplier<Object> renderProvider =
            GeoItem.makeRenderer(this);

    /**
     * Static, so every EdictPillarBlockItem shares one animation definition. "idle" has to name an
     * animation in the animation resource below.
     */
    private static final RawAnimation IDLE =
            RawAnimation.begin().thenLoop("idle");

    public EdictPillarBlockItem(
            class_2248 block,
            class_1792.class_1793 settings) {
        super(block, settings);
    }

    // GeckoLib: set up the renderer
    @Override
    public void createRenderer(
            Consumer<Object> consumer) {
        // Passes a single RenderProvider to the consumer, and GeckoLib asks it for the custom
        // renderer when drawing.
        consumer.accept(
                new RenderProvider() {
                    private GeoItemRenderer<EdictPillarBlockItem>
                            renderer = null;

                    @Override
                    public class_756 getCustomRenderer() {
                        // Built on the first call and reused for as long as this provider lives,
                        // so the model and its resource ids are created once.
                        if (renderer == null) {
                            // withScale(0.1f) draws the model at one tenth of its size.
                            renderer = new GeoItemRenderer<EdictPillarBlockItem>(
                                    new GeoModel<EdictPillarBlockItem>() {

                                        // The ids are fixed in the resurgence-core namespace, and
                                        // all three getters ignore the item argument, so every
                                        // stack shows the same model, texture and animation.
                                        private static final class_2960 MODEL =
                                                new class_2960(
                                                        "resurgence-core",
                                                        "geo/edict_pillar.geo.json");
                                        private static final class_2960 TEXTURE =
                                                new class_2960(
                                                        "resurgence-core",
                                                        "textures/block/edict_pillar.png");
                                        private static final class_2960 ANIMATION =
                                                new class_2960(
                                                        "resurgence-core",
                                                        "animations/edict_pillar.animation.json");

                                        @Override
                                        public class_2960 getModelResource(
                                                EdictPillarBlockItem item) {
                                            return MODEL;
                                        }

                                        @Override
                                        public class_2960 getTextureResource(
                                                EdictPillarBlockItem item) {
                                            return TEXTURE;
                                        }

                                        @Override
                                        public class_2960 getAnimationResource(
                                                EdictPillarBlockItem item) {
                                            return ANIMATION;
                                        }
                                    }).withScale(0.1f);
                        }
                        return renderer;
                    }
                });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return renderProvider;
    }

    @Override
    public void registerControllers(
            AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with 0 transition ticks. Each time it is evaluated,
        // the handler sets IDLE and returns CONTINUE, so the loop keeps running.
        controllers.add(
                new AnimationController<EdictPillarBlockItem>(
                        this, "controller", 0,
                        event -> {
                            event.getController()
                                    .setAnimation(IDLE);
                            return PlayState.CONTINUE;
                        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
