/*
 * Block item, built from the block passed to the superclass constructor, that GeckoLib renders
 * through an animated model. Each instance keeps its own animation cache and a render-provider
 * supplier made by GeoItem.makeRenderer from createRenderer. The provider creates one
 * GeoItemRenderer on demand, reading the fate_nexus model, texture and animation from the
 * resurgence-core namespace. A single controller keeps the looping "idle" animation active.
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

public class FateNexusBlockItem extends class_1747 implements GeoItem {

    /**
     * Per-instance GeckoLib animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache =
            GeckoLibUtil.createInstanceCache(this);

    /**
     * Created once per item instance, and the same supplier is returned by getRenderProvider.
     */
    private final Supplier<Object> renderProvider =
            GeoItem.makeRenderer(this);

    /**
     * Shared by all FateNexusBlockItem instances. The name "idle" is looked up in the animation
     * resource declared below.
     */
    private static final RawAnimation IDLE =
            RawAnimation.begin().thenLoop("idle");

    public FateNexusBlockItem(class_2248 block,
                              class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        // Hands exactly one RenderProvider to the consumer, and its renderer field starts null
        // until first needed.
        consumer.accept(
                new RenderProvider() {

                    private GeoItemRenderer<FateNexusBlockItem>
                            renderer = null;

                    @Override
                    public class_756 getCustomRenderer() {
                        // Lazily creates the renderer on the first request and returns the cached
                        // one afterwards.
                        if (renderer == null) {
                            // The renderer draws the model scaled to 0.1, one tenth of its size.
                            renderer = new GeoItemRenderer<FateNexusBlockItem>(
                                    new GeoModel<FateNexusBlockItem>() {

                                        // Fixed resource ids, shared by every stack because the
                                        // getters below ignore their argument.
                                        private static final class_2960
                                                MODEL = new class_2960(
                                                "resurgence-core",
                                                "geo/fate_nexus.geo.json");

                                        private static final class_2960
                                                TEXTURE = new class_2960(
                                                "resurgence-core",
                                                "textures/block/fate_nexus.png");

                                        private static final class_2960
                                                ANIMATION = new class_2960(
                                                "resurgence-core",
                                                "animations/fate_nexus.animation.json");

                                        @Override
                                        public class_2960 getModelResource(FateNexusBlockItem animatable) {
                                            return MODEL;
                                        }

                                        @Override
                                        public class_2960 getTextureResource(FateNexusBlockItem animatable) {
                                            return TEXTURE;
                                        }

                                        @Override
                                        public class_2960 getAnimationResource(FateNexusBlockItem animatable) {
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
        // Registers one controller named "controller" with no transition ticks. Its handler sets
        // IDLE and returns CONTINUE every time, so the animation never stops.
        controllers.add(
                new AnimationController<>(this, "controller", 0,
                        event -> {
                            event.getController().setAnimation(IDLE);
                            return PlayState.CONTINUE;
                        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
