/*
 * Deposit block with one CHARGE property running from 0 to MAX_CHARGE and starting full. Each
 * placed block gets an UnstableAnimaDepositBlockEntity, and a ticker forwards to that entity's
 * static tick. The static crumble helper needs only a world and a position, so it can be called
 * without a block instance.
 */
package net.elrano.resurgencecore.block.edict_structures;

import net.elrano.resurgencecore.block.entity.UnstableAnimaDepositBlockEntity;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * A deposit that feeds nearby conduits through its block entity, one CHARGE per feed, and
 * crumbles when it runs out.
 */
public class UnstableAnimaDepositBlock extends class_2237 {

    /**
     * MAX_CHARGE is both the top of CHARGE's range and the value a new deposit starts at, so
     * raising it gives every new deposit more feeds. At 5, five single-step drops take a deposit
     * down to 0.
     */
    public static final int MAX_CHARGE = 5;
    public static final class_2758 CHARGE = class_2758.method_11867("charge", 0, MAX_CHARGE);

    public UnstableAnimaDepositBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664().method_11657(CHARGE, MAX_CHARGE));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(CHARGE);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new UnstableAnimaDepositBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return method_31618(type, BlockRegistry.UNSTABLE_ANIMA_DEPOSIT_BLOCK_ENTITY_TYPE,
                (tickerWorld, pos, tickerState, blockEntity) ->
                        UnstableAnimaDepositBlockEntity.tick(tickerWorld, pos, tickerState, (UnstableAnimaDepositBlockEntity) blockEntity));
    }

    /**
     * Removes the spent deposit without drops.
     */
    public static void crumble(class_1937 world, class_2338 pos) {
        // The block is removed first with false passed to method_8650. ANIMA_DEPOSIT_CRUMBLE is
        // then played at the same position, so the sound still plays after the block is gone.
        world.method_8650(pos, false);
        world.method_8396(null, pos, SoundRegistry.ANIMA_DEPOSIT_CRUMBLE, class_3419.field_15245, 1.0f, 1.0f);
    }
}
