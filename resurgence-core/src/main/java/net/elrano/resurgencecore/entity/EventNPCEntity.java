/*
 * NPC entity that loops a single idle animation through GeckoLib and can remove itself after a
 * countdown. method_18013 sets despawnDelay. The delay is decremented once per tick on the
 * non-client side, and method_31472 is called when it reaches zero. The value is saved to and
 * restored from NBT so the countdown survives reloads; a value of zero or below leaves the
 * countdown off.
 */
package net.elrano.resurgencecore.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3989;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EventNPCEntity extends class_3989 implements GeoEntity {

    // Animation constants
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");

    // Animation
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Despawn delay (in ticks, -1 means no despawn)
    private int despawnDelay = -1;

    /**
     * Save and load share this key, so changing it means entities saved under the old key load
     * without their delay.
     */
    private static final String DESPAWN_DELAY_KEY = "DespawnDelay";

    public EventNPCEntity(class_1299<? extends EventNPCEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Set despawn delay in ticks
     */
    public void method_18013(int ticks) {
        this.despawnDelay = ticks;
    }

    /**
     * Get remaining despawn delay in ticks
     */
    public int method_18014() {
        return this.despawnDelay;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Handle despawn delay
        if (!this.method_37908().field_9236 && despawnDelay > 0) {
            despawnDelay--;
            if (despawnDelay == 0) {
                this.method_31472();
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569(DESPAWN_DELAY_KEY, despawnDelay);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Without the key, the field keeps its current value, which is -1 for a freshly
        // constructed entity.
        if (nbt.method_10545(DESPAWN_DELAY_KEY)) {
            despawnDelay = nbt.method_10550(DESPAWN_DELAY_KEY);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 and a handler that always sets IDLE_ANIM and returns CONTINUE
        // keep the idle loop as the only state.
        controllers.add(new AnimationController<>(this, "controller", 0,
                event -> {
                    // Always play idle animation
                    event.getController().setAnimation(IDLE_ANIM);
                    return PlayState.CONTINUE;
                }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the single cache created with the entity, so the same instance is handed out on
        // every call.
        return this.cache;
    }
}
