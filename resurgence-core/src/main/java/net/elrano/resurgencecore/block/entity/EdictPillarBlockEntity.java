/*
 * Keeps a server-side record of the nearest Anima conduit for a pillar block and drives the
 * pillar's animation. The static tick counts up to 40 and then asks AnimaNetworkUtil for a conduit
 * within 16 blocks. Only when the found position differs from the stored one does it overwrite
 * linkedConduitPos, mark the entity dirty and notify listeners. The link is saved to NBT as three
 * integer keys, and both the update packet and the initial chunk data carry that same NBT. The
 * animation controller plays "spawn" once and then loops "idle".
 */
package net.elrano.resurgencecore.block.entity;

import java.util.Objects;

import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Edict Pillar Block Entity — cauta periodic cel mai apropiat AnimaConduit
 * din raza de 16 blocuri si memoreaza pozitia sa ca "linked conduit".
 *
 * linkTickCounter asteapta 40 tick-uri (2 secunde) intre verificari.
 */
public class EdictPillarBlockEntity extends class_2586 implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation SPAWN_THEN_IDLE =
            RawAnimation.begin().thenPlay("spawn").thenLoop("idle");

    /**
     * The counter is reset to zero after each check, so a search runs on ticks 40, 80, 120 and so
     * on after placement or load.
     */
    private static final int LINK_CHECK_INTERVAL = 40;
    private static final int CONDUIT_SEARCH_RANGE = 16;

    /** Pozitia conduitului legat. */
    private class_2338 linkedConduitPos = null;
    private int linkTickCounter = 0;

    public EdictPillarBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.EDICT_PILLAR_BLOCK_ENTITY_TYPE, pos, state);
    }

    /**
     * Tick server-side: la fiecare LINK_CHECK_INTERVAL, cauta conduit-ul cel mai
     * apropiat in raza si memoreaza pozitia sa. Daca nu mai gaseste niciun conduit,
     * legatura devine null.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, EdictPillarBlockEntity be) {
        // Client worlds return at once, so the link is only ever computed on the server.
        if (world.field_9236) return;

        be.linkTickCounter++;
        // The counter is not saved to NBT, so it restarts from 0 after a reload and the first
        // search comes 40 ticks later.
        if (be.linkTickCounter < LINK_CHECK_INTERVAL) return;
        be.linkTickCounter = 0;

        AnimaConduitBlockEntity found =
                AnimaNetworkUtil.findNearbyConduit(world, pos, CONDUIT_SEARCH_RANGE);

        class_2338 newLink = (found != null) ? found.method_11016() : null;
        // Objects.equals accepts null on either side. Null to null is no change, so a pillar with
        // no conduit nearby does not mark itself dirty every 40 ticks. Losing a conduit, or
        // finding a different one, counts as a change.
        if (!Objects.equals(newLink, be.linkedConduitPos)) {
            be.linkedConduitPos = newLink;
            be.method_5431();
            // Notifica ascultatorii de schimbarea legaturii
            world.method_8413(pos, state, state, 0);
        }
    }

    public class_2338 getLinkedConduitPos() {
        return linkedConduitPos;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            event.getController().setAnimation(SPAWN_THEN_IDLE);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Only the presence of LinkedX decides whether a link is read. When it is absent the field
        // is reset to null, so a reload never keeps a position that was not saved.
        if (nbt.method_10545("LinkedX")) {
            linkedConduitPos = new class_2338(
                    nbt.method_10550("LinkedX"),
                    nbt.method_10550("LinkedY"),
                    nbt.method_10550("LinkedZ")
            );
        } else {
            linkedConduitPos = null;
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (linkedConduitPos != null) {
            nbt.method_10569("LinkedX", linkedConduitPos.method_10263());
            nbt.method_10569("LinkedY", linkedConduitPos.method_10264());
            nbt.method_10569("LinkedZ", linkedConduitPos.method_10260());
        }
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
